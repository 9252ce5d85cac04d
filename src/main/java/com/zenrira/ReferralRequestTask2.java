/*
 * Loads the doctors list with an authorized GET and fills two activity lists in step: doctor names
 * go into doctorList and ReferralDoctor ids into resultList. The body is kept only for HTTP 200.
 * Any other status or I/O failure leaves response null, and then onPostExecute changes nothing, so
 * the lists keep their earlier contents.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralRequestTask2 extends AsyncTask<String, String, String> {

    final Doctors_Uhid_IP_ReferralRequestActivity activity;
    String response;

    public ReferralRequestTask2(Doctors_Uhid_IP_ReferralRequestActivity referralRequestActivity) {
        super();
        activity = referralRequestActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
            con.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            int statusCode = con.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                response = Doctors_Uhid_IP_ReferralRequestActivity.readStreamLines(this.activity, con.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The return value is unused; onPostExecute reads the response field.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if(this.response != null) {
            Log.d("Result", this.response);
            JSONObject responseObject = null;
            JSONArray responseArray = null;
        try {
            responseObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Without a SpecDoctors array, the lists are still cleared below and stay empty.
            responseArray = responseObject.getJSONArray("SpecDoctors");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Both lists are cleared before each load, so a row's position names its doctor.
            activity.doctorList.clear();
            activity.resultList.clear();
            if (responseArray != null) {
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject object = responseArray.getJSONObject(i);
                    // The name is added before DoctId is read, so a row missing DoctId leaves
                    // doctorList one entry longer than resultList and stops the loop.
                    activity.doctorList.add(object.getString("DoctName"));
                    ReferralDoctor doctor_names = new ReferralDoctor();
                    // Only the id is stored on ReferralDoctor; the name lives only in doctorList
                    // at the same index.
                    doctor_names.id = object.getString("DoctId");
                    String sde;
                    sde = object.getString("DoctName");
                    activity.resultList.add(doctor_names);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    }

}
