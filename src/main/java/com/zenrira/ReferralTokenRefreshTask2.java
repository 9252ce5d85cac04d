/*
 * Renews the login token for the referral request screen and then resends the request that was
 * waiting on it. doInBackground posts to the base URL plus "refresh" with the current
 * Authorization header and keeps the reply body in the response field rather than returning it.
 * onPostExecute reads authorisation.token from that body, saves it with a "Bearer " prefix under
 * "spToken", and sets "spSudahLogin" to true. It then uses activity.pendingRequest to pick the
 * follow-up task. "d" reloads speciality masters, "h" reloads the doctors for
 * activity.selectedSpecialityId, and "s" resubmits the referral.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ReferralTokenRefreshTask2 extends AsyncTask<String, Void, String> {
    final Doctors_NameSearch_IP_ReferralRequestActivity activity;
    /**
     * Set only in doInBackground, and read by onPostExecute in place of the always-null result.
     */
    String response;
    String token = "";

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(this.activity.activityHelper.getBaseUrl() + "refresh").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", this.activity.activityHelper.getAuthorization());
            urlConnection.connect();
            // The status code is not checked; for error statuses HttpURLConnection.getInputStream
            // throws an IOException, so response stays null and onPostExecute returns early.
            urlConnection.getResponseCode();
            this.response = Doctors_NameSearch_IP_ReferralRequestActivity.readStream(this.activity, urlConnection.getInputStream());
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
        if (this.response == null) {
            return;
        }
        try {
            // If the reply lacks authorisation.token, nothing is saved and nothing is resent.
            this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.activityHelper, "spToken");
        this.activity.activityHelper.putBoolean("spSudahLogin", true);
        // Any pendingRequest other than "d", "h" or "s" saves the token but sends nothing.
        if (this.activity.pendingRequest.equals("d")) {
            new SpecMastersTask(this.activity).execute(new String[]{ViewUtils.concat(ViewUtils.newBuilder(""), this.activity.baseUrl, "SpecialityMastersMethod")});
            return;
        }
        if (this.activity.pendingRequest.equals("h")) {
            try {
                // The speciality id is URL-encoded before it is appended as the SpecId query
                // value.
                new CatalogFetchTask(this.activity).execute(new String[]{this.activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(this.activity.selectedSpecialityId, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        } else if (this.activity.pendingRequest.equals("s")) {
            try {
                // encId and selectedDoctorId must be digit strings, since Integer.parseInt reads
                // them; for encId "12", doctor "7" and notes "needs review" the query holds
                // EncId=12&RefDoctId=7&Notes=needs+review, Active=1 and Encodedby=0.
                Log.d("url", this.activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId=" + Integer.parseInt(URLEncoder.encode(this.activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(this.activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(this.activity.notes, "UTF-8") + "&Urgent=" + this.activity.referralType + "&Active=" + ((int) Byte.parseByte("1")) + "&Encodedby=0");
                // The same URL is built again here and passed to SaveAndOpenMenuTask, so any
                // change to the query must be made in both lines.
                new SaveAndOpenMenuTask(this.activity, null).execute(this.activity.baseUrl + "SavingIPReferralRequest?RequestId=0&EncId=" + Integer.parseInt(URLEncoder.encode(this.activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(this.activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(this.activity.notes, "UTF-8") + "&Urgent=" + this.activity.referralType + "&Active=" + ((int) Byte.parseByte("1")) + "&Encodedby=0");
            } catch (UnsupportedEncodingException e4) {
                e4.printStackTrace();
            }
        }
    }

    ReferralTokenRefreshTask2(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
