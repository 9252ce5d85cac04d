/*
 * Loads a patient's service orders and shows them in the R.id.lv_serviceorders list.
 * doInBackground sends the URL given as its first argument with the stored Authorization header
 * and keeps the status code and body in fields. onPostExecute starts a token refresh with
 * pendingRequest "d" on an authorisation or server error. It then parses the "ServiceOrders" array
 * into TextTriple items on the activity. An empty array opens the activity's empty dialog instead
 * of the list.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ServiceOrdersLoadTask4 extends AsyncTask<String, Void, String> {
    final Doctors_NameSearch_OP_ServiceOrdersActivity activity;
    String response;
    /**
     * Stays 0 if the connection fails before a status is read, which matches none of the refresh
     * codes.
     */
    int responseCode = 0;

    public ServiceOrdersLoadTask4(Doctors_NameSearch_OP_ServiceOrdersActivity activity2) {
        this.activity = activity2;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // No request method is set, so HttpURLConnection sends a GET.
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            this.responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            // These two lines log the constant 200 and "HttpOk" whatever status came back; only
            // the first line shows the real code.
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For statuses of 400 and above getInputStream throws, so after a 401, 403 or 500
            // response is null and only the refresh below takes effect.
            this.response = Doctors_NameSearch_OP_ServiceOrdersActivity.readResponse(this.activity, conn.getInputStream());
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // 401, 403 and 500 trigger a token refresh; pendingRequest "d" marks the load as waiting on it.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Doctors_NameSearch_OP_ServiceOrdersActivity activity2 = this.activity;
            activity2.pendingRequest = "d";
            new ServiceOrdersTokenTask(activity2).execute(new String[]{ViewUtils.buildUrl(activity2.helper, ViewUtils.newBuilder(""), "refresh")});
        }
        if (this.response != null) {
            Log.d("Result", this.response);
            try {
                this.activity.jsonObject = new JSONObject(this.response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("ServiceOrders");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // An empty JSONArray prints as "[]", so this finds a list with no orders.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_ServiceOrdersActivity.showEmptyDialog(this.activity);
                    return;
                }
                // Each order maps ServiceName, CreatedBy and CreatedDate to value1, value2 and
                // value3; a missing key throws and jumps to the catch, leaving earlier rows in
                // items but setting no adapter.
                for (int i = 0; i < this.activity.jsonArray.length(); i++) {
                    JSONObject object = this.activity.jsonArray.getJSONObject(i);
                    TextTriple textTriple = new TextTriple();
                    textTriple.value1 = object.getString("ServiceName");
                    textTriple.value2 = object.getString("CreatedBy");
                    textTriple.value3 = object.getString("CreatedDate");
                    // Rows are appended to activity.items without clearing it, so running the task
                    // again on the same activity adds the orders a second time.
                    this.activity.items.add(textTriple);
                }
                ListView lvservices = (ListView) this.activity.findViewById(R.id.lv_serviceorders);
                Resources res = this.activity.getResources();
                Doctors_NameSearch_OP_ServiceOrdersActivity doctors_NameSearch_OP_ServiceOrdersActivity = this.activity;
                NotesAdapter2 adapter = new NotesAdapter2(doctors_NameSearch_OP_ServiceOrdersActivity, (ArrayList) doctors_NameSearch_OP_ServiceOrdersActivity.items, res);
                lvservices.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }
}
