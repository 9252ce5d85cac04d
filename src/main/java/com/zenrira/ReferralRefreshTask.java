/*
 * Refreshes the access token for the referral request screen, then resumes the request that was
 * waiting for it. doInBackground POSTs to the session's base URL plus "refresh" with the current
 * Authorization header and keeps the body in responseJson. onPostExecute reads
 * authorisation.token, passes "Bearer " and the token to ViewUtils.appendAndSave under spToken,
 * and sets spSudahLogin to true. It then starts one follow-up task chosen by pendingRequest: "g"
 * runs ReferralSpecialtyTask, "s" runs ReferralRequestSaveTask and "d" runs IPReferralDoctorsTask.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask which is invoked when refreshing the Token
 */

class ReferralRefreshTask extends
        AsyncTask<String, Void, String> {
    /**
     * Same refresh flow as RefreshTokenTask4, but bound to the referral screen and branching on
     * pendingRequest.
     */
    final IP_ReferralRequestActivity activity;
    /**
     * Starts empty and is overwritten only when parsing finds authorisation.token.
     */
    String token="";
    /**
     * Body of the refresh reply; it stays null when the request or the read fails.
     */
    String responseJson;

    ReferralRefreshTask(IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {

        try {
            URL url = new URL(this.activity.sessionHelper.getBaseUrl() + "refresh");
            HttpURLConnection urlConnection = (HttpURLConnection)
                    url.openConnection();
            // No body is written, so the request carries only the Authorization and JSON content
            // headers.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connect and read each time out after 10000 ms (10 s); a timeout surfaces as an
            // IOException, caught below.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", this.activity.sessionHelper.getAuthorization());
            urlConnection.connect();
            // The status value is discarded; with an error status getInputStream throws
            // IOException, so responseJson stays null.
            urlConnection.getResponseCode();
            InputStream is = urlConnection.getInputStream();
            responseJson = IP_ReferralRequestActivity.readInputStream(this.activity, is);
        }

        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // The result is always null; onPostExecute reads responseJson instead.
        return null;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // A null body becomes "", which JSONObject rejects with JSONException, so a failed
            // request ends in the catch and no follow-up task runs.
            JSONObject jsonObject = new JSONObject(responseJson == null ? "" : responseJson);
            JSONObject jObj = jsonObject.getJSONObject("authorisation");
            token = jObj.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Stores the token only if parsing succeeded; otherwise nothing is stored or resent.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, this.activity.sessionHelper,"spToken");
        this.activity.sessionHelper.putBoolean("spSudahLogin",true);
        // pendingRequest must be non-null, or equals throws NullPointerException; a value other
        // than g, s or d starts nothing.
        if(this.activity.pendingRequest.equals("g"))
        {
            // serviceUrl serves as the URL prefix in all three branches.
            new ReferralSpecialtyTask(this.activity).execute(ViewUtils.concat(ViewUtils.newBuilder(""), this.activity.serviceUrl, "SpecialityMastersMethod"));
        }

        else if(this.activity.pendingRequest.equals("s"))
        {

            try {
                // RequestId and Encodedby are sent as 0, and Active as 1. encId and selectedDoctorId
                // must parse as int, or NumberFormatException escapes onto the UI thread.
                new ReferralRequestSaveTask(this.activity,null).execute(this.activity.serviceUrl + "SavingIPReferralRequest" + "?RequestId=" +  0 +
                        "&EncId=" + Integer.parseInt(URLEncoder.encode(this.activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(this.activity.selectedDoctorId, "UTF-8")) + "&Notes="
                        + URLEncoder.encode(String.valueOf(this.activity.reasonText), "UTF-8") + "&Urgent=" + this.activity.index + "&Active=" + Byte.parseByte("1") + "&Encodedby=" + 0);
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this branch does not run in practice; if it did,
                // no save would be sent.
                e.printStackTrace();

            }

        }

        else if(this.activity.pendingRequest.equals("d"))
        {
            try {
                // specializationId is URL-encoded before being appended.
                new IPReferralDoctorsTask(this.activity).execute(this.activity.serviceUrl + "SpecialityDoctorsLis" +
                        "?SpecId=" + URLEncoder.encode(this.activity.specializationId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // As above, this cannot occur with UTF-8, and if it did no doctor list would be
                // loaded.
                e.printStackTrace();

            }

        }

    }

}
