/*
 * Loads outpatient progress notes for the name-search screen and shows them in a list.
 * doInBackground fetches args[0] with the helper's Authorization header, keeping the status in
 * responseCode and the body in response. onPostExecute first starts a token refresh for status
 * 401, 403 or 500. Then, if a body arrived, it parses the body's ProgressNote array into the
 * activity and either shows a dialog when the array is empty or maps each entry to a ListItem and
 * binds NotesListAdapter3.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ProgressNotesLoadTask extends AsyncTask<String, String, String> {
    String response;
    /**
     * Remains 0 when no status was read, which matches no refresh case.
     */
    int responseCode = 0;
    final Doctors_NameSearch_OP_ProgressNotesActivity activity;

    /**
     * Always returns null; onPostExecute reads response and responseCode instead.
     */
    protected String doInBackground(String... args) {
        try {

            //instantiate our url object
            URL url = new URL(args[0]);

            //instantiate our HttpUrlConnection object using our url
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            //get our response code and store it in responseCode
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));

            Log.d("ResponseCode", "HttpOk");
            // An error status makes getInputStream throw IOException, leaving response null while
            // responseCode keeps the status.
            response = activity.readStream(connection.getInputStream());
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs before the body check: on 401, 403 or 500, pendingRequest becomes "d" and
        // RefreshTokenTask3 is started with a refresh URL from the helper. Those statuses leave
        // response null, so nothing below runs.
        switch (responseCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                activity.pendingRequest = "d";
                new RefreshTokenTask3(activity).execute(ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh"));
                break;
        }
        if (response != null) {
            Log.d("Result", response);
            try {
                // If parsing fails, the error is logged and the load ends.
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
                // Detects an empty array by its text "[]" and shows the not-entered dialog instead
                // of a list.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_ProgressNotesActivity.showNotEnteredDialog(activity);
                } else {
                    // Maps ProgressNote to code, CreatedBy to label and CreatedDate to
                    // description; a missing key throws and leaves the list unbound with partial
                    // items.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        //adding the final object in the array to the respective arraylist
                        ListItem listItem = new ListItem();
                        /*******  Firstly take data in model object  ******/
                        listItem.code = jsonObject.getString("ProgressNote");
                        listItem.label = jsonObject.getString("CreatedBy");
                        listItem.description = jsonObject.getString("CreatedDate");
                        /******** Take Model Object in ArrayList **********/

                        activity.items.add(listItem);

                    }
                    ListView lv_progressnotes = (ListView) activity.findViewById(R.id.lv_progressnotes);
                    Resources res = activity.getResources();
                    // The adapter gets the whole items list, which is appended to and never
                    // cleared here.
                    BaseAdapter adapter = new NotesListAdapter3(activity, (ArrayList) activity.items, res);
                    lv_progressnotes.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    public ProgressNotesLoadTask(Doctors_NameSearch_OP_ProgressNotesActivity activity) {
        this.activity = activity;
    }
}
