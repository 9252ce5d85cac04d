/*
 * Loads progress notes over HTTP and shows them in the activity's list. doInBackground requests
 * the URL passed in with the session Authorization header, keeping status and body in fields.
 * onPostExecute first starts a token refresh on 401, 403 or 500, then parses any body's
 * "ProgressNote" array into ListItem rows appended to activity.items and binds them through a new
 * NotesListAdapter3. An empty array shows the activity's unavailable-notes dialog instead.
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

public class ProgressNotesLoadTask3 extends AsyncTask {

    /**
     * Set in doInBackground, read in onPostExecute; 0 if no status was received.
     */
    int responseCode = 0;
    String response;
    final OPMgmt_ProgressNotesActivity activity;

    public ProgressNotesLoadTask3(OPMgmt_ProgressNotesActivity activity){
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        String[] urls = {(String) objects[0]};

        try {

            URL url = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestProperty("Authorization",activity.sessionHelper.getAuthorization());


            responseCode = connection.getResponseCode();
            Log.d("ResponseCode",String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode",String.valueOf("HttpOk"));


                // Read regardless of status; an error status makes getInputStream throw, leaving
                // response null.
                InputStream inputStream = connection.getInputStream();

                response = OPMgmt_ProgressNotesActivity.readStream(activity, inputStream);

                Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {

        String s = (String) o;

        super.onPostExecute(s);

        // The request was rejected: fetch a fresh token
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
            // Marker left on the activity before the refresh task, built with the same activity,
            // is started.
            activity.pendingRequest = "d";
            RefreshTokenTask5 refreshTokenTask5 = new RefreshTokenTask5(activity);
            refreshTokenTask5.execute(new String[]{ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh")});
        }
        if (response != null) {
            Log.d("Result", response);

            try {
                // Parsed object and array are kept on the activity; on a parse failure the method
                // returns before touching the list.
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            try {

                // An empty "ProgressNote" array is detected by its text "[]" and leaves the list
                // unchanged.
                if (String.valueOf(activity.jsonArray).equals("[]")) {

                    Log.d("Test", "0");
                    OPMgmt_ProgressNotesActivity.showNotesUnavailableDialog(activity);
                } else {

                    for (int index = 0; index < activity.jsonArray.length(); index++) {

                        JSONObject jsonObject = activity.jsonArray.getJSONObject(index);

                        // Fields map as code = ProgressNote text, label = CreatedBy, description =
                        // CreatedDate; a missing key throws JSONException and stops the loop,
                        // keeping rows already added but skipping the adapter setup.
                        ListItem listItem = new ListItem();

                        listItem.code = jsonObject.getString("ProgressNote");
                        listItem.label = jsonObject.getString("CreatedBy");
                        listItem.description = jsonObject.getString("CreatedDate");

                        // items is appended to and not cleared here, so running the task twice on
                        // one activity lists each note twice.
                        activity.items.add(listItem);

                    }

                    ListView listView = activity.findViewById(R.id.lv_progressnotes);

                    Resources resources = activity.getResources();
                    // The cast needs activity.items to be an ArrayList at runtime; a fresh adapter
                    // replaces any earlier one on each load.
                    NotesListAdapter3 notesListAdapter = new NotesListAdapter3(activity, (ArrayList<ListItem>) activity.items, resources);
                    listView.setAdapter(notesListAdapter);
                    notesListAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
