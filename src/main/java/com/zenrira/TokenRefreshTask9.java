/*
 * Posts to the refresh endpoint in the background and stores the raw reply in the response field.
 * On the UI thread, onPostExecute reads that field, parses the new token out of the JSON, saves it
 * with a "Bearer " prefix and sets the logged-in flag. Only after that, and only for a pending
 * request of "d", does it start SaveProgressNotesTask2 with a URL built from the activity's ids,
 * note text and timestamp.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.builder.ViewUtils;

/**
 * Refreshes the auth token. When pendingRequest is "d", it then saves the progress note.
 */
class TokenRefreshTask9 extends AsyncTask<String, String, String>
{
	final Doctors_NameSearch_IP_ProgressNotesWritingActivity activity;
	/**
	 * Holds the parsed token only after a successful parse, and stays "" otherwise.
	 */
	String token = "";
	/**
	 * Written on the background thread and read in onPostExecute; it stays null when the request
	 * fails.
	 */
	String response;

	@Override protected String doInBackground(String... args)
	{
		URL url;
		try
		{
			// A POST to getBaseUrl() + "refresh", authorised with the currently stored token.
			url = new URL(activity.helper.getBaseUrl()+"refresh");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Authorization", activity.helper.getAuthorization());
			conn.connect();
			// The status is read but not checked; an error status makes getInputStream throw, the
			// IOException handler catches it, and response stays null.
			conn.getResponseCode();
			response = Doctors_NameSearch_IP_ProgressNotesWritingActivity.readStream(activity,conn.getInputStream());
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The return value is always null, and the result travels in response instead.
		return null;
	}
	@Override protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		if (response == null)
		{
			return;
		}
		try
		{
			JSONObject object = new JSONObject(response);
			// Expects a reply shaped like {"authorisation":{"token":"..."}}; a missing key throws
			// JSONException.
			object= object.getJSONObject("authorisation");
			token = object.getString("token");
		}
		catch (JSONException e)
		{
			// If parsing fails, it returns here: nothing is saved, the login flag is not set
			// and the progress note is not sent.
			e.printStackTrace();
			return;
		}
		ActivityHelper helper = activity.helper;
		// The stored value is "Bearer " followed by the token, saved under the "spToken" key.
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "),token, helper,"spToken");
		activity.helper.putBoolean("spSudahLogin", true);

		// pendingRequest must not be null here, because equals is called on it.
		if (activity.pendingRequest.equals("d"))
		{
			try
			{
			Log.d("url", activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=3&RegId=" + Integer.parseInt(activity.regId) + "&EncId=" + Integer.parseInt(activity.encId) + "&DrId=" + Integer.parseInt(activity.doctorId) + "&UsrId=" + Integer.parseInt(activity.userId) + "&ProvId=" + Integer.parseInt(activity.doctorId) + "&ChDt=" + activity.timestamp + "&pRtnVal=0");
			SaveProgressNotesTask2 saveProgressNotesTask = new SaveProgressNotesTask2(activity);
			// encId, doctorId and userId, and regId in the log line above, must be numeric
			// strings, because only UnsupportedEncodingException is caught here. Notes and ChDt
			// are URL-encoded, while the ids are inserted as they are.
			saveProgressNotesTask.execute(activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=3&RegId=" + activity.regId + "&EncId=" + Integer.parseInt(activity.encId) + "&DrId=" + Integer.parseInt(activity.doctorId) + "&Notes=" + URLEncoder.encode(activity.blank, "UTF-8") + "&UsrId=" + Integer.parseInt(activity.userId) + "&ProvId=" + Integer.parseInt(activity.doctorId) + "&ChDt=" + URLEncoder.encode(activity.timestamp, "UTF-8") + "&pRtnVal=0");
		}catch (UnsupportedEncodingException e){e.printStackTrace();}}
	}

	TokenRefreshTask9(
			Doctors_NameSearch_IP_ProgressNotesWritingActivity doctors_NameSearch_IP_ProgressNotesWritingActivity)
	{
		this.activity = doctors_NameSearch_IP_ProgressNotesWritingActivity;
	}
}
