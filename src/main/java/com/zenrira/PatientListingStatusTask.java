/*
 * POSTs to the URL given as the first parameter, using the session's authorization and JSON
 * headers, then tries to read the reply body as an integer. On the main thread, a status of 401,
 * 403 or 500 starts a token refresh through TokenRefreshTask10. The status is passed from the
 * background phase to onPostExecute through a field, not through the result.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class PatientListingStatusTask extends AsyncTask {
   final IpPatientListingActivity activity;
   /**
    * Written in doInBackground and read in onPostExecute. It stays 0 if no response code was
    * obtained, which matches none of the refresh codes.
    */
   int statusCode = 0;

   PatientListingStatusTask(IpPatientListingActivity activity, PatientListingClickListener listener) {
     this.activity = activity;
   }

   protected Object doInBackground(Object[] params) {
      String[] urls = {(String) params[0]};
      HttpURLConnection connection = null;
      // A single space, not an empty string, so a missing or empty body fails to parse and the
      // task returns null.
      String body = " ";

      try {
         URL url = new URL(urls[0]);
         connection = (HttpURLConnection)url.openConnection();
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.setRequestProperty("Authorization", activity.session.getAuthorization());
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
         connection.setRequestMethod("POST");
         connection.connect();
         // Read before getInputStream, so the code is kept even when an error status makes
         // getInputStream throw, which the inner catch absorbs.
         this.statusCode = connection.getResponseCode();
         StringBuilder stringBuilder = new StringBuilder();
         Log.d("Response Code", String.valueOf(this.statusCode));

         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

            while(true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               stringBuilder.append(line);
            }

            reader.close();
            // An empty reply leaves body as the single space set above.
            if (stringBuilder.length() != 0) {
               body = stringBuilder.toString();
            }
         } catch (Exception e) {
            Log.e("_TAG", "Buffer Error: " + e.getMessage());
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (connection != null) {
            connection.disconnect();
         }

      }

      try {
         // A body of "5" returns 5, while "ok" or " " returns null.
         return Integer.parseInt(body);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   protected void onPostExecute(Object result) {
      // A null result logs as "null" rather than failing, since casting null to Integer is
      // allowed.
      Log.d("Response", String.valueOf((Integer)result));
      int code = this.statusCode;
      // Refresh the token when the server rejects the request
      if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN ||  code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
         activity.pendingRequest = "ds";
         // pendingRequest is set first so it is already in place when the refresh task finishes.
         TokenRefreshTask10 refreshTask = new TokenRefreshTask10(activity);
         // The refresh URL comes from the session via ViewUtils.buildUrl with "refresh".
         String refreshUrl = ViewUtils.buildUrl(activity.session, ViewUtils.newBuilder(""), "refresh");
         refreshTask.execute(new String[]{refreshUrl});
      }

   }
}
