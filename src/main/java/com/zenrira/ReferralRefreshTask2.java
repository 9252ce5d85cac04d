package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the auth token with a POST to the "refresh" endpoint, then reruns the referral list
 * fetch chosen by the activity's pendingRequest.
 */
class ReferralRefreshTask2 extends AsyncTask<String, Void, String>
{
	String response;
	String token = "";

	final ReferralIPActivity activity;

	@Override
	protected String doInBackground(String[] p1)
	{
		try
		{
			URL url = new URL(activity.helper.getBaseUrl() +
					"refresh");
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setDoOutput(true);

			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type",
				"application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept",
				"application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());

			urlConnection.connect();

			// getInputStream throws IOException on an error status, so response stays unset and
			// onPostExecute receives no body.
			int response1 = urlConnection.getResponseCode();

			response = ReferralIPActivity.readStream(activity,
				urlConnection.getInputStream());

		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		JSONObject json = null;
		try
		{
			json = new JSONObject(response == null ? "" : response);
			// If parsing fails, nothing is stored below and no reload starts.
			token = json.getJSONObject("authorisation").getString("token");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
			return;
		}

		// Stores "Bearer " + token under "spToken"
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
		// Set after the token is written, only when a new token was parsed.
		activity.helper.putBoolean("spSudahLogin",true);
		
		
		// "p" reloads the doctor's own referral list; "s" clears the my-patients box and reloads
		// by specialty; any other pendingRequest value starts no reload.
		if (activity.pendingRequest.equals("p"))
		{	
			try
			{
				Log.d("DoctorID", activity.doctorId);

				// UTF-8 is always supported, so the catch below is not expected to run.
				new ReferralListTask(activity).execute(activity.baseUrl +
								"ReferPatientListMethod?DoctId=" + URLEncoder.encode(activity.doctorId, "UTF-8"));

			} 
            catch (UnsupportedEncodingException e)
			{
				Log.d("Test", "2");
				e.printStackTrace();
			}
			
		}
		else if (activity.pendingRequest.equals("s"))
		{	
			try
			{
				activity.myPatientsCheckBox.setChecked(false);

				new ReferralListLoadTask(activity).execute(activity.baseUrl +
						"ReferPatientListSpecWise?SpecId=" + URLEncoder.encode(activity.doctorSpecId, "UTF-8"));

			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
	}

	ReferralRefreshTask2(ReferralIPActivity activity)
	{
		this.activity = activity;
	}

}
