/*
 * Loads operation notes on a background thread and lists them in OPMgmt_OperationNotesActivity.
 * doInBackground stores the status code and body in fields. onPostExecute first starts
 * OperationNotesTokenTask2 for a 401, 403 or 500, then separately parses any body into
 * ServiceDetailRow items shown by a HistoryAdapter. The activity's static responseView becomes the
 * list footer. It also records on the activity the creator and date of the last parsed note.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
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

public class OperationNotesLoader extends AsyncTask<String, Void, String> {
    final OPMgmt_OperationNotesActivity activity;

    /**
     * Stays null when the URL is malformed or any request step throws IOException, including
     * getInputStream on an error status.
     */
    String response;
    /**
     * Read before the body, so the refresh check works even when reading the body fails; 0 if no
     * status arrived.
     */
    int responseCode = 0;

    @Override
    protected String doInBackground(String[] args) {

        URL operationNotesURL;
        try {
            operationNotesURL = new URL(args[0]);

            HttpURLConnection operationNotesClient = (HttpURLConnection) operationNotesURL.openConnection();
            operationNotesClient.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
            responseCode = operationNotesClient.getResponseCode();
            String responseCodeText = Integer.valueOf(responseCode).toString();
            Log.d("ResponseCode", responseCodeText);
            int ok = HttpURLConnection.HTTP_OK;
            String okText = Integer.valueOf(ok).toString();
            Log.d("ResponseCode", okText);
            Log.d("ResponseCode", "HttpOk");

            InputStream in = operationNotesClient.getInputStream();
            response = OPMgmt_OperationNotesActivity.readStream(activity, in);
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        // No return follows this branch, so if a body was read as well, it is still parsed below.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            OperationNotesTokenTask2 tokenTask = new OperationNotesTokenTask2(activity);
            String authURL = "";
            authURL = ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(authURL), "refresh");
            tokenTask.execute(new String[]{authURL});
        }

        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            //Get the "OperationNote" array from the response JSON
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("OperationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            /*If the response JSONArray is empty, show a message indicating that no notes are available.*/
            try {
                String s1 = String.valueOf(activity.jsonArray);
                // An empty array prints as "[]"; showNoteDialog then runs, and no adapter, footer
                // or last-note values are set.
                if (s1.equals("[]")) {
                    Log.d("Test","0");
                    OPMgmt_OperationNotesActivity.showNoteDialog(activity);
                } else {
                    //Else, Parse the JSONArray into ArrayList<ServiceDetailRow>
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        ServiceDetailRow itemObj = new ServiceDetailRow();

                        String fieldname = jsonObject.getString("FieldName");
                        itemObj.fieldName = fieldname;

                        String value = jsonObject.getString("FieldValue");
                        itemObj.fieldValue = value;

                        // The value is discarded, but getString throws JSONException when
                        // DescriptiveValue is missing, which stops the loop with earlier rows kept
                        // in itemList.
                        jsonObject.getString("DescriptiveValue");

                        String createdBy = jsonObject.getString("CreatedBy");
                        itemObj.createdBy = createdBy;

                        // Overwritten on every entry, so after the loop lastCreatedBy and
                        // lastCreatedDate hold the last note's values; for three notes they come
                        // from index 2.
                        activity.lastCreatedBy = jsonObject.getString("CreatedBy");
                        activity.lastCreatedDate = jsonObject.getString("CreatedDate");

                        String date = jsonObject.getString("CreatedDate");
                        itemObj.createdDate = date;

                        // itemList is only appended to here, so a second run on the same activity
                        // lists each note twice.
                        activity.itemList.add(itemObj);
                    }

                    Resources resources = activity.getResources();

                    ListView notesView = (ListView) activity.findViewById(R.id.lv_operationnotes);
                    // The cast needs itemList to be an ArrayList at run time; otherwise it throws
                    // ClassCastException.
                    HistoryAdapter notesAdapter = new HistoryAdapter(activity, (ArrayList<ServiceDetailRow>) activity.itemList, resources);
                    notesView.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();

                    OPMgmt_OperationNotesActivity.responseView.setTextColor(Color.parseColor("#000000"));
                    // responseView is static on the activity class, so one view object is shared
                    // by every instance of that screen.
                    notesView.addFooterView(OPMgmt_OperationNotesActivity.responseView);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public OperationNotesLoader(OPMgmt_OperationNotesActivity activity) {
        this.activity = activity;
    }
}
