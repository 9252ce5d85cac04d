/*
 * Obtains a fresh token in the background and, back on the UI thread, stores it and can retry the
 * appointment list load for OPAppointmentsActivity. doInBackground POSTs to the helper's base URL
 * plus "refresh", sending the current Authorization header, and leaves the raw body in the
 * response field. onPostExecute reads authorisation.token from that body, saves it as a bearer
 * value under "spToken", and sets "spSudahLogin" to true. It then starts AppointmentsFetchTask
 * with the activity's static doctorId and appointmentDateKey.
 */
package com.zenrira;

import android.os.AsyncTask;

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
 * Refreshes the token through helper, then refetches the appointment list when pendingRequest is "d".
 */
class AppointmentsRefreshTask extends AsyncTask<String, Void, String>
{
	/**
	 * Written by doInBackground and read by onPostExecute; the task's own result value is always
	 * null, so this field is the only carrier of the body.
	 */
	String response;
	String token = "";


	final OPAppointmentsActivity activity;

	/**
	 * No request body is written even though output is enabled; the server sees only the headers,
	 * including the current Authorization value.
	 */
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

			int response1 = urlConnection.getResponseCode();

			// For an error status, getInputStream throws an IOException, so response stays null.
			response = OPAppointmentsActivity.readStream(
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
			// A null response becomes "", which JSONObject rejects with JSONException, so the
			// catch below returns before anything is saved.
			json = new JSONObject(response != null ? response : "");
			// On a parse failure, nothing is stored and nothing is resent.
			token = json.getJSONObject("authorisation").getString("token");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
			return;
		}

		// Stores "Bearer " + token under "spToken"
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
		activity.helper.putBoolean("spSudahLogin",true);
		
				
		
		// Any pendingRequest other than "d" ends the task once the token is saved.
		if (activity.pendingRequest.equals("d"))
		{	
			try
			{
				// Both query values are form-encoded, so a doctorId of "a b" is sent as "a+b" and
				// "a/b" as "a%2Fb".
				new AppointmentsFetchTask(activity).execute(OPAppointmentsActivity.baseUrl +
							"AppList?Doctorid=" + URLEncoder.encode(OPAppointmentsActivity.doctorId, "UTF-8")
							+"&Appdate=" + URLEncoder.encode(OPAppointmentsActivity.appointmentDateKey, "UTF-8"));

			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

		}
	}



	AppointmentsRefreshTask(OPAppointmentsActivity activity)
	{
		this.activity = activity;
	}

}
