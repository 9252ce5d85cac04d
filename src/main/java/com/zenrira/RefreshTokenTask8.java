/*
 * Refreshes the bearer token for MainActivity and replays the request that was waiting for it. The
 * URL passed to execute is ignored; the endpoint is built from urlHelper's base URL, and the new
 * token is written back through urlHelper. The replayed request reads baseUrl, employeeId, mobile,
 * deviceCode and pin from the activity, so it uses whatever those fields hold when the refresh
 * finishes.
 */
package com.zenrira;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the refresh endpoint with the current token, stores the new bearer token, then resumes
 * the lookup or registration chosen by activity.pendingRequest.
 */
class RefreshTokenTask8 extends AsyncTask<String, Void, String> {
	final MainActivity activity;
	String responseBody;
	String token = "";
	RefreshTokenTask8(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			String refreshUrlString = activity.urlHelper.getBaseUrl()+"refresh";
			URL url = new URL(refreshUrlString);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			// Connecting and reading each give up after 10000 ms, that is 10 seconds, and end in
			// IOException.
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept",
					"application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Authorization", activity.urlHelper.getAuthorization());

			urlConnection.connect();

			// The status is not kept. An error status makes getInputStream throw IOException,
			// which leaves responseBody null.
			urlConnection.getResponseCode();
			responseBody = activity.readStream(activity, urlConnection.getInputStream());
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
		try {
			JSONObject jObj = new JSONObject(responseBody == null ? "" : responseBody);
			// A body without an authorisation object holding a token throws JSONException, and the
			// method returns before anything is stored or replayed.
			JSONObject authorisation = jObj.getJSONObject("authorisation");
			token = authorisation.getString("token");

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Runs only when a token was parsed.
		activity.urlHelper.putString("spToken", "Bearer " + token);
		activity.urlHelper.putBoolean("spSudahLogin", true);
		// Any pendingRequest other than "d" or "h" stores the token and replays nothing.
		if (activity.pendingRequest.equals("d")) {
			try {
				EmployeeLookupTask employeeLookupTask = new EmployeeLookupTask(
						activity);
				String lookupString = activity.baseUrl + "GetCheckEmpoyee?EmpNo="
						+ URLEncoder.encode(activity.employeeId, "UTF-8");
				employeeLookupTask.execute(lookupString);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (activity.pendingRequest.equals("h")) {
			try {
				HospitalRegistrationTask hospitalRegistrationTask = new HospitalRegistrationTask(
						activity, null);
				String registrationString = activity.baseUrl
						+ "NewUserRegistration?EmpNo="
						+ URLEncoder.encode(activity.employeeId, "UTF-8") + "&MobNo="
						+ URLEncoder.encode(activity.mobile, "UTF-8") + "&DeviceId="
						+ URLEncoder.encode(activity.deviceCode, "UTF-8")
						+ "&PinNo="
						+ Integer.parseInt(URLEncoder.encode(activity.pin, "UTF-8"))
						+ "&pRtnVal=0";
				hospitalRegistrationTask.execute(registrationString);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

}
