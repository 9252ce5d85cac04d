/*
 * Gets a new auth token by POSTing to the session's base URL plus "refresh" with the current
 * Authorization header, and stores it in the session as a Bearer value. If the activity's
 * pendingRequest is "d", it then starts a ChiefComplaintsFetchTask for the activity's encounter.
 * The URL passed to execute is not used, because the address is built from the session. The
 * response body is carried from the background thread to onPostExecute in a field.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

// Refreshes the auth token, then reloads the chief complaints when requested
class ChiefComplaintsTokenTask2 extends AsyncTask<String, Void, String> {
	final Doctors_Uhid_OP_ChiefComplaintsActivity activity;
	String response;
	/**
	 * Starts empty and holds the raw token only after a successful parse.
	 */
	String token;

	ChiefComplaintsTokenTask2(Doctors_Uhid_OP_ChiefComplaintsActivity activity) {
		super();
		this.activity = activity;
		this.token = "";
	}

	@Override
	protected String doInBackground(String[] urls) {
		try {
			URL url = new URL(this.activity.session.getBaseUrl() + "refresh");
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			// Connecting and reading each time out after 10000 ms, so a stalled server ends in an
			// IOException caught below, leaving response null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Authorization", this.activity.session.getAuthorization());
			connection.connect();
			// The status is read but never compared; an error status makes getInputStream throw,
			// which leaves response null.
			connection.getResponseCode();
			this.response = Doctors_Uhid_OP_ChiefComplaintsActivity.readResponse(this.activity, connection.getInputStream());
		}
		catch(MalformedURLException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (this.response == null) {
			return;
		}
		try {
			// Expects a body shaped like {"authorisation":{"token":...}}. If parsing fails,
			// or there is no response, nothing is stored.
			this.token = new JSONObject(this.response).getJSONObject("authorisation").getString("token");
		}
		catch(JSONException e) {
			e.printStackTrace();
			return;
		}

		// The stored value carries the "Bearer " prefix, e.g. the token abc is saved as "Bearer
		// abc".
		this.activity.session.putString("spToken", "Bearer " + this.token);
		this.activity.session.putBoolean("spSudahLogin", true);
		// The complaints request is repeated with the new token only when pendingRequest is "d".
		if(this.activity.pendingRequest.equals("d")) {
			try {
				Log.d("DoctorID", this.activity.doctorId);
				// encId is URL-encoded as UTF-8, e.g. "12 3" becomes "12+3". The base comes from
				// the activity's baseUrl field, not from the session.
				String complaintsUrl = this.activity.baseUrl + "ChiefComplaint?EncId=" + URLEncoder.encode(this.activity.encId, "UTF-8");
				ChiefComplaintsFetchTask fetchTask = new ChiefComplaintsFetchTask(this.activity);
				String[] params = new String[1];
				params[0] = complaintsUrl;
				fetchTask.execute(params);
			}
			catch(UnsupportedEncodingException e) {
				Log.d("Test", "2");
				e.printStackTrace();
			}
		}
	}
}
