package com.zenrira.WardManagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zenrira.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * POSTs the vitals save URL. On 401, 403 or 500 it starts a token refresh that repeats the save.
 * A 2xx status reports success and returns to the patient menu; any other status reports a failure.
 */
class VitalsSaveTask extends AsyncTask {

	int statusCode = 0;
	// Set when a save starts a refresh; the next save to finish clears it without refreshing again.
	private static boolean refreshPending = false;
	final Ward_VitalsActivity activity;

	VitalsSaveTask(Ward_VitalsActivity activity, BmiFocusListener bmiFocusListener) {
		this.activity = activity;
	}

	// perform network access outside the UI thread so that it doesn't block the UI if there is lag
	@Override
	protected Object doInBackground(Object[] arg0) {
		// Starts as a single space, so a failed or empty read returns " " rather than null.
		String result = " ";
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL((String)arg0[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
			urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");
			urlConnection.connect();

			// read the output from the server

			statusCode = urlConnection.getResponseCode();
			StringBuilder stringBuilder = new StringBuilder();
			Log.d("Response Code", String.valueOf(statusCode));
			BufferedReader reader;



			// Errors while reading the body are caught here, so statusCode is still set when
			// onPostExecute runs. An error status makes getInputStream throw.
			try {
				reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"utf-8"));
				String line = null;

				while ((line = reader.readLine()) != null) {
					stringBuilder.append(line);
				}
				reader.close();
				// An empty body keeps the " " default.
				if(stringBuilder.length()!=0)
					result = stringBuilder.toString();
				}catch(Exception e) {
					Log.e("_TAG", "Buffer Error: " + e.getMessage());
				}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Runs in finally so the connection is released on success and on failure.
			if (urlConnection != null) 
				urlConnection.disconnect();
		}
		return result;
	}

	// this method is executed in the UI thread with access to the result of the long running network method
	@Override
	protected void onPostExecute(Object result) {
		
		
		// These three codes are treated as an expired token. The "s" marker tells
		// VitalsRefreshTask to repeat this save once it has stored a new token. A repeated save
		// that fails again reports the failure.
		boolean afterRefresh = refreshPending;
		refreshPending = false;
		if((statusCode==HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh) {
			
			// refresh the token, the save is retried afterwards
			refreshPending = true;
			activity.pendingRequest = "s";
			new VitalsRefreshTask(activity).execute(new String[]{activity.sessionHelper.getBaseUrl() + "refresh"});
	
			
		}
		else if(statusCode >= 200 && statusCode < 300){
		
		
		Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
		// The patient and encounter extras are passed on to the menu screen. finish() removes the
		// vitals screen from the back stack.
		Intent intent = new Intent(activity.getApplicationContext(),WardMngment_PatientMenuActivity.class);
		intent.putExtra("Patient_Name", activity.patientName);
		intent.putExtra("Age", activity.age);
		intent.putExtra("Gender", activity.gender);
		intent.putExtra("Uhid", activity.uhid);
		intent.putExtra("Bed_No", activity.bedNo);
		intent.putExtra("Employee_ID", activity.employeeId);
		intent.putExtra("FirstName", activity.firstName);
		intent.putExtra("DoctorID", activity.doctorId);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("EncNo", activity.encounterNo);
		intent.putExtra("EncId", activity.encounterId);
		intent.putExtra("RegId", activity.regId);
		intent.putExtra("SpecDr", activity.specialistDoctorName);
		intent.putExtra("AppUserID", activity.appUserId);
		intent.putExtra("Mobile", activity.mobile);
		intent.putExtra("ward", activity.ward);
		intent.putExtra("floor", activity.floor);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		activity.finish();
		}
		else{
			Toast.makeText(activity, "Vitals could not be saved", Toast.LENGTH_SHORT).show();
		}
	}
}
