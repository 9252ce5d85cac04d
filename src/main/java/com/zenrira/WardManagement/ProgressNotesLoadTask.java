/*
 * Loads a patient's progress notes. doInBackground GETs the URL passed as the first parameter with
 * the session Authorization header and records the status code and body. onPostExecute then fills
 * the activity's list view, or shows the not-yet-entered dialog when there are no notes. A 401,
 * 403 or 500 starts one token refresh, and the static refreshPending flag keeps the next load from
 * refreshing again.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.zenrira.R;
import com.zenrira.ListItem;
import com.zenrira.NotesListAdapter3;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import common.util.text.builder.ViewUtils;

public class ProgressNotesLoadTask extends AsyncTask{
    String responseBody;
    /**
     * Stays 0 when the connection fails before any status arrives, and 0 matches none of the
     * refresh codes.
     */
    int responseCode=0;
    // Set when a load starts a refresh; the next load to finish clears it without refreshing again.
    private static boolean refreshPending=false;

    final Ward_ProgressNotesActivity progressNotesActivity;

    public ProgressNotesLoadTask(Ward_ProgressNotesActivity activity) {
        progressNotesActivity = activity;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Token rejected or server error: refresh the token and reload, unless this load is that
        // reload.
        boolean afterRefresh=refreshPending;
        refreshPending=false;
        // Example: a first load gets 401 with refreshPending false, so a refresh starts and the
        // flag becomes true; if the reload also gets 401, afterRefresh is true and no second
        // refresh starts.
        if ((responseCode==HttpURLConnection.HTTP_UNAUTHORIZED||responseCode==HttpURLConnection.HTTP_FORBIDDEN||responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR)&&!afterRefresh){
            refreshPending=true;
            progressNotesActivity.pendingRequest="d";
            ProgressNotesTokenRefreshTask dt = new ProgressNotesTokenRefreshTask(progressNotesActivity);
            dt.execute(new String[] { ViewUtils.buildUrl(progressNotesActivity.sessionHelper, ViewUtils.newBuilder(""), "refresh") });
        }

        // Processing continues even after a refresh was started; for 401, 403 or 500 the body is
        // normally null because getInputStream throws on those statuses.
        if (responseBody != null) {

            Log.d("Result",responseBody );


            try {
                progressNotesActivity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                progressNotesActivity.jsonArray = progressNotesActivity.jsonObject.getJSONArray("ProgressNote");
            } catch (JSONException e) {

                e.printStackTrace();
                return;
            }

            try {

                // An empty array prints as "[]", and that case shows the dialog instead of
                // building the list.
                if (String.valueOf(progressNotesActivity.jsonArray).equals("[]")){
                    Log.d("Test", "0");
                    Ward_ProgressNotesActivity.showNotYetEnteredDialog(progressNotesActivity);
                }
                else {
                    for (int i = 0; i < progressNotesActivity.jsonArray.length(); i++) {
                        JSONObject json = progressNotesActivity.jsonArray.getJSONObject(i);

                        ListItem li = new ListItem();
                        // getString throws JSONException when a key is missing, which skips the
                        // rest of the loop and the adapter setup, though items added earlier stay
                        // in itemList.
                        li.code = json.getString("ProgressNote");
                        li.label = json.getString("CreatedBy");
                        li.description = json.getString("CreatedDate");

                        // Items are appended to the activity's itemList without clearing it, so
                        // each load adds to what earlier loads put there.
                        progressNotesActivity.itemList.add(li);
                    }
                    ListView progressNoteList = (ListView) progressNotesActivity.findViewById(R.id.lv_progressnotes);
                    Resources res = progressNotesActivity.getResources();

                    NotesListAdapter3 listAdapter = new NotesListAdapter3(progressNotesActivity, (ArrayList<ListItem>) progressNotesActivity.itemList,res);

                    progressNoteList.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                }
            }catch(JSONException e){
                e.printStackTrace();

            }

        }

    }

    @Override
    protected Object doInBackground(Object[] params) {

        HttpURLConnection httpConnection;

        try {
            httpConnection = (HttpURLConnection) new URL(((String[]) params)[0]).openConnection();

            httpConnection.setRequestProperty("Authorization", progressNotesActivity.sessionHelper.getAuthorization());

            responseCode=httpConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // Read after the status, so responseCode is already set even when this call throws for
            // an error status.
            responseBody = Ward_ProgressNotesActivity.readStream(progressNotesActivity,httpConnection.getInputStream());

            Log.v("CatalogClient", responseBody);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
    }
}
