/*
 * Renews the login token by POSTing to the helper's base URL plus "refresh" with the current
 * Authorization header, then on the main thread reads authorisation.token from the JSON reply. A
 * non-empty token is saved as "Bearer <token>" under "spToken" and the "spSudahLogin" flag is set.
 * If the activity's pendingRequest is "d", the ServiceOrders request for its encId is sent again
 * through a new ServiceOrdersTask.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTokenTask extends AsyncTask {
   final IP_ServiceOrdersActivity activity;
   String response;
   String token = "";

   LoginTokenTask(IP_ServiceOrdersActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      try {
         HttpURLConnection connection = (HttpURLConnection)(new URL(this.activity.helper.getBaseUrl() + "refresh")).openConnection();
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
         connection.connect();
         // Reading the status forces the request out; no body is written. For a status of 400 or
         // above, HttpURLConnection.getInputStream throws IOException, so response stays null and
         // onPostExecute returns early.
         connection.getResponseCode();
         this.response = IP_ServiceOrdersActivity.readStream(this.activity, connection.getInputStream());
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
      if (this.response == null) {
         return;
      }

      try {
         // No reply or a parse failure stores and resends nothing.
         this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }

      ActivityHelper helper = this.activity.helper;
      // Store the refreshed token as "Bearer <token>"
      if (!this.token.isEmpty()) {
         ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), this.token, helper, "spToken");
         this.activity.helper.putBoolean("spSudahLogin", true);
      }
      // Runs whether or not a token was saved above, so with an empty token the "d" request is
      // still resent using whatever Authorization the helper already holds.
      if (this.activity.pendingRequest.equals("d")) {
         try {
            Log.d("DoctorID", this.activity.doctorId);
            // encId is URL-encoded as UTF-8 so that spaces or ampersands in it cannot split the
            // query string.
            new ServiceOrdersTask(this.activity).execute(new String[]{this.activity.baseUrl + "ServiceOrders?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8")});
         } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
         }
      }
   }
}
