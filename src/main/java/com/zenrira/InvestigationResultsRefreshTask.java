/*
 * Obtains a fresh token in the background and, on the UI thread, stores it and can rerun the lab
 * results query for the inpatient investigation screen. doInBackground POSTs to the apiHelper base
 * URL plus "refresh" with the current Authorization header and keeps the body in response.
 * onPostExecute reads authorisation.token, saves it as a bearer value under "spToken" and sets
 * "spSudahLogin". When pendingRequest is "d", it starts LabResultsTask2 with the encounter and the
 * test name currently typed in.
 */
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
 * Refreshes the token through apiHelper, then reruns the lab results query when pendingRequest is
 * "d".
 */
class InvestigationResultsRefreshTask extends AsyncTask<String, Void, String>
{
	/**
	 * Shared from the background step to onPostExecute; it stays null when the request or the read
	 * throws.
	 */
	String response;
	String token = "";

	final Doctors_NameSearch_IP_InvestigationResultsActivity activity;

	@Override
	protected String doInBackground(String[] p1)
	{
		try
		{
			URL url = new URL(activity.apiHelper.getBaseUrl() +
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
			urlConnection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());

			urlConnection.connect();

			int response1 = urlConnection.getResponseCode();

			// For an error status, getInputStream throws an IOException, so response stays null.
			response = Doctors_NameSearch_IP_InvestigationResultsActivity.readResponse(activity,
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

		// Any failed refresh ends here quietly, before parsing, so nothing is stored and no query
		// is resent.
		if (response == null)
		{
			return;
		}

		JSONObject json = null;
		try
		{
			json = new JSONObject(response);
			// On a parse failure, nothing is stored and nothing is resent.
			token = json.getJSONObject("authorisation").getString("token");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
			return;
		}

		// Stores "Bearer " + token under "spToken"
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.apiHelper, "spToken");
		activity.apiHelper.putBoolean("spSudahLogin",true);
		
		
		// Values other than "d" stop after the token is saved.
		if (activity.pendingRequest.equals("d"))
		{	
			try
			{
				// The test name is read from the input field when the refresh finishes, so edits
				// made in the meantime change the query. For example, encId "E 1" with test "CBC"
				// sends "LabResultsMethod?Encid=E+1&testName=CBC".
				new LabResultsTask2(activity).execute(activity.baseUrl +
						"LabResultsMethod?Encid=" + URLEncoder.encode(activity.encId, "UTF-8") + "&testName=" + URLEncoder.encode(activity.testNameInput.getText().toString(), "UTF-8"));

			} catch (UnsupportedEncodingException e)
			{
				Log.d("Test", "2");
				e.printStackTrace();
			}

		}
	}

	InvestigationResultsRefreshTask(Doctors_NameSearch_IP_InvestigationResultsActivity activity)
	{
		this.activity = activity;
	}

}
