/*
 * Saves vitals for `IP_VitalsActivity` by POSTing to the URL given to `execute`, with the helper's
 * Authorization header, JSON content headers and 10-second timeouts. `doInBackground` stores the
 * status in `responseCode` and returns the body. `onPostExecute` branches on that status. Status
 * 401, 403 or 500 sets `pendingRequest` to "s" and starts `TokenRefreshTask15`. Any other non-2xx
 * status shows a retry toast. A 2xx status returns to `IP_PatientMenuActivity` with the patient
 * context.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class SaveVitalsTask2 extends AsyncTask {
	final IP_VitalsActivity activity;
	int responseCode = 0;

	/**
	 * The second parameter is not used.
	 */
	SaveVitalsTask2(IP_VitalsActivity parent, IpVitalsBmiFocusListener ipVitalsBMIFocusListener) {

		this.activity = parent;
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		// A single space is returned when the read fails or the body is empty.
		String responseBody = " ";
		String url = (String) params[0];

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			// Each limit is 10000 ms (10 s). A timeout raises an IOException subclass, caught
			// below, and `responseCode` keeps 0 if no status arrived.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			String authorizationString = activity.helper.getAuthorization();
			connection.setRequestProperty("Authorization", authorizationString);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			connection.setRequestMethod("POST");

			connection.connect();

			// `getResponseCode` reads the status before the body, so `responseCode` is set even
			// when reading the body fails below.
			responseCode = connection.getResponseCode();
			StringBuilder sb = new StringBuilder();

			Log.d("Response Code", String.valueOf(responseCode));
		
			
				try {
					String line = null;
					// For status 400 or above, `getInputStream` throws. The inner catch logs it
					// and the body stays " ", while `responseCode` still drives `onPostExecute`.
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							connection.getInputStream(), "utf-8"));
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					reader.close();
					// An empty read keeps the " " default rather than returning "".
					responseBody = sb.length() == 0 ? responseBody : sb.toString();
				} catch (Exception e) {
					Log.e("_TAG", "Buffer Error: " + e.getMessage());
				}
		

		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Disconnecting in finally releases the connection on every path, including
			// exceptions.
			if (connection != null)
				connection.disconnect();
		}
		return responseBody;
	}


	@Override
	protected void onPostExecute(Object result) {
		String resbody = (String) result;
		  
			// Only a 2xx code takes the saved branch; other codes, including 0 when no response arrived, do not.
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) 
			{
				// "s" is stored in the activity's `pendingRequest` before the refresh starts.
				activity.pendingRequest = "s";
				/****** token refresh if expired ******/
				TokenRefreshTask15 task = new TokenRefreshTask15(activity);
				task.execute(ViewUtils.buildUrl(activity.helper,ViewUtils.newBuilder(""), "refresh"));
				/******* token refresh if expired ******/
			} else if (responseCode < 200 || responseCode >= 300) {
				Toast.makeText(activity, "Not Saved, please try again", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();

				// Patient context is forwarded as string-keyed extras.
				Intent i = new Intent(activity.getApplicationContext(), IP_PatientMenuActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("RegId", activity.regId);
				i.putExtra("SpecDr", activity.specDr);
				i.putExtra("AppUserID", activity.appUserId);
				i.putExtra("Mobile", activity.mobile);
				activity.startActivity(i);
				// `overridePendingTransition` runs right after `startActivity` so the slide
				// animations apply to this switch. `finish()` then removes the vitals screen from
				// the back stack.
				activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
				activity.finish();
			}

	}

}
