/*
 * Downloads a patient's chief complaints as JSON off the UI thread and shows them in the
 * activity's notes list. doInBackground requests the URL given as the first parameter with the
 * session's Authorization header and keeps the status code and body in fields. onPostExecute then
 * fills activity.chiefcompaints and binds a NotesListAdapter, or opens the no-notes dialog for an
 * empty array. With no body and a 401, 403 or 500 status, it sets pendingRequest and starts
 * ChiefComplaintsTokenTask2 on the refresh URL.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ChiefComplaintsFetchTask extends AsyncTask {
    final Doctors_Uhid_OP_ChiefComplaintsActivity activity;
    String response;
    /**
     * Stays 0 when the connection fails before a status arrives, so none of the refresh codes
     * match and onPostExecute does nothing.
     */
    int responseCode = 0;

    @Override
    protected Object doInBackground(Object[] param) {
        String[] myTaskParams = (String[]) param;

        try {
            URL url = new URL(myTaskParams[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization", activity.session.getAuthorization());
            // The status is kept before the body is read: for error statuses
            // HttpURLConnection.getInputStream throws, response stays null, and onPostExecute then
            // relies on this code alone.
            responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int statusCode = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(statusCode));
            String result = "HttpOk";
            Log.d("ResponseCode", result);
            InputStream in = conn.getInputStream();
            response = activity.readResponse(activity, in);
            Log.v("CatalogClient", myTaskParams[0]);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute((String) param);

        if(response != null) {
            Log.d("Result", response);
            try {
                activity.jObj = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.complaints = activity.jObj.getJSONArray("CheifComplaint");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                String test = String.valueOf(activity.complaints);
                // Empty is detected through the array's printed text, so a payload of
                // {"CheifComplaint":[]} prints as [] and opens the dialog instead of building a
                // list.
                boolean bool = test.equals("[]");
                if (bool) {
                    Log.d("Test", "0");
                    Doctors_Uhid_OP_ChiefComplaintsActivity.showNoNotesDialog(activity);
                } else {
                    // Each object must carry all three keys;
                    // {"ChiefComplaint":"Fever","CreatedBy":"staff1","CreatedDate":"d"} appends
                    // one StringTriple, and a missing key jumps to the catch before the list is
                    // bound.
                    for (int i = 0; i < activity.complaints.length(); i++) {
                        JSONObject json_data = activity.complaints.getJSONObject(i);
                        StringTriple item = new StringTriple();
                        item.first = json_data.getString("ChiefComplaint");
                        item.second = json_data.getString("CreatedBy");
                        item.third = json_data.getString("CreatedDate");
                        activity.chiefcompaints.add(item);
                    }
                    ListView list = activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    Resources res = activity.getResources();
                    final BaseAdapter adapter = new NotesListAdapter(activity, (ArrayList) activity.chiefcompaints, res);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            new ChiefComplaintsTokenTask2(activity).execute(new String[] {ViewUtils.buildUrl(activity.session, new StringBuilder(), "refresh")});
        }
    }

    public ChiefComplaintsFetchTask(Doctors_Uhid_OP_ChiefComplaintsActivity a) {
        activity = a;
    }
}
