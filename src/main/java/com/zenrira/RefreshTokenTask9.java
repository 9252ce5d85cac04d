/*
 * Requests a fresh token with a POST to the helper's base URL plus "refresh", sending the current
 * authorization header. On the UI thread it reads authorisation.token from the JSON reply. The
 * token is saved through ViewUtils with a "Bearer " prefix under spToken, and the logged-in flag
 * is set. If the activity's pendingRequest is "d", a DoctorListTask3 is then started for
 * DoctorsList.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshTokenTask9 extends AsyncTask<String, Void, String> {

	final Doctors_SearchPatients activity;
	String response;
	String token = "";

	@Override
	protected String doInBackground(String... params) {
		try {
			//POST request to refresh the token


			HttpURLConnection httpcon = (HttpURLConnection) ((new URL(activity.helper.getBaseUrl() + "refresh").openConnection()));;
			httpcon.setDoOutput(true);
			httpcon.setUseCaches(false);
			// Connecting and reading each wait up to 10000 ms. A timeout raises an IOException,
			// which ends the task with response still null.
			httpcon.setConnectTimeout(10000);
			httpcon.setReadTimeout(10000);
			httpcon.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			httpcon.setRequestProperty("Accept", "application/json; charset=UTF-8");

			//set the request headers
			httpcon.setRequestMethod("POST");
			httpcon.setRequestProperty("Authorization",activity.helper.getAuthorization());
			httpcon.connect();

			//read the response
			httpcon.getResponseCode();
			// getInputStream throws for a 4xx or 5xx reply, so response stays null and
			// onPostExecute returns without saving anything.
			response = Doctors_SearchPatients.convertStreamToString(activity, httpcon.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (response == null) {
			return;
		}
		try {
			//store the newly obtained token
			JSONObject obj = new JSONObject(response);
			obj = obj.getJSONObject("authorisation");
			token = obj.getString("token");

		} catch (JSONException e) {
			e.printStackTrace();
			// A reply without authorisation.token returns here, before anything is saved, so the
			// old token and login flag stay as they were.
			return;
		}

		//store the obtained token in shared preferences
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
		activity.helper.putBoolean("spSudahLogin",true);
		// The doctor list is reloaded only when pendingRequest is "d".
		if(activity.pendingRequest.equals("d")){
			// Creating AsyncTask object and executing it
			(new DoctorListTask3(activity)).execute(ViewUtils.concat(ViewUtils.newBuilder(""), activity.accessToken, "DoctorsList"));
		}
	}

	RefreshTokenTask9(Doctors_SearchPatients activity) {
		this.activity = activity;
	}
}
