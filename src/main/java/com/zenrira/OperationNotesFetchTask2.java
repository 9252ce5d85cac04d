/*
 * Loads a patient's operation notes as JSON off the UI thread and shows them in the operation
 * notes list. doInBackground calls the first parameter's URL with the helper's Authorization
 * header and stores the status code and body. onPostExecute starts a SessionTokenTask refresh on
 * 401, 403 or 500. Then, if a body arrived, it parses the OperationNote array into
 * ServiceDetailRow items, binds a HistoryAdapter and adds the shared createdByView as a footer; an
 * empty array opens the message dialog instead.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationNotesFetchTask2 extends AsyncTask
{
    final Doctors_NameSearch_OP_OperationNotesActivity activity;
    String response;
    /**
     * Remains 0 if no status is received, so no refresh starts.
     */
    int responseCode = 0;

    @Override
    protected Object doInBackground(Object[] param)
    {
        // Only the first parameter is used; it is copied into a one-element array rather than
        // casting the whole parameter array.
        String[] myTaskParams = {(String) param[0]};
        int statusCode;
        String result;

        try
        {
            URL url = new URL(myTaskParams[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization", activity.helper.getAuthorization());
            // Kept before reading the body because getInputStream throws for error statuses,
            // leaving response null; the status is then the only signal onPostExecute has.
            responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            statusCode = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(statusCode));
            result = "HttpOk";
            Log.d("ResponseCode", result);
            InputStream in = conn.getInputStream();
            response = activity.readStream(activity, in);
            Log.v("CatalogClient", response);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object param)
    {
        super.onPostExecute((String)param);

        // These codes start a token refresh through SessionTokenTask. pendingRequest is set to
        // "d" before that task starts.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            activity.pendingRequest = "d";
            new SessionTokenTask(activity).execute(new String[] {ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }

        if(response != null)
        {
            Log.d("Result", response);
            try
            {
                // Each parse step has its own catch; a failure is logged and ends the load.
                activity.detailsJson = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                activity.listJson = activity.detailsJson.getJSONArray("OperationNote");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                String test = String.valueOf(activity.listJson);
                // An array printing as "[]" counts as empty, so {"OperationNote":[]} shows the
                // dialog and builds no list.
                boolean bool = test.equals("[]");
                if (bool)
                {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_OperationNotesActivity.showMessageDialog(activity);
                }
                else
                {
                    // A row missing any of FieldName, FieldValue, DescriptiveValue, CreatedBy or
                    // CreatedDate throws JSONException and ends the loop before the adapter is
                    // set; rows already added stay in activity.items.
                    for (int i = 0; i < activity.listJson.length(); i++)
                    {
                        JSONObject json_data = activity.listJson.getJSONObject(i);
                        ServiceDetailRow item = new ServiceDetailRow();
                        item.fieldName = json_data.getString("FieldName");
                        item.fieldValue = json_data.getString("FieldValue");
                        // Result unused; the call only requires the key to exist.
                        json_data.getString("DescriptiveValue");
                        item.createdBy = json_data.getString("CreatedBy");
                        // mobileNoLabel and regIdLabel are overwritten on every row, so after the
                        // loop they hold the last row's CreatedBy and CreatedDate; with rows
                        // created by "a" and then "b", mobileNoLabel ends as "b".
                        activity.mobileNoLabel = json_data.getString("CreatedBy");
                        item.createdDate = json_data.getString("CreatedDate");
                        activity.regIdLabel = json_data.getString("CreatedDate");
                        activity.items.add(item);
                    }
                    // The list view is looked up only once all rows are parsed, so an empty or
                    // failed response never touches it.
                    ListView list = activity.findViewById(R.id.lv_operationnotes);
                    Resources res = activity.getResources();
                    final BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList)activity.items, res);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Doctors_NameSearch_OP_OperationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The shared createdByView is added as a footer only after the adapter is set,
                    // with black text.
                    list.addFooterView(Doctors_NameSearch_OP_OperationNotesActivity.createdByView);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public OperationNotesFetchTask2(Doctors_NameSearch_OP_OperationNotesActivity a)
    {
        activity = a;
    }
}
