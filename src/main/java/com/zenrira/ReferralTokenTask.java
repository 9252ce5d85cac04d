/*
 * Serves the referral request screen: POSTs to the helper's base URL plus "refresh" with the
 * current authorization header and reads authorisation.token from the JSON reply. On success it
 * saves the token with "Bearer " under "spToken", sets "spSudahLogin" to true and then starts the
 * task matching pendingRequest. The reply passes between phases through responseBody, and
 * doInBackground always returns null.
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

/**
 * Refreshes the token, stores it, then resumes the request named by pendingRequest: "s" loads
 * specialities, "d" loads a speciality's doctors, "r" saves a referral.
 */
class ReferralTokenTask extends AsyncTask {
   final OPMgmt_ReferralRequestActivity activity;
   String responseBody;
   String token = "";

   @Override
   protected Object doInBackground(Object[] params) {
      String[] urls = (String[])params;

      try {
         // The URL comes from the helper, not from the task parameters.
         java.net.URL url = new URL(activity.helper.getBaseUrl() +"refresh");
         HttpURLConnection connection = (HttpURLConnection)url.openConnection();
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
         this.responseBody = OPMgmt_ReferralRequestActivity.readAllLines(this.activity, inputStream);
         System.out.print(this.responseBody);
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return null;
   }

   protected void onPostExecute(Object result) {
      super.onPostExecute((String)result);

      try {
         // A null body becomes "", which JSONObject rejects with JSONException, so a failed
         // request takes the early return.
         JSONObject response = new JSONObject(this.responseBody == null ? "" : this.responseBody);
         JSONObject authorisation = response.getJSONObject("authorisation");
         // If parsing fails, nothing is saved and the steps below are skipped.
         this.token = authorisation.getString("token");
         System.out.print(this.token);
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }

      StringBuilder builder = ViewUtils.newBuilder("Bearer ");
      // Saving happens before any follow-up task is started below.
      ViewUtils.appendAndSave(builder, this.token, activity.helper, "spToken");
      activity.helper.putBoolean("spSudahLogin", true);
      // pendingRequest must not be null here, since equals is called on it.
      if (activity.pendingRequest.equals("s")) {
         SpecialtyLoadTask
                  specialtyTask = new SpecialtyLoadTask(activity);
         // The speciality masters URL is baseUrl followed by "SpecialityMastersMethod", joined
         // through ViewUtils.concat.
         specialtyTask.execute(new String[]{ViewUtils.concat(ViewUtils.newBuilder(""), activity.baseUrl, "SpecialityMastersMethod")});
      } else {
         // Any pendingRequest other than "s", "d" or "r" starts nothing after the token is saved.
         UnsupportedEncodingException encodingError;
         if (activity.pendingRequest.equals("d")) {
            try {
               SpecDoctorsTask
                        doctorsTask = new SpecDoctorsTask(activity);
               // The selected speciality id is URL-encoded into SpecId.
               doctorsTask.execute(new String[]{activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.selectedSpecialityId, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
               // UTF-8 is always supported by Java, so this catch is not expected to run.
               encodingError = e;
               encodingError.printStackTrace();
            }
         } else if (activity.pendingRequest.equals("r")) {
            try {
               // encId and selectedDoctorId must be numeric. Otherwise parseInt throws
               // NumberFormatException, which nothing here catches. Encoding leaves digit strings
               // unchanged.
               Log.d("url", activity.baseUrl + "SavingIPReferralRequest" + "?RequestId=" + "0" + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(activity.pendingRemark, "UTF-8") + "&Urgent=" + activity.urgencyCode + "&Active=" + Byte.parseByte("1") + "&Encodedby=0");
               SaveReferralTask
                        saveTask = new SaveReferralTask(activity,null);
               saveTask.execute(new String[]{activity.baseUrl + "SavingIPReferralRequest" + "?RequestId=" + "0" + "&EncId=" + Integer.parseInt(URLEncoder.encode(activity.encId, "UTF-8")) + "&RefDoctId=" + Integer.parseInt(URLEncoder.encode(activity.selectedDoctorId, "UTF-8")) + "&Notes=" + URLEncoder.encode(activity.pendingRemark, "UTF-8") + "&Urgent=" + activity.urgencyCode + "&Active=" + Byte.parseByte("1") + "&Encodedby=0"});
            } catch (UnsupportedEncodingException e) {
               encodingError = e;
               encodingError.printStackTrace();
            }
         }
      }

   }

   ReferralTokenTask(OPMgmt_ReferralRequestActivity activity) {
     this.activity = activity;
   }
}
