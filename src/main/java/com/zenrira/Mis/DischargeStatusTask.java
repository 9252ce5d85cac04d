/*
 * Loads discharge status counts for MisDischargecountActivity. onPreExecute shows a progress
 * dialog that cannot be cancelled. doInBackground sends a GET to the first argument with the
 * stored Authorization header and keeps the response code and body. onPostExecute parses the body
 * into DischargeStatus rows and binds them to the list view. A 401, 403 or 500 code starts
 * DischargeTokenRefreshTask, which repeats this request after saving a new token. All results are
 * written into fields of the activity, which this task and its click listeners share.
 */
package com.zenrira.Mis;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrira.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DischargeStatusTask extends AsyncTask {
    final MisDischargecountActivity activity;
    /**
     * Stays 0 if the connection fails before a status arrives, and 0 matches none of the retry
     * codes.
     */
    int responseCode = 0;
    /**
     * Stays null when reading fails, and onPostExecute then skips parsing.
     */
    String responseBody;



    public DischargeStatusTask(MisDischargecountActivity dischrageCountActivity) {
        this.activity = dischrageCountActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers pass a single String[] to execute, so the varargs array casts back to String[].
        String[] args = (String[])params;

        try {
            URL url = new URL(args[0]);
            Log.v("url", args[0]);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestProperty("Authorization", activity.prefs.getAuthorization());
            // getResponseCode sends the request. For an error status such as 401, getInputStream
            // below throws IOException, so responseBody stays null while responseCode still
            // reaches onPostExecute.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            InputStream inputStream = connection.getInputStream();
            String responseText = MisDischargecountActivity.readResponseText(activity, inputStream);
            responseBody = responseText;

            Log.v("CatalogClient", responseText);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Results travel through responseCode and responseBody, not through the return value.
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute((String) result);

        // The dialog is dismissed first so that every path below, including the early returns,
        // leaves it closed.
        activity.progressDialog.dismiss();

        // Old rows are cleared and the adapter is notified before parsing, so a failed load shows
        // an empty list instead of stale rows.
        activity.items.clear();
        if (activity.listAdapter != null) {
            activity.listAdapter.notifyDataSetChanged();
        }


        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest "i" tells DischargeTokenRefreshTask to rerun this request after
            // refreshing.
            activity.pendingRequest = "i";
            DischargeTokenRefreshTask tokenRefreshTask = new DischargeTokenRefreshTask(activity);
            tokenRefreshTask.execute(new String[]{activity.prefs.getBaseUrl()+"refresh"});
        }

        if (responseBody != null) {



            Log.d("Result", responseBody);

            try {
                // An unparsable body returns here and leaves the list empty.
                activity.responseObject = new JSONObject(responseBody);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            try {
                // A body without a DischargeStatus array also returns here.
                activity.responseArray = activity.responseObject.getJSONArray("DischargeStatus");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }



            // statusCount is the raw array length, taken before any row is parsed.
            activity.statusCount = activity.responseArray.length();
            Log.d("MyDatasize1", String.valueOf(activity.statusCount));


            try {
                if (activity.responseArray != null) {
                    // A row missing any of the five keys throws and ends the loop. Rows added
                    // before it stay in items, but the adapter setup below is skipped.
                    for (int i = 0; i < activity.responseArray.length(); i++) {

                        JSONObject jsonobject = activity.responseArray.getJSONObject(i);
                        DischargeStatus dischargeStatusData = new DischargeStatus();
                        //Retrieve The Values
                        dischargeStatusData.status = jsonobject.getString("Status");
                        dischargeStatusData.previousCount = jsonobject.getString("Prevstcount");
                        dischargeStatusData.currentCount = jsonobject.getString("Curstcount");
                        // StatusCount is read but not stored; a missing key still throws.
                        String StatusCount = jsonobject.getString("StatusCount");
                        dischargeStatusData.statusId = jsonobject.getString("Statusid");

                        //Add to List ArrayList
                        activity.items.add(dischargeStatusData);
                    }
                }
                Log.d("Size", String.valueOf(activity.items.size()));
                //Listview Results
                activity.listView = (ListView) activity.findViewById(R.id.lv);
                activity.placeholderImage = (ImageView) activity.findViewById(R.id.icon);
                // An empty result gets EmptyListClickListener, which only shows a toast.
                if(!activity.items.isEmpty()) {
                    activity.listView.setOnItemClickListener(new DischargeItemClickListener(this));
                }
                else {
                    activity.listView.setOnItemClickListener(new EmptyListClickListener(this));
                }
                Resources res = activity.getResources();
                // A new adapter is built on every load, over the same items list.
                activity.listAdapter = new FirstCountAdapter(activity, (ArrayList) activity.items, res);
                activity.listView.setAdapter(activity.listAdapter);
                activity.listAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }



    }

}
