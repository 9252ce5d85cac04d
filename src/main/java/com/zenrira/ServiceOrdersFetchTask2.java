/*
 * Loads service orders by requesting the given URL with the activity's Authorization header; no
 * method is set, so HttpURLConnection sends a GET, and getResponseCode opens the connection. On
 * the main thread, a 401, 403 or 500 sets pendingRequest to "d" and starts RefreshTokenTask6 on
 * the refresh URL. Separately, any body is parsed into activity.jsonObject and its "ServiceOrders"
 * array: an empty array opens the not-yet-entered dialog, otherwise each entry becomes a
 * TextTriple in serviceOrderList, shown through a new NotesAdapter2 on lv_serviceorders.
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

public class ServiceOrdersFetchTask2 extends AsyncTask {
    final Doctors_NameSearch_IP_ServiceOrdersActivity activity;
    String response;
    /**
     * Stays 0 if no status is read, and 0 matches none of the codes that start a refresh.
     */
    int responseCode = 0;

    public ServiceOrdersFetchTask2(Doctors_NameSearch_IP_ServiceOrdersActivity activity) {
        this.activity = activity;
    }

    /**
     * The first argument is the URL. It always returns null; results travel
     * through response and responseCode.
     */
    protected Object doInBackground(Object[] object) {
        String[] url = {(String) object[0]};


        URL service_order_url = null;
        try {
            service_order_url = new URL(url[0]);
            HttpURLConnection http = (HttpURLConnection) service_order_url.openConnection();
            http.setRequestProperty("Authorization", this.activity.activityHelper.getAuthorization());

            responseCode = http.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));

            int HttpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(HttpOk));
            Log.d("ResponseCode", "HttpOk");

            InputStream is = null;
            is = http.getInputStream();
            this.response = Doctors_NameSearch_IP_ServiceOrdersActivity.readResponse(this.activity, is);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Object IParrayListBmi) {
        // doInBackground always returns null, so null is what is cast and passed up.
        super.onPostExecute((String) IParrayListBmi);

        // The refresh is started without returning, so the parse block below still runs on this
        // same result.
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.activity.pendingRequest = "d";
            RefreshTokenTask6 refreshTokenTask = new RefreshTokenTask6(this.activity);
            refreshTokenTask.execute(new String[]{ViewUtils.buildUrl(this.activity.activityHelper, ViewUtils.newBuilder(""), "refresh")});
        }
        if (response != null) {
            Log.d("Result", response);

            try {
                // jsonObject is assigned before the array is read, so a missing "ServiceOrders"
                // key leaves the new object on the activity while jsonArray keeps its earlier
                // value.
                this.activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("ServiceOrders");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {

                // The string form of a JSONArray is "[]" only when it has no entries.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_IP_ServiceOrdersActivity.showNotYetEnteredDialog(this.activity);
                } else {

                    // Rows are appended to activity.serviceOrderList; this method does not clear it first.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {

                        // getString throws JSONException for any missing key; the loop stops
                        // there, rows already added stay in the list, and no adapter is set.
                        JSONObject jsonObj = this.activity.jsonArray.getJSONObject(i);
                        TextTriple na = new TextTriple();

                        na.value1 = jsonObj.getString("ServiceName");
                        na.value2 = jsonObj.getString("CreatedBy");
                        na.value3 = jsonObj.getString("CreatedDate");
                        this.activity.serviceOrderList.add(na);

                    }

                    ListView lv_serviceorder = (ListView) this.activity.findViewById(R.id.lv_serviceorders);
                    Resources res = this.activity.getResources();
                    // A new adapter is built over the whole list on each call.
                    NotesAdapter2 bmiList = new NotesAdapter2(this.activity, (ArrayList) this.activity.serviceOrderList, res);
                    lv_serviceorder.setAdapter(bmiList);
                    bmiList.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
