/*
 * Loads examination notes in the background and shows them in the host activity's list.
 * doInBackground sends a GET with the helper's Authorization header and keeps the status code and
 * body in fields. onPostExecute then runs on the UI thread and turns the "ExaminationNote" array
 * into PatientRecord rows for a NotesAdapter. A 401, 403 or 500 starts a token refresh through
 * ExaminationNotesLoginTask, with pendingRequest set to "d". An empty array shows a
 * not-yet-entered dialog instead of the list.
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

public class ExaminationNotesTask extends AsyncTask<String, Void, String> {
    /**
     * Stays 0 when the connection fails before any status arrives, and 0 matches none of the
     * refresh codes checked in onPostExecute.
     */
    int responseCode = 0;
    // Set when a load starts a refresh; the next load to finish clears it without refreshing again.
    private static boolean refreshPending = false;
    /**
     * The activity supplies the auth helper, the stream reader, the item list and the list view,
     * and it receives the parsed jsonObject and jsonArray.
     */
    final OPMgmt_ExaminationNotesActivity activity;

    @Override
    protected String doInBackground(String... urls) {

        try {

            // Only urls[0] is read; any further strings are ignored.
            URL url = new URL(urls[0]);
            HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();

            httpcon.setRequestProperty("Authorization", activity.helper.getAuthorization());

            responseCode = httpcon.getResponseCode();

            Log.d("ResponseCode", String.valueOf(responseCode));


            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            String responseMessage = "HttpOk";
            Log.d("ResponseCode", responseMessage);

            // getInputStream throws IOException for error statuses such as 401 or 500, so response
            // stays null in those cases and onPostExecute skips the parsing block.
            InputStream inputStream = httpcon.getInputStream();
            // Read the whole response body as a string.
            response = OPMgmt_ExaminationNotesActivity.readStream(activity, inputStream);


            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always returns null; the body reaches onPostExecute through the response field instead.
        return null;
    }


    String response;

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // On 401, 403 or 500 a refresh request is started, unless the previous load already did.
        // Parsing below still runs on whatever response holds.
        boolean afterRefresh = refreshPending;
        // The flag is cleared before the check so that it lasts for exactly one load. For example,
        // a 401 sets it; on the next load afterRefresh is true, so no refresh starts, and the flag
        // is cleared again.
        refreshPending = false;
        if ((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh) {

            refreshPending = true;
            // The marker is set on the activity before the refresh task is started.
            activity.pendingRequest = "d";

            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            // The refresh URL is built from the helper and the path segment "refresh".
            urls[0] = ViewUtils.buildUrl(activity.helper, builder, "refresh");
            new ExaminationNotesLoginTask(activity).execute(urls);


        }

        if (response != null) {
            Log.d("Result", response);
            try {
                // A body that is not a JSON object ends handling here, leaving the list as it was.
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ExaminationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Emptiness is detected by comparing the array's string form with "[]"; any array
                // with entries goes to the loop.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    OPMgmt_ExaminationNotesActivity.showNotYetEnteredDialog(activity);
                } else {
                    // Rows are appended to activity.items without clearing it first, so another
                    // load on the same activity adds to the rows already there.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject obj = activity.jsonArray.getJSONObject(i);
                        // PatientRecord fields carry note data here: patientName holds FieldName,
                        // uhid holds FieldValue, gender holds CreatedBy and age holds CreatedDate.
                        // A row missing any key throws JSONException, which leaves the earlier
                        // rows added but sets no adapter.
                        PatientRecord f = new PatientRecord();
                        f.patientName = obj.getString("FieldName");
                        f.uhid = obj.getString("FieldValue");
                        String DescriptiveValue = obj.getString("DescriptiveValue");
                        f.gender = obj.getString("CreatedBy");
                        String CreatedBy = obj.getString("CreatedBy");
                        String CreatedDate = obj.getString("CreatedDate");
                        f.age = CreatedDate;

                        activity.items.add(f);

                    }
                    Resources res = activity.getResources();
                    ListView list = (ListView) activity.findViewById(R.id.lv_examinationnotes);
                    // A new adapter is built on each successful load over the activity's shared
                    // items list.
                    NotesAdapter notesAdapter = new NotesAdapter(activity, (ArrayList) activity.items, res);
                    list.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();
                    // createdByView is static on the activity class, so one view is shared by every
                    // instance of this screen.
                    OPMgmt_ExaminationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The created-by view is placed below the note rows as the list footer.
                    list.addFooterView(OPMgmt_ExaminationNotesActivity.createdByView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ExaminationNotesTask(OPMgmt_ExaminationNotesActivity activity) {
        this.activity = activity;
    }
}
