/*
 * Runs a token refresh for the operation notes screen. doInBackground posts to the base URL plus
 * "refresh" with the current Authorization header and keeps the body in response. onPostExecute
 * then reads the token from its authorisation object. The new token and login flag are saved to
 * noteHelper before any request is resent. The URL passed to execute is ignored.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a fresh token from the "refresh" endpoint, stores it as the bearer session, then reloads
 * operation notes when pendingRequest is "d".
 */
class OperationNotesTokenTask3 extends AsyncTask<String, Void, String>
{

	final OperationNotesActivity activity;
	OperationNotesTokenTask3(OperationNotesActivity activity)
	{
		this.activity = activity;
	}
	String response, token = "";

	@Override
	protected String doInBackground(String... urls)
	{

		try
		{
			URL url = new URL(activity.noteHelper.getBaseUrl() + "refresh");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			// Both timeouts are 10 seconds; a timeout raises an IOException that leaves response
			// null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Authorization",activity.noteHelper.getAuthorization());
			connection.connect();
			int responseCode = connection.getResponseCode();

			// An error status makes this throw IOException, so response stays null.
			InputStream in = connection.getInputStream();

			response = OperationNotesActivity.readStream(activity, in);
			System.out.print(response);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String s)
	{
		super.onPostExecute(s);

		JSONObject jsonObject = null;
		try
		{

			// A null response becomes an empty string, which JSONObject rejects, so a failed
			// request ends in the catch below.
			jsonObject = new JSONObject(response == null ? "" : response);
			JSONObject auth= jsonObject.getJSONObject("authorisation");

			// When parsing fails, nothing is stored and nothing is resent.
			token = auth.getString("token");
			System.out.print(token);
		}

		catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}

		// Saving session ID in Shared Preferences
		activity.noteHelper.putString("spToken", "Bearer " + token);

		// Saving login status in Shared Prefernces
		activity.noteHelper.putBoolean("spSudahLogin", true);

		// Only pending request "d" is resent; for other values the token is stored and nothing
		// more happens. pendingRequest must not be null here.
		if(activity.pendingRequest.equals("d"))
		{
			try
			{
				Log.d("DoctorID", activity.doctorId);
				AsyncTask OperationNotesTask2 = new OperationNotesTask3(activity);
				String urlString = activity.apiBaseUrl
						+ "OperationNotes"
						+ "?EncId="+ URLEncoder.encode(activity.encId, "UTF-8");

				OperationNotesTask2.execute(new String[]{urlString});
			}catch (UnsupportedEncodingException e0)
			{
				Log.d("Test","2");
				e0.printStackTrace();

			}

		}
	}
}
