/*
 * Fetches a patient's chief complaints from a URL on a background thread and shows them in the
 * activity's list. doInBackground sends one request with the helper's Authorization header and
 * keeps the status code and body in fields instead of returning them. On the UI thread,
 * onPostExecute starts a token refresh for some failure statuses. Whenever a body was read, it
 * also parses the body into StringTriple rows for a NotesListAdapter. The parsed JSON and the rows
 * are written straight into fields of the owning activity.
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

public class ChiefComplaintsLoader extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_IP_ChiefComplaintsActivity activity;

    /**
     * Stays null if the URL is malformed or any request step throws, and onPostExecute then treats
     * the call as having no data.
     */
    String response;
    /**
     * Stays 0 when no status was obtained, so none of the refresh statuses match in that case.
     */
    int responseCode = 0;

    @Override
    protected String doInBackground(String[] args) {

        URL chiefcomplaintsURL;
        try {
            chiefcomplaintsURL = new URL(args[0]);

            HttpURLConnection chiefcomplaintsClient = (HttpURLConnection) chiefcomplaintsURL.openConnection();
            chiefcomplaintsClient.setRequestProperty("Authorization", activity.helper.getAuthorization());
            responseCode = chiefcomplaintsClient.getResponseCode();
            String md = Integer.valueOf(responseCode).toString();
            Log.d("ResponseCode", md);
            int ok = HttpURLConnection.HTTP_OK;
            String mdog = Integer.valueOf(ok).toString();
            Log.d("ResponseCode", mdog);
            Log.d("ResponseCode", "HttpOk");

            // HttpURLConnection.getInputStream throws IOException for error statuses such as 401
            // or 500, so in those cases response stays null and only the refresh branch acts.
            InputStream in = chiefcomplaintsClient.getInputStream();
            response = Doctors_Uhid_IP_ChiefComplaintsActivity.readResponse(activity, in);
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

        // These three statuses start a token refresh. activity.pendingRequest is set before the refresh
        // task is created.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            ChiefComplaintTokenTask tokenTask = new ChiefComplaintTokenTask(activity);
            String authURL = "";
            authURL = ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(authURL), "refresh");
            tokenTask.execute(new String[]{authURL});
        }

        // This check is separate from the refresh branch above, so a body, if one was read, is
        // still parsed on the same call.
        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("CheifComplaint");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                String s1 = String.valueOf(activity.jsonArray);
                // An empty JSONArray prints as "[]", which is what this compares against; the
                // no-notes dialog is shown and no adapter is set.
                if (s1.equals("[]")) {
                    Log.d("Test","0");
                    Doctors_Uhid_IP_ChiefComplaintsActivity.showEmptyNotesDialog(activity);
                } else {
                    // Rows are appended to activity.items, which this task never clears, so a
                    // second run on the same activity lists each complaint twice. A missing
                    // ChiefComplaint, CreatedBy or CreatedDate key throws JSONException, which
                    // ends the loop with earlier rows kept and no adapter set.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        StringTriple triple = new StringTriple();

                        String chiefcomplaint = jsonObject.getString("ChiefComplaint");
                        triple.first = chiefcomplaint;

                        String createdby = jsonObject.getString("CreatedBy");
                        triple.second = createdby;

                        String createddate = jsonObject.getString("CreatedDate");
                        triple.third = createddate;

                        activity.items.add(triple);
                    }
                    ListView notesView = (ListView) activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    Resources resources = activity.getResources();
                    // The cast requires activity.items to be an ArrayList at run time; any other
                    // List type throws ClassCastException here.
                    NotesListAdapter notesAdapter = new NotesListAdapter(activity,(ArrayList<StringTriple>)activity.items, resources);
                    notesView.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ChiefComplaintsLoader(Doctors_Uhid_IP_ChiefComplaintsActivity activity) {
        this.activity = activity;
    }
}
