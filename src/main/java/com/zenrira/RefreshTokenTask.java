/*
 * Refreshes the token for the inpatient history screen by POSTing to the helper's base URL plus
 * "refresh" with the current authorization and JSON headers. On success it saves the token with a
 * "Bearer " prefix under "spToken" and sets "spSudahLogin" to true. When pendingRequest is "d" it
 * then reloads the history through PatientHistoryTask2; any other value starts nothing. The reply
 * passes from the background phase through responseBody.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.builder.ViewUtils;

class RefreshTokenTask extends AsyncTask {
   final Doctors_NameSearch_IP_PatientHistoryActivity activity;
   String responseBody;
   String token = "";

   @Override
   protected Object doInBackground(Object[] params) {
      String[] urls = {(String) params[0]};

      try {
         // The URL comes from the helper, not from the task parameters.
         String url = activity.helper.getBaseUrl() + "refresh";
         java.net.URL refreshUrl = new URL(url);
         HttpURLConnection connection = (HttpURLConnection)refreshUrl.openConnection();
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
         connection.connect();
         connection.getResponseCode();
         // An error status makes this throw IOException, which is caught below and leaves
         // responseBody null.
         InputStream inputStream = connection.getInputStream();
         this.responseBody = Doctors_NameSearch_IP_PatientHistoryActivity.readResponse(this.activity, inputStream);
         System.out.print(responseBody);
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return null;
   }

   protected void onPostExecute(Object result) {
      super.onPostExecute((String)result);

      // A failed request returns here, so nothing is saved and no reload starts.
      if (responseBody == null) {
         return;
      }

      try {
         // The token is read from authorisation.token. If parsing fails, nothing is saved and the
         // steps below are skipped.
         JSONObject jsonObject = new JSONObject(responseBody);
         JSONObject jsonObject1 = jsonObject.getJSONObject("authorisation");
         token = jsonObject1.getString("token");
         System.out.print(token);

      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }

      StringBuilder builder = ViewUtils.newBuilder("Bearer ");

      ViewUtils.appendAndSave(builder, token, activity.helper, "spToken");

      activity.helper.putBoolean("spSudahLogin", true);

      // pendingRequest must not be null here, since equals is called on it.
      if (activity.pendingRequest.equals("d")) {
         try {
            Log.d("DoctorID",activity.doctorId);
            PatientHistoryTask2 task = new PatientHistoryTask2(activity);
            // An encId of "55" gives baseUrl followed by "PatientHistory?EncId=55".
            task.execute(new String[]{activity.baseUrl + "PatientHistory?EncId=" + URLEncoder.encode(activity.encId, "UTF-8")});
         } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
         }
      }

   }

   RefreshTokenTask(Doctors_NameSearch_IP_PatientHistoryActivity activity) {
      this.activity = activity;
   }
}
