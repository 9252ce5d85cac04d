/*
 * Loads the day's OP patient list from the URL passed as the first parameter, sending the
 * Authorization value from activity.helper. doInBackground only records responseCode and the raw
 * body in fields. onPostExecute runs on the UI thread, reads those fields and fills
 * OPMgmtActivity's static responseJson, patientArray, patientCount, records and adapter. It then
 * switches the activity's views between the empty and list layouts and sets the list's click
 * listener. A 401, 403 or 500 status starts one token refresh, limited by the static
 * refreshPending flag.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpPatientsFetchTask extends AsyncTask {
    final OPMgmtActivity activity;
    /**
     * This stays 0 if the connection fails before a status arrives, so no refresh is started in
     * that case.
     */
    int responseCode = 0;
    // Set when a load starts a refresh; the next load to finish clears it without refreshing again.
    private static boolean refreshPending = false;
    /**
     * This is null when nothing was read. onPostExecute then does nothing past the refresh check.
     */
    String result;


    public OpPatientsFetchTask(OPMgmtActivity activity_OPMgmtActivity) {
        activity = activity_OPMgmtActivity;
    }

    protected Object doInBackground(Object[] params) {
        URL url;
        Log.d("Before try", "background");
        try {
            // params must be a String[] with the URL at index 0.
            url = new URL(((String[]) params)[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For a status of 400 or above, getInputStream throws an IOException. result then
            // stays null while responseCode keeps the status, so the refresh branch still runs.
            InputStream content = connection.getInputStream();
            result = OPMgmtActivity.readStream(content);
            Log.v("CatalogClient", result);
        } catch (MalformedURLException e) {
            Log.d("0", String.valueOf(e));
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("1", String.valueOf(e));
            e.printStackTrace();
        }
        // The return value is unused; results travel through responseCode and result.
        return null;

    }


    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // pendingRequest is set before the refresh task starts, so that task can see which screen
        // asked for it. A load that follows a refresh starts no second one.
        boolean afterRefresh = refreshPending;
        refreshPending = false;
        // Example: a 403 with refreshPending false starts a refresh and sets the flag. The next
        // load, even if it gets 403 again, clears the flag and stops.
        if ((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh) {
            refreshPending = true;
            activity.pendingRequest = "o";
            // The method does not return after starting the refresh, so any body already read is
            // still parsed below.
            new OpMgmtTokenFetchTask(activity).execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }
        if (this.result != null) {
            Log.d("Result", this.result);
            try {
                // If parsing fails, the method returns before records is touched, so views and the
                // list stay as they were.
                OPMgmtActivity.responseJson = new JSONObject(this.result);
                Log.d("Parent Object", String.valueOf(OPMgmtActivity.responseJson));
            } catch (JSONException e) {
                Log.d("Jsonexceptn", String.valueOf(e));
                e.printStackTrace();
                return;
            }

            try {
                // A missing "DrOPPatients" key also returns early, leaving the previous list.
                OPMgmtActivity.patientArray = OPMgmtActivity.responseJson.getJSONArray("DrOPPatients");
                Log.d("ParentArray", String.valueOf(OPMgmtActivity.patientArray));

            } catch (JSONException e) {

                e.printStackTrace();
                return;
            }
            // Clearing makes a reload replace the list rather than add to it. The clear only
            // happens when a body was read and parsed, so a failed request keeps the previous list.
            OPMgmtActivity.records.clear();
            // This is the raw array length, counting rows that are later skipped.
            OPMgmtActivity.patientCount = OPMgmtActivity.patientArray.length();
            Log.d("MyDatasize", String.valueOf(OPMgmtActivity.patientCount));
            try {
                // Comparing the string form to "[]" is the same as checking for length 0.
                if (String.valueOf(OPMgmtActivity.patientArray).equals("[]")) {
                    Log.d("Test", "0");
                    activity.firstView.setVisibility(View.GONE);
                    activity.greyDivider.setVisibility(View.VISIBLE);
                    activity.totalLayout.setVisibility(View.VISIBLE);

                    activity.listLayout.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(activity, "No patients found for the selected date " + OPMgmtActivity.displayDate, Toast.LENGTH_SHORT);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    OPMgmtActivity.totalView.setText("No Patients");

                } else {

                    // Each row needs all nine keys. A row missing one is skipped.
                    for (int i = 0; i < OPMgmtActivity.patientArray.length(); i++) {
                        // getJSONObject sits outside the inner try. A non-object element throws to
                        // the outer catch, which ends the loop and skips the views, the listener
                        // and the adapter.
                        JSONObject e = OPMgmtActivity.patientArray.getJSONObject(i);

                        AppointmentRecord item = new AppointmentRecord();
                        try {

                        item.uhid =e.getString("ASTERID");

                        item.patientName =e.getString("PATIENTNAME");


                        item.gender =e.getString("GENDER");


                        item.age =e.getString("AGE");

                        item.appointmentTime =e.getString("VISITDATE");


                        item.visitType =e.getString("VISIT_TYPE");


                        item.regId =e.getString("REGID");


                        item.encId =e.getString("ENCID");


                        item.encNo =e.getString("ENCNO");


                        OPMgmtActivity.records.add(item);
                        } catch (JSONException ex) {
                            Log.d("Jsonexceptn", String.valueOf(ex));
                        }


                    }
                    Log.d("Size", String.valueOf(OPMgmtActivity.records.size()));
                    OPMgmtActivity.resources = activity.getResources();

                    activity.firstView.setVisibility(View.VISIBLE);
                    activity.listLayout.setVisibility(View.VISIBLE);

                    activity.greyDivider.setVisibility(View.VISIBLE);

                    activity.totalLayout.setVisibility(View.VISIBLE);
                    // The total uses records.size(), not patientCount. For example, 5 rows with
                    // one missing AGE shows "Total Patients : 4".
                    OPMgmtActivity.totalView.setText("Total Patients : " + String.valueOf(OPMgmtActivity.records.size()));
                    Log.d("lstdata", String.valueOf(OPMgmtActivity.records));

                }

                // An empty list gets a different click listener, so taps never index into an empty
                // records.
                if (!OPMgmtActivity.records.isEmpty()) {
                    activity.listView.setOnItemClickListener(new PatientItemClickListener2(this));
                } else {
                    activity.listView.setOnItemClickListener(new NoPatientsClickListener(this));
                }
                // A new adapter is built on each load over the same static records list.
                OPMgmtActivity.adapter = new AppointmentListAdapter(activity, activity, (ArrayList<AppointmentRecord>) OPMgmtActivity.records);

                activity.listView.setAdapter(OPMgmtActivity.adapter);
                OPMgmtActivity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {


                e.printStackTrace();
            }
        }
    }


}
