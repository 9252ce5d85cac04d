/*
 * Loads plan of care notes with an authorized HTTP GET in the background and, on the UI thread,
 * first starts a token refresh if the status was 401, 403 or 500, then parses any reply into note
 * rows shown in the list. doInBackground keeps the status and body in fields; onPostExecute's
 * parameter shadows the body field, so the body is read as this.response. Parsed JSON and rows are
 * stored on the activity. Run it with a String array whose first element is the URL.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//asynctask to get a record of Plan of care notes from server
public class PlanOfCareTask4 extends AsyncTask {
    String response;
    int responseCode;
    final PlanOfCareActivity activity;

    //in background get treatment plan data of patients from server using HTTP GET method and save the response
    @Override
    protected Object doInBackground(Object[] params) {
        String url = ((String[]) params)[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String headerValue = activity.sessionHelper.getAuthorization();
            connection.setRequestProperty("Authorization", headerValue);

            // A failure before a status is known keeps responseCode at 0, which matches none of
            // the refresh codes.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // For error statuses getInputStream throws, so after a 401, 403 or 500 this.response
            // stays null and the parse block below is skipped.
            response = PlanOfCareActivity.readStream(activity, connection.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    //parse the response and populate the listview with treatment plan data for references
    @Override
    protected void onPostExecute(Object response) {
        // The argument is always null because doInBackground returns null.
        super.onPostExecute((String) response);

        //refresh the token when the request was not authorized or failed on the server
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // This branch runs for these three codes whether or not a body was read, and before
            // any parsing.
            activity.pendingRequest = "d";
            TokenRefreshTask13 asyncTask1 = new TokenRefreshTask13(activity);
            String[] so = new String[1];
            so[0] = ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh");
            asyncTask1.execute(so);

        }
        //parse response
        if (this.response != null) {
            Log.d("Result", this.response);

            try {
                // A body that is not a JSON object, or has no PlanofCare array, ends the method
                // without touching the list.
                activity.responseObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.responseArray = activity.responseObject.getJSONArray("PlanofCare");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // An empty array prints as "[]" and shows the not-entered dialog instead of a
                // list.
                if (String.valueOf(activity.responseArray).equals("[]")) {
                    Log.d("Test", "0");
                    PlanOfCareActivity.showNotEnteredDialog(activity);
                } else {
                    // Each element becomes one NoteFields row of label, value, author and date
                    // appended to activity.noteList; the dropped DescriptiveValue lookup still
                    // throws if that key is missing, which ends the loop before the list is set
                    // up.
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject c = activity.responseArray.getJSONObject(i);
                        NoteFields note = new NoteFields();
                        note.label = c.getString("FieldName");
                        String value2 = c.getString("FieldValue");
                        note.value = value2;
                        c.getString("DescriptiveValue");
                        note.createdBy = c.getString("CreatedBy");
                        note.createdDate = c.getString("CreatedDate");
                        activity.noteList.add(note);
                    }
                    ListView listView = activity.findViewById(R.id.lv_planofcare);
                    Resources resources = activity.getResources();
                    NotesAdapter4 adapter = new NotesAdapter4(activity, (ArrayList) activity.noteList, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    PlanOfCareActivity.toastView.setTextColor(Color.parseColor("#000000"));
                    listView.addFooterView(PlanOfCareActivity.toastView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //constructor
    public PlanOfCareTask4(PlanOfCareActivity activity2) {
        super();
        responseCode = 0;
        activity = activity2;
    }
}
