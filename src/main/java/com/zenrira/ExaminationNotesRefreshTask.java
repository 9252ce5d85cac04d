/*
 * Obtains a fresh token in the background and, on the UI thread, stores it and can reload the
 * examination notes. doInBackground POSTs to the helper's base URL plus "refresh" with the current
 * Authorization header and keeps the body in response. onPostExecute pulls authorisation.token
 * from that body, saves it as a bearer value under "spToken" and sets "spSudahLogin". It then
 * starts ExaminationNotesTask5 for the activity's encId.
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
 * Refreshes the token through helper, then reloads the examination notes for encId when
 * pendingRequest is "d".
 */
class ExaminationNotesRefreshTask extends AsyncTask<String, Void, String>
{
	/**
	 * Filled only if the whole request and read succeed; onPostExecute uses it instead of the
	 * always-null result.
	 */
	String response;
	String token = "";


	final IP_ExaminationNotesActivity activity;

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

			// An error status makes getInputStream throw, so response stays null and no token is
			// parsed.
			response = IP_ExaminationNotesActivity.readStream(activity,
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
			// null is turned into "", which fails to parse, so the method returns before saving
			// anything.
			json = new JSONObject(response == null ? "" : response);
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
		
				
		
		// Only "d" triggers the reload; other values stop once the token is saved.
		if (activity.pendingRequest.equals("d"))
		{	
			try
			{
				Log.d("DoctorID", activity.doctorId);

				// The query is baseUrl + "ExaminationNotes?EncId=" plus the form-encoded encId;
				// for example, "E 12" becomes "E+12".
				new ExaminationNotesTask5(activity).execute(activity.baseUrl +
						"ExaminationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));

			}
			catch (UnsupportedEncodingException e)
			{
				Log.d("Test", "2");
				e.printStackTrace();
			}

		}
	}



	ExaminationNotesRefreshTask(IP_ExaminationNotesActivity activity)
	{
		this.activity = activity;
	}

}
