/*
 * Sends a save request for progress notes as a POST to the URL in params[0] with the helper's
 * Authorization header. doInBackground stores the HTTP status in responseCode, which onPostExecute
 * reads to choose between a failure toast and moving on. On success it opens the IP patient menu
 * with the same patient and encounter extras and finishes this screen.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class SaveNotesTask extends AsyncTask {
   final Doctors_Uhid_IP_ProgressNotesWritingActivity activity;
   // Stays zero when no status is received.
   int responseCode;

   SaveNotesTask(Doctors_Uhid_IP_ProgressNotesWritingActivity activity, ProgressNotesClickListener3 listener) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      // Returned unchanged when the read fails or the reply body is empty.
      String response = " ";
      HttpURLConnection connection = null;

      try {
         connection = (HttpURLConnection)(new URL((String)params[0])).openConnection();
         connection.setDoOutput(true);
         connection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
         connection.setUseCaches(false);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
         connection.setRequestMethod("POST");
         // No body is written after connect(), so the request carries only the URL and headers.
         connection.connect();
         // The status is logged and kept for onPostExecute; any status with a readable stream feeds
         // the response.
         responseCode = connection.getResponseCode();
         StringBuilder builder = new StringBuilder();
         Log.d("Response Code", String.valueOf(responseCode));

         try {
            // For a status of 400 or above, getInputStream throws IOException. The inner catch
            // turns that into a "Buffer Error" log, while responseCode still holds the status.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

            while(true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               builder.append(line);
            }

            reader.close();
            if (builder.length() != 0) {
               response = builder.toString();
            }
         } catch (Exception e) {
            Log.e("_TAG", "Buffer Error: " + e.getMessage());
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // disconnect() in finally releases the connection on every path, including after a read
         // failure.
         if (connection != null) {
            connection.disconnect();
         }
      }

      return response;
   }

   @Override
   protected void onPostExecute(Object value) {
      String result = (String)value;
      // Only 200–299 counts as saved. For example, 201 moves on, while 0 (no connection), 401 or
      // 500 shows the failure toast and leaves the user on this screen.
      if (responseCode < 200 || responseCode >= 300) {
         Toast.makeText(this.activity, "Notes could not be saved", Toast.LENGTH_SHORT).show();
         return;
      }
      Toast.makeText(this.activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
      intent.putExtra("Patient_Name", this.activity.patientName);
      intent.putExtra("Age", this.activity.age);
      intent.putExtra("Gender", this.activity.gender);
      intent.putExtra("Uhid", this.activity.uhid);
      intent.putExtra("Bed_No", this.activity.bedNo);
      intent.putExtra("Employee_ID", this.activity.employeeId);
      intent.putExtra("FirstName", this.activity.firstName);
      intent.putExtra("DoctorID", this.activity.doctorId);
      intent.putExtra("UserID", this.activity.userId);
      intent.putExtra("EncNo", this.activity.encNo);
      intent.putExtra("EncId", this.activity.encId);
      intent.putExtra("RegId", this.activity.regId);
      intent.putExtra("AppUserID", this.activity.appUserId);
      intent.putExtra("Mobile", this.activity.mobile);
      this.activity.startActivity(intent);
      // finish() closes the writing screen, so Back from the menu does not reopen the saved form.
      this.activity.finish();
   }
}
