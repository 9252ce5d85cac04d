/*
 * Fetches service orders from the URL given as the first parameter, sends the Authorization header
 * from the activity's helper, and lists the results. The body is read in the background into the
 * response field. onPostExecute parses its ServiceOrders array into TextTriple rows of service
 * name, creator and date, shown through NotesAdapter2 in lv_serviceorders, or calls
 * showNoOrdersDialog when the array is empty. JSON errors are printed and end the update.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOrdersLoadTask extends AsyncTask {
    /**
     * Carries the body from doInBackground to onPostExecute; it is null after any IOException, and
     * then all UI work is skipped.
     */
    String response;
    final Doctors_Uhid_IP_ServiceOrdersActivity activity;

    @Override
    protected Object doInBackground(Object[] p) {
        String[] params = (String[]) p;
        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Must be set before getResponseCode, which sends the request; once connected, request
            // headers can no longer be added.
            urlConnection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            StringBuilder sb = new StringBuilder();
            sb.append(urlConnection.getResponseCode());
            sb.append("");
            Log.d("ResponseCode", sb.toString());
            sb = new StringBuilder();
            sb.append(200);
            sb.append("");
            Log.d("ResponseCode", sb.toString());
            Log.d("ResponseCode", "HttpOk");
            // Read through the activity's readResponse; error statuses make getInputStream throw,
            // which leaves response null.
            this.response = Doctors_Uhid_IP_ServiceOrdersActivity.readResponse(this.activity, urlConnection.getInputStream());
            Log.v("CatalogClient", this.response);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // Always null; the result is passed through the response field instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object p) {
        super.onPostExecute((String) p);
        if (this.response != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.response);
            Log.d("Result", sb.toString());
            try {
                this.activity.jsonObject = new JSONObject(this.response);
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
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(this.activity.jsonArray);
                // An empty array prints as "[]", which selects the no-orders dialog.
                if (sb2.toString().equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_Uhid_IP_ServiceOrdersActivity.showNoOrdersDialog(this.activity);
                } else {
                    // Each element needs the string keys ServiceName, CreatedBy and CreatedDate,
                    // and each row is appended to the activity's orderList.
                    for (int i = 0; i < this.activity.jsonArray.length(); i++) {
                        JSONObject oneProperty = this.activity.jsonArray.getJSONObject(i);
                        TextTriple menu2 = new TextTriple();
                        menu2.value1 = oneProperty.getString("ServiceName");
                        menu2.value2 = oneProperty.getString("CreatedBy");
                        menu2.value3 = oneProperty.getString("CreatedDate");
                        this.activity.orderList.add(menu2);
                    }
                    ListView listView = (ListView) this.activity.findViewById(R.id.lv_serviceorders);
                    // The adapter wraps the same orderList instance that the loop filled.
                    BaseAdapter messageRecordAdapter = new NotesAdapter2(this.activity, (ArrayList) this.activity.orderList, this.activity.getResources());
                    listView.setAdapter(messageRecordAdapter);
                    messageRecordAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public ServiceOrdersLoadTask(Doctors_Uhid_IP_ServiceOrdersActivity doctors_Uhid_IP_ServiceOrdersActivity) {
        this.activity = doctors_Uhid_IP_ServiceOrdersActivity;
    }
}
