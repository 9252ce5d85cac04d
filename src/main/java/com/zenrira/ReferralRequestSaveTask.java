/*
 * Posts a referral request to the URL given as the first argument. On the UI thread it then does
 * one of three things: retries after a token refresh, shows a failure toast, or shows success and
 * returns to the inpatient menu. The HTTP status passes between the methods through the
 * responseCode field; the body, parsed as an Integer, is only logged. The dropdown listener passed
 * to the constructor is not stored.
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

class ReferralRequestSaveTask extends AsyncTask<String, Void, Integer>
{
	final IP_ReferralRequestActivity activity;

	ReferralRequestSaveTask(IP_ReferralRequestActivity activity, DropDownClickListener3 dropDownClickListener3)
	{
		this.activity = activity;
	}

	/**
	 * Stays 0 when no status is read, as with a bad URL or a connection failure, and onPostExecute
	 * treats that as a failure.
	 */
	int responseCode = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected Integer doInBackground(String... urls)
	{

		HttpURLConnection connection = null;
		String result = " ";
		try
		{
			// Defined URL where to send data
			URL url = new URL(urls[0]);
			connection = (HttpURLConnection) url.openConnection();
			// Nothing is written to the output stream, so the POST carries no body.
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);

			connection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
			connection.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			connection.setRequestMethod("POST");
			connection.connect();
			int HttpResult = responseCode = connection.getResponseCode();

			StringBuilder sb = new StringBuilder();
			Log.d("Response Code",String.valueOf(HttpResult));

			try
			{
				// For an error status getInputStream throws; the inner catch logs it and result
				// stays a single space.
				BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
				String line = null;
				while ((line = br.readLine()) != null)
				{
					sb.append(line);
				}

				br.close();

				if (sb.length() != 0)
				{
					result = sb.toString();
				} else
				{
					result = " ";
				}
			}

			catch(Exception e)
			{
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
			}
		}

		catch
				(
				MalformedURLException e)
		{
			e.printStackTrace();
		} catch
				(
				IOException e)
		{
			e.printStackTrace();
		} finally

		{
			if (connection != null) // Make sure the connection is not null.
			{
				connection.disconnect();
			}
		}

		// The body must be a plain integer; an error status leaves no body, which gives 0.
		try {
			// Example: a body of "42" returns 42, while " " or "OK" returns 0.
			return Integer.parseInt(result.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer s)
	{
		// On 401, 403 or 500, a token refresh is started with pendingRequest "s"; it sends the
		// referral again.
		if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ||responseCode == HttpURLConnection.HTTP_FORBIDDEN||responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "s";
			AsyncTask PatientTask = new ReferralRefreshTask(activity);
			String urlString = "";
			urlString = activity.sessionHelper.getBaseUrl()
					+ "refresh";
			PatientTask.execute(new String[]{urlString});
			return;
		}
		Log.d("Response", String.valueOf(s));
		// Statuses other than the three above, plus 0 when no status was read, count as failure;
		// 200 to 299 count as success.
		if (responseCode < 200 || responseCode >= 300)
		{
			Toast.makeText(activity,"Save failed",Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity,"Saved Successfully",Toast.LENGTH_SHORT).show();
		// The menu is opened with the same patient, encounter and user values this activity holds.
		Intent i = new Intent(activity.getApplicationContext(), IP_PatientMenuActivity.class);
		i.putExtra("Patient_Name", activity.patientName);
		i.putExtra("Age", activity.age);
		i.putExtra("Gender",activity.genderCode);
		i.putExtra("Uhid", activity.uhid);
		i.putExtra("Bed_No", activity.bedNo);
		i.putExtra("Employee_ID", activity.employeeId);
		i.putExtra("FirstName", activity.firstName);
		i.putExtra("DoctorID", activity.doctorId);
		i.putExtra("UserID", activity.userId);
		i.putExtra("EncNo", activity.encNo);
		i.putExtra("EncId", activity.encId);
		i.putExtra("AppUserID", activity.appUserId);
		i.putExtra("Mobile", activity.mobile);
		i.putExtra("SpecDr", activity.specDr);
		i.putExtra("RegId", activity.regId);
		activity.startActivity(i);
		// The slide animations apply to this screen change; finishing removes the referral form
		// from the back stack.
		activity.overridePendingTransition(R.anim.slid_from_left,R.anim.slid_to_right);
		activity.finish();
	}
}
