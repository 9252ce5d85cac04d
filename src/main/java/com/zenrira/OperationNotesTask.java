/*
 * Fetches operation notes in the background and, back on the UI thread, fills the operation notes
 * screen's list from the reply. doInBackground stores the status code and the body in fields, and
 * onPostExecute reads those fields rather than its own argument, which is always null. On 401, 403
 * or 500 it starts a token refresh. Whenever a body was read, it parses the OperationNote array
 * into rows shown through a list adapter, or shows a dialog when the array is empty.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationNotesTask extends AsyncTask<String, Void, String>
{
    /**
     * The status starts at 0, so if no status is ever received, none of the refresh codes match in
     * onPostExecute.
     */
    public OperationNotesTask(Doctors_NameSearch_IP_OperationNotesActivity activity) {
        responseCode = 0;
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String ... urls) {
        URL obj = null;
        try {
            // Only the first URL is used; any further arguments are ignored.
            obj = new URL(urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)obj.openConnection();
            // The header value is read from the activity's helper at the moment the request is
            // built.
            urlConnection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            // Kept in a field because onPostExecute, on the UI thread, decides from this code
            // whether to refresh the token.
            responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // The body is read whatever the status. If reading throws, the IOException is printed
            // below and response stays null, so onPostExecute skips all parsing.
            Log.v("CatalogClient", response = Doctors_NameSearch_IP_OperationNotesActivity.readResponse(activity, urlConnection.getInputStream()));
            return null;
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }



    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        // On these codes a new token is requested, and pendingRequest is set to "d" first.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED||responseCode == HttpURLConnection.HTTP_FORBIDDEN||responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) /* unauthorized, forbidden or server error */
        {
            /*Fetch new token */
            activity.pendingRequest = "d";
            new OperationNotesTokenTask(activity).execute(new String[]{ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh")});
        }



        // This check is independent of the refresh branch above: any body that was read is parsed
        // here.
        if (response != null) {

            Log.d("Result", response);
            try {
                // The parsed object and its array are kept on the activity. A reply that is not a
                // JSON object, or that lacks OperationNote, ends the method once the trace is
                // printed.
                activity.responseObject = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.responseArray = activity.responseObject.getJSONArray("OperationNote");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            try {
                // Emptiness is tested on the array's text form, so a zero-length array prints as
                // "[]" and takes the dialog branch.
                if(String.valueOf(activity.responseArray).equals("[]"))
                {
                    /* no operation notes */
                    Log.d("Test", "0");
                    Doctors_NameSearch_IP_OperationNotesActivity.showNotEnteredDialog(activity);
                }
                else {
                    // Rows are appended to activity.resultList without clearing it first. A
                    // missing key in any item throws and jumps to the catch below, after the
                    // earlier rows were added but before any adapter is set.
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject c = activity.responseArray.getJSONObject(i);
                        ServiceDetailRow entry = new ServiceDetailRow();

                        // Storing each json item in variable
                        entry.fieldName = c.getString("FieldName");
                        entry.fieldValue = c.getString("FieldValue");
                        // The value is not kept, but a missing DescriptiveValue key still throws
                        // and stops the loop.
                        c.getString("DescriptiveValue");
                        entry.createdBy = c.getString("CreatedBy");
                        // Overwritten on every pass, so after the loop these hold the last item's
                        // values; with three notes, for example, they hold the third note's
                        // creator and date.
                        activity.lastCreatedBy = c.getString("CreatedBy");
                        entry.createdDate = c.getString("CreatedDate");
                        activity.lastCreatedDate = c.getString("CreatedDate");
                        activity.resultList.add(entry);
                    }


                    ListView lv = activity.findViewById(R.id.lv_operationnotes);
                    Resources res = activity.getResources();
                    // The adapter wraps the shared resultList, so it shows every row collected so
                    // far.
                    BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList) activity.resultList, res);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The footer is the shared static createdByView, with its text set to black.
                    Doctors_NameSearch_IP_OperationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    lv.addFooterView(Doctors_NameSearch_IP_OperationNotesActivity.createdByView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The activity's fields and views are only touched from onPostExecute, on the UI thread.
     */
    final Doctors_NameSearch_IP_OperationNotesActivity activity;
    /**
     * Written by doInBackground and read by onPostExecute; response stays null whenever the body
     * could not be read.
     */
    int responseCode;
    String response;
}
