/*
 * Fetches chief-complaint notes for an activity and fills its list. doInBackground sends a GET
 * with the stored Authorization header and keeps the status code and body text in fields instead
 * of returning them. onPostExecute may start a token refresh. It parses the body's CheifComplaint
 * array into StringTriple items and binds them to the notes ListView, or shows the empty-notes
 * dialog for an empty array.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChiefComplaintTask extends AsyncTask {
    final Doctors_NameSearch_IP_ChiefComplaintsActivity activity;
    String response;
    int statusCode = 0;

    @Override
    protected Object doInBackground(Object[] objects) {
        // The first argument is the request URL, given as one string or in a String[].
        String[] strArr = {(String) objects[0]};
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            httpURLConnection.setRequestProperty("Authorization", this.activity.apiHelper.getAuthorization());
            // statusCode stays 0 when the connection fails before a status arrives, and 0 skips
            // the refresh branch below.
            this.statusCode = httpURLConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.statusCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For error statuses getInputStream throws IOException, so response stays null and no
            // list is built.
            this.response = Doctors_NameSearch_IP_ChiefComplaintsActivity.readStream(this.activity, httpURLConnection.getInputStream());
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // doInBackground always returns null, so null is passed up; the results travel in the
        // response and statusCode fields.
        super.onPostExecute((String) obj);
        StringBuilder urlBuilder;
        ActivityHelper helper;
        String str;
        // On 401, 403 or 500 a token refresh starts with pendingRequest set to "d". The code below
        // still runs, normally with response null.
        if (this.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.statusCode == HttpURLConnection.HTTP_FORBIDDEN || this.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "d";
            TokenFetchTask tokenTask = new TokenFetchTask(this.activity);
            urlBuilder = ViewUtils.newBuilder("");
            helper = this.activity.apiHelper;
            str = "refresh";
            tokenTask.execute(new String[]{ViewUtils.buildUrl(helper, urlBuilder, str)});
        }
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                // A body that is not a JSON object, or that lacks CheifComplaint, ends processing
                // here after the stack trace is printed.
                this.activity.responseObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.responseArray = this.activity.responseObject.getJSONArray("CheifComplaint");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // An empty array is recognised by its text form "[]" and leads to the empty-notes
                // dialog without touching the list.
                if (String.valueOf(this.activity.responseArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_IP_ChiefComplaintsActivity.showEmptyNotesDialog(this.activity);
                    return;
                }
                // Rows are appended to the activity's existing items list. A JSONException on any
                // row, such as a missing CreatedDate, stops the loop and skips binding the
                // adapter.
                for (int i = 0; i < this.activity.responseArray.length(); i++) {
                    JSONObject jSONObject = this.activity.responseArray.getJSONObject(i);
                    StringTriple chiefComplaintDetails = new StringTriple();
                    chiefComplaintDetails.first = jSONObject.getString("ChiefComplaint");
                    chiefComplaintDetails.second = jSONObject.getString("CreatedBy");
                    chiefComplaintDetails.third = jSONObject.getString("CreatedDate");
                    this.activity.items.add(chiefComplaintDetails);
                }
                ListView listView = this.activity.findViewById(R.id.lv_chiefcomplaintnotes);
                // The adapter wraps the same items list the loop filled, and is then told that its
                // data changed.
                BaseAdapter notesListAdapter = new NotesListAdapter(this.activity, (ArrayList) this.activity.items, this.activity.getResources());
                listView.setAdapter(notesListAdapter);
                notesListAdapter.notifyDataSetChanged();
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    public ChiefComplaintTask(Doctors_NameSearch_IP_ChiefComplaintsActivity doctors_NameSearch_IP_ChiefComplaintsActivity) {
        this.activity = doctors_NameSearch_IP_ChiefComplaintsActivity;
    }
}
