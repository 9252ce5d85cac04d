/*
 * Loads the inpatient referral list in the background, then on the UI thread rebuilds the
 * activity's referral entries, count label and list view from the reply. doInBackground records
 * the status code and the body in fields. onPostExecute's parameter, which is always null and
 * shadows the result field, is ignored; the body is read through this.result. A 401, 403 or 500
 * reply starts ReferralRefreshTask2 with pendingRequest set to "p". Any body that was read is
 * parsed from its ReferPatientListView array into PatientRecord3 entries.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralListTask extends AsyncTask<String, Void, String>
{
    public ReferralListTask(ReferralIPActivity activity) {
        // 0 stands for no status received, and it triggers no refresh.
        responseCode = 0;
        this.activity = activity;
    }
    @Override
    protected String doInBackground(String ... urls) {
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            // Kept for onPostExecute's refresh check.
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // Read regardless of the status; an IOException here is only printed and leaves result
            // null.
            Log.v("CatalogClient", result = ReferralIPActivity.readStream(activity, urlConnection.getInputStream()));
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED||responseCode == HttpURLConnection.HTTP_FORBIDDEN||responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) /* unauthorized, forbidden or server error */
        {
            /*Fetch new token */
            activity.pendingRequest = "p";
            new ReferralRefreshTask2(activity).execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }

        // this.result is the body field, not the null argument of the same name.
        if(this.result != null) {
            Log.d("Result", this.result);
            try {
                // A body that is not a JSON object, or that lacks ReferPatientListView, returns
                // early and leaves the previous entries and labels untouched.
                activity.responseJson = new JSONObject(this.result);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.responseArray = activity.responseJson.getJSONArray("ReferPatientListView");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Cleared only once the reply has parsed, so a failed fetch or a bad reply keeps the
            // old entries.
            activity.referrals.clear();
            // Recorded before any item is read, so it can exceed the number of referrals if the
            // loop stops on a bad item.
            activity.rowCount = activity.responseArray.length();
            Log.d("MyDatasize2", String.valueOf(activity.rowCount));
            try {

                if (activity.responseArray != null) {

                    // Each item needs all nine keys read below. A missing key throws and skips the
                    // rest of this block, so the count label and the list are not refreshed.
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject c = activity.responseArray.getJSONObject(i);

                        // Storing each json item in variable
                        PatientRecord3 referral = new PatientRecord3();
                        referral.patientName = c.getString("Name");
                        referral.uhid = c.getString("AsterID");
                        referral.gender = c.getString("Gender");
                        referral.age = c.getString("Age");
                        referral.bedNo = c.getString("BedNo");
                        referral.encId = c.getString("EncId");
                        referral.encNo = c.getString("EncNo");
                        referral.doctorName = c.getString("Doctor");
                        // The server's RefDate is stored as admissionDateTime.
                        referral.admissionDateTime = c.getString("RefDate");
                        activity.referrals.add(referral);
                    }
                }

                activity.numberLayout.setVisibility(View.VISIBLE);
                // For example, four parsed items give the label "Total IP Referrals : 4".
                activity.totalNumberView.setText("Total IP Referrals : " + activity.referrals.size());
                Log.d("Size", String.valueOf(activity.referrals.size()));
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.listView = activity.findViewById(R.id.lv);
                activity.logoView = activity.findViewById(R.id.icon);
                // The click behaviour depends on whether any referral was parsed. An empty list
                // gets NoPatientsClickListener2 and a non-empty one gets
                // ReferralItemClickListener6; both receive this task.
                if (!activity.referrals.isEmpty()) {
                    activity.listView.setOnItemClickListener(new ReferralItemClickListener6(this));
                } else {
                    activity.listView.setOnItemClickListener(new NoPatientsClickListener2(this));

                }

                activity.getResources();

                // The adapter wraps activity.referrals directly, so it shows the entries just
                // added.
                activity.listAdapter = new PatientListAdapter(activity, activity, (ArrayList) activity.referrals);
                activity.listView.setAdapter(activity.listAdapter);
                activity.listAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    final ReferralIPActivity activity;

    int responseCode;

    /**
     * Holds the body read in doInBackground for onPostExecute; it is not the value AsyncTask
     * passes along.
     */
    String result;
}
