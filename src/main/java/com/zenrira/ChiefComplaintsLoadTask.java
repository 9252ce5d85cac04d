/*
 * Loads a patient's chief complaints over HTTP and shows them in the activity's notes list.
 * doInBackground sends the request with the helper's Authorization header and leaves the status
 * code and body in fields. onPostExecute then reads both on the UI thread. A 401, 403 or 500
 * starts a token refresh task, and any body that was read is still parsed. An empty
 * "CheifComplaint" array opens the notes dialog; otherwise each entry becomes a StringTriple
 * appended to the activity's items and bound through NotesListAdapter.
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

public class ChiefComplaintsLoadTask extends AsyncTask
{
    final IP_ChiefComplaintsActivity activity;
    /**
     * Stays 0 when the connection fails before a status is read, so the refresh branch in
     * onPostExecute is not taken.
     */
    int responseCode = 0;
    /**
     * Null unless the whole body was read; null makes onPostExecute skip all parsing.
     */
    String responseBody;
    
    public ChiefComplaintsLoadTask(IP_ChiefComplaintsActivity activity) {
        this.activity = activity;
    }
    
    protected Object doInBackground(final Object[] params) {
        // Casts the element rather than the array, so any Object[] whose first item is a String
        // URL works here.
        final String[] array = {(String) params[0]};
        try {
            final URL url = new URL(array[0]);
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            Log.d("ResponseCode", String.valueOf(this.responseCode = conn.getResponseCode()));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For error statuses HttpURLConnection throws IOException here, so responseBody stays
            // null and only the refresh branch can act.
            final InputStream response = conn.getInputStream();
            final String responseString = IP_ChiefComplaintsActivity.readStream(this.activity, response);
            Log.v("CatalogClient", this.responseBody = responseString);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    protected void onPostExecute(final Object result) {
        super.onPostExecute((String)result);
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // The marker is written before the token task starts, so it is already set when that
            // task runs.
            this.activity.pendingRequest = "d";
            final ChiefComplaintsTokenTask tokenTask = new ChiefComplaintsTokenTask(this.activity);
            final StringBuilder builder = ViewUtils.newBuilder("");
            tokenTask.execute(new String[] { ViewUtils.buildUrl(this.activity.helper, builder, "refresh") });
        }
        if (this.responseBody != null) {
            Log.d("Result", this.responseBody);
            try {
                this.activity.jsonObject = new JSONObject(this.responseBody);
            }
            catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("CheifComplaint");
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // A JSONArray with no elements prints as "[]", so this is the empty-result test.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    IP_ChiefComplaintsActivity.showNotesDialog(this.activity);
                }
                else {
                    for (int counter = 0; counter < this.activity.jsonArray.length(); ++counter) {
                        JSONObject l = null;
                        l = this.activity.jsonArray.getJSONObject(counter);
                        final StringTriple complaint = new StringTriple();
                        // getString throws if a key is missing; entries added before that stay in
                        // items, but the adapter below is not set.
                        complaint.first = l.getString("ChiefComplaint");
                        complaint.second = l.getString("CreatedBy");
                        complaint.third = l.getString("CreatedDate");
                        this.activity.items.add(complaint);
                    }
                    final ListView list = (ListView)this.activity.findViewById(R.id.lv_chiefcomplaintnotes);
                    final Resources res = this.activity.getResources();
                    final NotesListAdapter adapter = new NotesListAdapter(this.activity, (ArrayList)this.activity.items, res);
                    list.setAdapter(adapter);
                    // A null divider draws no separator between rows.
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                }
            }
            catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }


}
