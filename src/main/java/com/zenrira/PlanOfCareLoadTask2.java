/*
 * Loads the plan-of-care notes for one encounter and shows them in the screen's list.
 * doInBackground sends a GET to the given URL with the session's Authorization header, keeping the
 * status in responseCode and the body in responseBody. onPostExecute first starts a
 * TokenRefreshTask4 when the status is 401, 403 or 500. Then, if a body arrived, it parses the
 * "PlanofCare" array into NoteFields rows on the activity and binds them through NotesAdapter4, or
 * shows the not-entered dialog when the array is empty.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanOfCareLoadTask2 extends AsyncTask<String,Void,String> {

    final Doctors_NameSearch_IP_PlanOfCareActivity activity;
    /**
     * Stays 0 when no status is received, and 0 matches none of the retry codes, so no refresh
     * starts.
     */
    int responseCode = 0;
    String responseBody;

    public PlanOfCareLoadTask2(Doctors_NameSearch_IP_PlanOfCareActivity targetObject) {

        activity = targetObject;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection urlConnection = null;
        try {
            // Only the first URL is used, fetched as a plain GET.
            URL url = new URL(urls[0]);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));

            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // For a status of 400 or above getInputStream throws, so after a 401, 403 or 500
            // responseBody stays null and only the refresh runs.
            responseBody = Doctors_NameSearch_IP_PlanOfCareActivity.
                    readResponse(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", responseBody);

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || responseCode==HttpURLConnection.HTTP_FORBIDDEN || responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            AsyncTask<String, Void, String> task1 = new TokenRefreshTask4(activity);
            String[] urlArray1 = new String[1];
            urlArray1[0] = ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh");
            task1.execute(urlArray1);
        }
        if(responseBody!=null){
            Log.d("Result", responseBody);
            try {
                activity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PlanofCare");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // An empty array is detected by its JSON text "[]" and leads to the not-entered
                // dialog with no list binding.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_IP_PlanOfCareActivity.showNotEnteredDialog(activity);
                } else {
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject work = activity.jsonArray.getJSONObject(i);
                        NoteFields nextItem = new NoteFields();
                        String fieldName = work.getString("FieldName");
                        nextItem.label = fieldName;
                        String fieldValue = work.getString("FieldValue");
                        nextItem.value = fieldValue;
                        // DescriptiveValue is read but not kept; a row without it still throws
                        // JSONException and stops the loop.
                        work.getString("DescriptiveValue");
                        String mCreatedBy = work.getString("CreatedBy");
                        nextItem.createdBy = mCreatedBy;
                        String createdDate = work.getString("CreatedDate");
                        nextItem.createdDate = createdDate;
                        // Overwritten on every row, so these end up holding the last row's creator
                        // and date.
                        activity.lastCreatedBy = work.getString("CreatedBy");
                        activity.lastCreatedDate = work.getString("CreatedDate");
                        // Rows are appended to activity.items, so a second run adds to the earlier
                        // rows.
                        activity.items.add(nextItem);
                    }
                    ListView planOfCare = (ListView) activity.findViewById(R.id.lv_planofcare);
                    Resources res = activity.getResources();
                    // The cast requires activity.items to be an ArrayList at run time.
                    BaseAdapter notesAdapter = new NotesAdapter4(activity, (ArrayList<NoteFields>) activity.items, res);
                    planOfCare.setAdapter(notesAdapter);
                    notesAdapter.notifyDataSetChanged();
                    // createdByView is a static field of the activity class; it is recoloured
                    // black and added as the list footer after the adapter is set.
                    Doctors_NameSearch_IP_PlanOfCareActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    planOfCare.addFooterView(Doctors_NameSearch_IP_PlanOfCareActivity.createdByView);
                }
            } catch (JSONException e) {
                // A bad row ends the loop; rows already added remain in items, but the list is not
                // bound.
                e.printStackTrace();
            }
        }
    }
}
