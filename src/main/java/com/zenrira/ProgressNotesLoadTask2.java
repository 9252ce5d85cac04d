/*
 * Fetches progress notes from the URL given as the first parameter and shows them in the
 * activity's list. doInBackground sends a request with the helper's Authorization header and keeps
 * the reply text. onPostExecute parses that text into the activity's jsonObject and jsonArray and
 * adds each note to activity.entries as a ListItem. It then binds a new NotesListAdapter3 to
 * lv_progressnotes. An empty array opens the activity's empty dialog instead, and a failure to
 * parse the reply or find the ProgressNote array returns without touching the list.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressNotesLoadTask2 extends AsyncTask<String, Void, Void> {

    String responseBody;


    final Doctors_Uhid_IP_ProgressNotesActivity activity;


    public ProgressNotesLoadTask2(Doctors_Uhid_IP_ProgressNotesActivity progressNotesActivity) {
        this.activity = progressNotesActivity;
    }


    protected Void doInBackground(String... params) {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            // No method is set, so the default GET is used; getResponseCode below opens the
            // connection.
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For a status of 400 or above this throws IOException, so responseBody stays null and
            // onPostExecute does nothing.
            inputStream = connection.getInputStream();
            responseBody = Doctors_Uhid_IP_ProgressNotesActivity.readResponse(activity, inputStream);
            Log.v("CatalogClient", responseBody);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }


    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (responseBody != null) {
            Log.d("Result", responseBody);
            try {
                activity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e8) {
                e8.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");
            } catch (JSONException e7) {
                e7.printStackTrace();
                return;
            }
            try {
                // The array's text form equals "[]" exactly when it has no elements.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_Uhid_IP_ProgressNotesActivity.showEmptyDialog(activity);
                    return;
                }
                // Items are appended to entries, not replacing them, so running this task twice on
                // one activity lists every note twice.
                for (int i = 0; i < activity.jsonArray.length(); i++) {
                    JSONObject jsonObject2 = activity.jsonArray.getJSONObject(i);
                    ListItem item = new ListItem();
                    // A note missing ProgressNote, CreatedBy or CreatedDate throws and ends the
                    // loop; items added before it stay in entries, but no adapter is bound.
                    item.code = jsonObject2.getString("ProgressNote");
                    item.label = jsonObject2.getString("CreatedBy");
                    item.description = jsonObject2.getString("CreatedDate");
                    activity.entries.add(item);
                }
                BaseAdapter adapter = new NotesListAdapter3(activity, (ArrayList) activity.entries, activity.getResources());
                ((ListView) activity.findViewById(R.id.lv_progressnotes)).setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e6) {
                e6.printStackTrace();
            }
        }
    }
}
