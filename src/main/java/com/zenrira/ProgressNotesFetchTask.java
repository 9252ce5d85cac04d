/*
 * Fetches progress notes from the URL passed as the first parameter, sending the activity's
 * Authorization value. doInBackground stores the status and body in fields. onPostExecute parses
 * the "ProgressNote" array into ListItem entries appended to activity.itemList and binds them to
 * lv_progressnotes through NotesListAdapter3. An empty array shows the activity's empty dialog
 * instead. A 401, 403 or 500 status sets pendingRequest to "d" and starts TokenRefreshTask7.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ProgressNotesFetchTask extends AsyncTask {
    final IP_ProgressNotesActivity activity;
    int responseCode = 0;
    String result;


    public ProgressNotesFetchTask(IP_ProgressNotesActivity activity_ProgressNotesActivity) {
        activity = activity_ProgressNotesActivity;
    }

    protected Object doInBackground(Object[] params) {
        URL url;
        try {
            url = new URL(((String[]) params)[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            // If getResponseCode returns 400 or above, getInputStream then throws, so result stays
            // null while responseCode keeps the status.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            InputStream content = connection.getInputStream();
            result = IP_ProgressNotesActivity.readStream(activity, content);
            Log.v("CatalogClient", result);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // No flag limits this, so each failing load starts its own refresh.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            new TokenRefreshTask7(activity).execute(new String[]{ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh")});
        }
        if (this.result != null) {
            Log.d("Result", this.result);
            try {
                activity.responseObject = new JSONObject(this.result);
            } catch (JSONException e) {

                e.printStackTrace();
                // A bad body or a missing "ProgressNote" key returns before itemList or the list
                // view is touched.
                return;
            }

            try {
                activity.responseArray = activity.responseObject.getJSONArray("ProgressNote");

            } catch (JSONException e) {

                e.printStackTrace();
                return;
            }
            try {
                if (String.valueOf(activity.responseArray).equals("[]")) {
                    Log.d("Test", "0");
                    IP_ProgressNotesActivity.showEmptyDialog(activity);

                } else {

                    // itemList is not cleared here, so entries from an earlier load on the same
                    // activity stay in front of these.
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject e = activity.responseArray.getJSONObject(i);

                        ListItem item = new ListItem();

                        // A missing key throws to the catch below, which ends the loop. Entries
                        // added so far stay in itemList, but no adapter is set.
                        item.code =e.getString("ProgressNote");

                        item.label =e.getString("CreatedBy");


                        item.description =e.getString("CreatedDate");

                        activity.itemList.add(item);


                    }
                    ListView list = (ListView) activity.findViewById(R.id.lv_progressnotes);
                    Resources res = activity.getResources();
                    // A new adapter is built over the whole itemList each time.
                    NotesListAdapter3 adapter = new NotesListAdapter3(activity, (ArrayList<ListItem>) activity.itemList, res);

                    list.setAdapter(adapter);

                    adapter.notifyDataSetChanged();


                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }


}
