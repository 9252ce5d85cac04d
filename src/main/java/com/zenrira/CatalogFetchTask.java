/*
 * Fetches a JSON list of doctors on a background thread with a GET to the URL in params[0], then
 * on the main thread fills the referral activity's parallel name and id lists from its
 * "SpecDoctors" array. doInBackground leaves the status in responseCode and the body in result,
 * and onPostExecute reads both, so the task object carries the state between the two phases. A
 * 401, 403 or 500 status starts a ReferralTokenRefreshTask2 against the "refresh" URL.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogFetchTask extends AsyncTask {
   final Doctors_NameSearch_IP_ReferralRequestActivity activity;
   String result;
   /**
    * Stays 0 when the connection throws before a status arrives, which matches none of the refresh
    * codes, so no refresh starts.
    */
   int responseCode = 0;

   public CatalogFetchTask(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      String[] urls = {(String) params[0]};

      try {
         HttpURLConnection connection = (HttpURLConnection)(new URL(urls[0])).openConnection();
         connection.setRequestProperty("Authorization", this.activity.activityHelper.getAuthorization());
         // Only a 200 stores the body; any other status leaves result null, so onPostExecute skips
         // the parsing block and the lists keep their old contents.
         if ((this.responseCode = connection.getResponseCode()) == HttpURLConnection.HTTP_OK) {
            Log.v("CatalogClient", this.result = this.activity.readStream(this.activity, connection.getInputStream()));
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return null;
   }

   @Override
   protected void onPostExecute(Object value) {
      super.onPostExecute((String)value);
      int code = this.responseCode;
      // Rejected or failed request: refresh the token
      if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
         Doctors_NameSearch_IP_ReferralRequestActivity referralActivity = this.activity;
         // pendingRequest is written before execute, so the value "h" is already in place when
         // ReferralTokenRefreshTask2 runs.
         referralActivity.pendingRequest = "h";
         AsyncTask task = new ReferralTokenRefreshTask2(referralActivity);
         String[] urls = new String[1];
         StringBuilder builder = ViewUtils.newBuilder("");
         urls[0] = ViewUtils.buildUrl(this.activity.activityHelper, builder, "refresh");
         task.execute(urls);
      }

      String response = this.result;
      if (response != null) {
         Log.d("Result", response);
         JSONArray array = null;
         JSONObject object;

         try {
            object = new JSONObject(this.result);
         } catch (JSONException e) {
            e.printStackTrace();
            object = null;
         }

         try {
            if (object != null) {
               array = object.getJSONArray("SpecDoctors");
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         try {
            // Both lists are cleared and appended together, so index i of doctorList (DoctName)
            // and doctorItems (a ValueHolder2 holding DoctId) describe the same doctor. A missing
            // "SpecDoctors" key leaves both empty, and a JSONException on one item stops the loop,
            // keeping the entries added before it.
            this.activity.doctorList.clear();
            this.activity.doctorItems.clear();
            if (array != null) {
               for(int i = 0; i < array.length(); ++i) {
                  JSONObject item = array.getJSONObject(i);
                  this.activity.doctorList.add(item.getString("DoctName"));
                  ValueHolder2 doctor = new ValueHolder2();
                  doctor.value = item.getString("DoctId");
                  item.getString("DoctName");
                  this.activity.doctorItems.add(doctor);
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
