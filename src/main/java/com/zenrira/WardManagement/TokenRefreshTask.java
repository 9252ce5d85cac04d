/*
 * Fetches a fresh bearer token and then replays whichever request was waiting on it.
 * doInBackground POSTs to the refresh endpoint with the current authorization and keeps the raw
 * reply in responseBody. onPostExecute parses the token from that reply and saves it with a Bearer
 * prefix under spToken. It then marks the user as logged in and uses the activity's pendingRequest
 * to restart the specialities, save or doctors task.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.builder.ViewUtils;

/**
 * Requests a new token, stores it, then repeats the call that needed it as chosen by pendingRequest.
 */
class TokenRefreshTask extends AsyncTask {
    String responseBody;
    String token = "";
    final Ward_ReferralRequestActivity activity;

    TokenRefreshTask(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] tokenUrl) {
        try {
            // The URL passed to execute is ignored; the refresh URL is always the base URL plus
            // "refresh".
            URL url = new URL(this.activity.dataHelper.getBaseUrl() + "refresh");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Authorization", this.activity.dataHelper.getAuthorization());
            conn.connect();
            // The status code is not checked; an error status makes getInputStream throw, which
            // leaves responseBody null.
            conn.getResponseCode();

            this.responseBody = Ward_ReferralRequestActivity.readStreamText(this.activity, conn.getInputStream());
            System.out.print(this.responseBody);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null, so onPostExecute works from the responseBody field instead of its
        // argument.
        return null;
    }

    @Override
    protected void onPostExecute(Object s) {
        super.onPostExecute((String) s);
        try {
            // If parsing fails, nothing is stored as spToken and nothing is resent.
            JSONObject jsonObject = new JSONObject(this.responseBody == null ? "" : this.responseBody);
            // Expects a reply shaped like {"authorisation": {"token": ...}}; a missing key also
            // throws JSONException and stops here.
            this.token = jsonObject.getJSONObject("authorisation").getString("token");
            System.out.print(this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The token is stored as "Bearer " followed by the token, e.g. abc becomes "Bearer abc".
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.dataHelper, "spToken");
        this.activity.dataHelper.putBoolean("spSudahLogin", true);

        // Any pendingRequest other than g, s or d stores the token and resends nothing.
        if (this.activity.pendingRequest.equals("g")) {
            new ReferralSpecialtiesTask(this.activity).execute(new String[]{ViewUtils.concat(ViewUtils.newBuilder(""), this.activity.baseUrl, "SpecialityMastersMethod")});
        } else if (this.activity.pendingRequest.equals("s")) {
            try {
                // Rebuilds the same save URL as ConfirmSaveListener from the activity fields, so
                // those fields must still hold the submitted values.
                new SaveReferralTask(this.activity, null).execute(new String[]{this.activity.baseUrl +"SavingIPReferralRequest?RequestId=0&EncId="+Integer.parseInt(URLEncoder.encode(this.activity.encounterId, "UTF-8"))+"&RefDoctId="+Integer.parseInt(URLEncoder.encode(this.activity.referDoctorId, "UTF-8"))+"&Notes="+URLEncoder.encode(this.activity.notesText, "UTF-8")+"&Urgent="+this.activity.priorityCode+"&Active="+Byte.parseByte("1")+"&Encodedby=0"});

            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        } else if (this.activity.pendingRequest.equals("d")) {
            try {
                new ReferralDoctorsTask(this.activity).execute(new String[]{this.activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(this.activity.specialityId, "UTF-8")});
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
            }
        }
    }
}
