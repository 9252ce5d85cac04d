/*
 * Refreshes the login token for the vitals screen and, if a vitals save was waiting, sends it
 * again. doInBackground posts to the base URL plus "refresh" with the current authorization header
 * and keeps the body in response. onPostExecute reads the new token, stores it with the Bearer
 * prefix and marks the user as logged in. If pendingRequest is "s", it then starts a
 * SaveVitalsTask2 with every vital sign as a query parameter.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class TokenRefreshTask15 extends AsyncTask<String, Void, String> {
    final IP_VitalsActivity activity;
    /**
     * token starts empty and is set only after a successful parse; response is null when the
     * request fails.
     */
    String response, token = "";

    TokenRefreshTask15(IP_VitalsActivity activity) {
        this.activity=activity;

    }

    @Override
    protected String doInBackground(String... Url) {
        HttpURLConnection connection = null;


        try {
            // The address is always built from the helper's base URL, whatever strings execute
            // receives.
            URL url = new URL(activity.helper.getBaseUrl()+"refresh");
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            connection.connect();
            int statusCode = connection.getResponseCode();
            // An error status makes getInputStream throw an IOException, which leaves response
            // null.
            response = IP_VitalsActivity.readStream(activity,connection.getInputStream());
            System.out.print(response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // Expects {"authorisation":{"token":...}}. If parsing fails, nothing is stored
            // or resent.
            JSONObject obj = new JSONObject(response == null ? "" : response);
            JSONObject authObj = obj.getJSONObject("authorisation");
            token = authObj.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String tokenString1 = "Bearer ";
        // Stores "Bearer <token>" under the "spToken" preference
        ViewUtils.appendAndSave(ViewUtils.newBuilder(tokenString1),token,activity.helper,"spToken");

        // Set only after a token was parsed.
        activity.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must not be null, because equals is called on it; only the value "s"
        // triggers the resend.
        if(activity.pendingRequest.equals("s")){
            try {
                SaveVitalsTask2 saveVitalsTask2 = new SaveVitalsTask2(activity,null);
                // regId, encId and userId must hold decimal integers, and the date-time and pain
                // score are URL-encoded as UTF-8. A non-numeric ID throws NumberFormatException,
                // which is caught and logged, so no save is sent; for example, regId "105" is sent
                // as Regid=105.
                saveVitalsTask2.execute(activity.baseUrl+"SavingPatientVitalDetails?Regid="+Integer.parseInt(activity.regId)+"&Encid="+Integer.parseInt(activity.encId)+"&Vtime="+ URLEncoder.encode(activity.vitalsDateTime, "UTF-8")+"&Temp="+activity.temperatureText+"&Pulse="+ activity.pulseText+"&Systole="+ activity.systolicText+"&Diastole="+ activity.diastolicText+"&PSpo2="+ activity.spo2Text +"&Height="+ activity.heightText+"&Weight="+ activity.weightText+"&Bmi="+ activity.bmi +"&PainScore="+ URLEncoder.encode(activity.painScoreText, "UTF-8")+"&PResp="+ activity.respirationText+"&PBsa="+ activity.bsa+"&Encby="+Integer.parseInt(activity.userId)+"&pRtnVal=0");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
