/*
 * Refreshes the session token, then resumes a queued provisional diagnosis load. doInBackground
 * posts to the helper's base URL plus "refresh" and keeps the body in the response field; its urls
 * argument and return value are unused. onPostExecute reads authorisation.token and passes "Bearer
 * " and the token to ViewUtils.appendAndSave with "spToken". It then sets "spSudahLogin" and, when
 * the activity's pendingRequest is "d", starts ProvisionalDiagnosisTask5.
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

class DoctorsOpProvDiagnosisTokenTask extends AsyncTask<String, Void, String>
{
    final Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity;
    String response;
    /**
     * token stays empty unless parsing succeeds, and in that case the method returns before using
     * it.
     */
    String token = "";

    protected String doInBackground(String... urls)
    {
        try
        {
            // The refresh endpoint comes from helper.getBaseUrl(), while the follow-up request
            // below is built from activity.baseurl.
            URL url = new URL((new StringBuilder(String.valueOf(activity.helper.getBaseUrl()))).append("refresh").toString());
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            urlConnection.connect();
            // The status code is not checked; for codes of 400 and above getInputStream throws
            // IOException, so response stays null and onPostExecute stops at its null check.
            urlConnection.getResponseCode();

            response = Doctors_Uhid_OP_ProvisionalDiagnosisActivity.readResponse(activity, urlConnection.getInputStream());
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result)  {
        super.onPostExecute(result);
        try {
            if (response == null) throw new JSONException("No response");
            JSONObject jsonObject1 = new JSONObject(response);
            JSONObject jsonObject2 = jsonObject1.getJSONObject("authorisation");
            // If parsing throws JSONException, nothing is stored and nothing is resent.
            token = jsonObject2.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        };

        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
        // The login flag is set only after a token was parsed.
        activity.helper.putBoolean("spSudahLogin", true);


        // pendingRequest must be non-null here, or equals throws. For an encid of "12 3" the query
        // becomes ProvDiagnosis?EncId=12+3.
        if (activity.pendingRequest.equals("d")) {
            try {

                Log.d("DoctorID", activity.DoctorID);

                String s = new StringBuilder(activity.baseurl).append("ProvDiagnosis?EncId=")
                        .append(URLEncoder.encode(activity.encid,  "UTF-8")).toString();
                new ProvisionalDiagnosisTask5(activity).execute(new String[]{s});
            }catch (UnsupportedEncodingException e1) {
                Log.d("Test", "2");
                e1.printStackTrace();
            }

        }
    }

    DoctorsOpProvDiagnosisTokenTask(Doctors_Uhid_OP_ProvisionalDiagnosisActivity doctors_uhid_op_provisionaldiagnosisactivity)
    {
        activity = doctors_uhid_op_provisionaldiagnosisactivity;
        response = null;
    }
}
