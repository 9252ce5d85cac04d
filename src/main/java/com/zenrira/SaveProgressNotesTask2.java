/*
 * Sends an authorised POST with no request body to the given URL and stores the HTTP status in
 * statusCode on the background thread, then branches on it on the UI thread. statusCode is the
 * state shared between the two phases, and onPostExecute decides by it alone. A 401, 403 or 500
 * hands off to TokenRefreshTask9 with the helper's refresh URL. Any other status outside 200 to
 * 299 only shows a failure toast. A 2xx status opens the name-search patient menu and finishes
 * this screen.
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

/**
 * Posts to the URL in params[0]; unless the save failed, it then goes back to the patient menu
 * with the same patient extras.
 */
class SaveProgressNotesTask2 extends AsyncTask
{
	final Doctors_NameSearch_IP_ProgressNotesWritingActivity activity;
	/**
	 * onPostExecute treats 401, 403 and 500 as the cue to refresh the token.
	 */
	int statusCode = 0;

	@Override
	protected Object doInBackground(Object[] arg0)
	{
		HttpURLConnection connection = null;
		BufferedReader reader = null;

		// dataRead starts as a single space and is returned unchanged when the body is empty or
		// cannot be read.
		String data = " ";
		String dataRead = " ";
		try
		{
			URL url = new URL((String) arg0[0]);

			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);

			connection.setRequestProperty("Authorization",
					activity.helper.getAuthorization());
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			connection.setRequestMethod("POST");
			connection.connect();
			// If connect throws, statusCode stays 0, which onPostExecute treats as outside 200 to
			// 299 and answers with the failure toast.
			statusCode = connection.getResponseCode();
			Log.d("Response Code", String.valueOf(statusCode));
			StringBuilder sb = new StringBuilder();
			// Read failures are only logged; the connection errors above are handled separately
			try
			{
				// For error statuses getInputStream throws; the inner catch only logs it, and the
				// statusCode captured above still drives onPostExecute.
				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "utf-8"));
				while ((data = reader.readLine()) != null)
				{
					sb.append(data);
				}
				reader.close();
				if (sb.length() != 0)
				{
					dataRead = sb.toString();
				}
			} catch (Exception e)
			{
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
			}
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException ex)
		{
			ex.printStackTrace();
		} finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return dataRead;
	}

	protected void onPostExecute(Object result)
	{
		// pendingRequest is set to "d" before the refresh task starts.
		if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "d";
			new TokenRefreshTask9(activity).execute(new String[] {
					ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh") });
			return;
		}
		else if (statusCode < 200 || statusCode >= 300)
		{
			Toast.makeText(activity, "Notes could not be saved", Toast.LENGTH_SHORT).show();
			return;
		}
		// The toast and navigation run only for a 2xx status; after a 401, 403 or 500 the
		// refresh saves again.
		Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT)
				.show();
		Intent myActivity = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
		myActivity.putExtra("Patient_Name", activity.patientName);
		myActivity.putExtra("Age", activity.age);
		myActivity.putExtra("Gender",activity.gender);
		myActivity.putExtra("Uhid", activity.uhid);
		myActivity.putExtra("Bed_No", activity.bedNo);
		myActivity.putExtra("Employee_ID",activity.employeeId);
		myActivity.putExtra("FirstName", activity.firstName);
		myActivity.putExtra("DoctorID", activity.doctorId);
		myActivity.putExtra("UserID", activity.userId);
		myActivity.putExtra("EncNo", activity.encNo);
		myActivity.putExtra("EncId", activity.encId);
		myActivity.putExtra("RegId", activity.regId);
		myActivity.putExtra("DrID", activity.drId);
		myActivity.putExtra("PatientName", activity.patientFullName);
		myActivity.putExtra("AppUserID", activity.appUserId);
		myActivity.putExtra("Mobile", activity.mobileNo);
		activity.startActivity(myActivity);
		activity.finish();
	}

	/**
	 * The activity supplies the helper for the Authorization header, the pendingRequest field and
	 * every extra sent to the patient menu.
	 */
	SaveProgressNotesTask2(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity)
	{
		this.activity=activity;
	}
}
