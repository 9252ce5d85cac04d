/*
 * Loads the specialty referral list for the referral screen and shows it. doInBackground only
 * records the HTTP status and body in fields. onPostExecute then runs on the UI thread: it starts
 * a token refresh for a 401, 403 or 500 status, parses the body into PatientRecord3 objects held
 * in the activity, and rebuilds the list adapter, the count text and the click listener. Every
 * result is written into fields of the activity passed to the constructor.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask. doInBackground fetches the referral list with the helper's auth token.
 * onPostExecute rebuilds activity.referrals and the list view on the UI thread.
 */
public class ReferralListLoadTask extends AsyncTask {
    final ReferralIPActivity activity;

    /**
     * Stays 0 if the connection fails before a status arrives, so no refresh branch runs.
     */
    int responseCode = 0;
    /**
     * Stays null when the read fails, which makes onPostExecute skip parsing and leave the shown
     * list as it is.
     */
    String responseBody;

    public ReferralListLoadTask(ReferralIPActivity referralListView) {
        this.activity = referralListView;
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        // Only the first element, the URL, is used.
        try {
            URL url1 = new URL((String) strings[0]);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            con.setRequestProperty("Authorization", activity.helper.getAuthorization());
            // The status is read before getInputStream, so it is recorded even when the body read
            // throws.
            responseCode = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int responseOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(responseOk));
            Log.d("ResponseCode", "HttpOk");

            // For an error status such as 401, getInputStream throws IOException, so responseBody
            // stays null while responseCode holds the status.
            responseBody = ReferralIPActivity.readStream(activity, con.getInputStream());
            Log.v("CatalogClient", responseBody);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is always null; onPostExecute reads the fields instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object aVoid) {
        // Casting null to String is allowed, so this call does not throw.
        super.onPostExecute((String) aVoid);
        // On auth or server errors, pendingRequest is set to "s" and a refresh task is started with the
        // token plus "refresh".
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "s";
            AsyncTask asyncTask1 = new ReferralRefreshTask2( activity);
            asyncTask1.execute(new String[]{activity.helper.getBaseUrl() + "refresh"});
        }

        if (responseBody != null) {
            Log.d("Result", responseBody);

            try {
                // A reply that is not a JSON object, or that lacks the ReferPatientListView array,
                // ends the method with nothing changed.
                activity.responseJson = new JSONObject(responseBody);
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
            // The list is cleared only once the reply has parsed, so a failed request or a bad
            // reply keeps the previous list.
            activity.referrals.clear();
            // rowCount is the array length, which equals referrals.size() only when every element
            // parses.
            activity.rowCount = activity.responseArray.length();
            Log.d("MyDatasize2", String.valueOf(activity.rowCount));
            try {
                if (activity.responseArray != null) {
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject jsonObject = activity.responseArray.getJSONObject(i);

                        PatientRecord3 patientRecord3 = new PatientRecord3();

                        // getString throws if a key is missing. The catch below then stops the
                        // loop, keeping the records added so far and skipping the view updates.
                        String name = jsonObject.getString("Name");
                        patientRecord3.setName(name);

                        String ageObj = jsonObject.getString("AsterID");
                        patientRecord3.setAsterId(ageObj);

                        String GenderObj = jsonObject.getString("Gender");
                        patientRecord3.setGender(GenderObj);

                        String AgeObj = jsonObject.getString("Age");
                        patientRecord3.setAge(AgeObj);

                        String bedNo = jsonObject.getString("BedNo");
                        patientRecord3.setBedNo(bedNo);

                        String encId = jsonObject.getString("EncId");
                        patientRecord3.setEncId(encId);

                        String encNo = jsonObject.getString("EncNo");
                        patientRecord3.setEncNo(encNo);

                        String doctor = jsonObject.getString("Doctor");
                        patientRecord3.setDoctor(doctor);

                        String date = jsonObject.getString("RefDate");
                        patientRecord3.setRefDate(date);

                        activity.referrals.add(patientRecord3);

                    }
                }

                activity.numberLayout.setVisibility(View.VISIBLE);
                activity.totalNumberView.setText("Total Speciality Referrals : " + activity.referrals.size());
                Log.d("Size", String.valueOf(activity.referrals.size()));

                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.listView = (ListView) activity.findViewById(R.id.lv);
                activity.logoView = (ImageView) activity.findViewById(R.id.icon);
                // An empty list gets a different click listener, chosen again on each load.
                if (!activity.referrals.isEmpty()) {
                    activity.listView.setOnItemClickListener(new ReferralItemClickListener(this));
                } else {
                    activity.listView.setOnItemClickListener(new EmptyPatientClickListener(this));
                }
                activity.getResources();

                // A new adapter is built over the activity's list on every load and replaces the
                // previous one.
                activity.listAdapter = new PatientListAdapter(activity, activity, (ArrayList) activity.referrals);

                activity.listView.setAdapter(activity.listAdapter);
                activity.listAdapter.notifyDataSetChanged();

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

}
