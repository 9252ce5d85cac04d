/*
 * Refreshes the session token for the provisional diagnosis screen. It POSTs to the helper's base
 * URL plus "refresh" with the current Authorization header, reads authorisation.token from the
 * reply, and passes "Bearer " with it to ViewUtils.appendAndSave under spToken. The body moves
 * from the background thread to onPostExecute through the response field. When pendingRequest is
 * "d", the diagnosis load for the encounter starts afterwards.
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

class ProvisionalDiagnosisLoginTask extends AsyncTask
{
	String token = "";
	String response;
	final IP_ProvisionalDiagnosisActivity activity;

	ProvisionalDiagnosisLoginTask(IP_ProvisionalDiagnosisActivity activity)
	{
		this.activity=activity;
	}

	@Override
	protected Object doInBackground(Object[] arg0)
	{
		try
		{
			URL url = new URL(activity.helper.getBaseUrl() + "refresh");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// A stall longer than 10000 ms on connect or read raises IOException and leaves
			// response null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			conn.setRequestProperty("Accept",
					"application/json; charset=UTF-8");
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Authorization", activity.helper.getAuthorization());

			conn.connect();
			int responseCode = conn.getResponseCode();
			response = IP_ProvisionalDiagnosisActivity.readStream(activity, conn.getInputStream());

		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Object result)
	{
		super.onPostExecute((String) result);
		JSONObject jsonobject;
		// A null response, from a network failure or an error status, becomes "". JSONObject
		// rejects that, so it ends in the same catch as bad JSON.
		try
		{
			// If parsing fails, nothing is stored and the load is not chained.
			jsonobject = new JSONObject(response == null ? "" : response);
			JSONObject jobj1 = jsonobject.getJSONObject("authorisation");
			token = jobj1.getString("token");

		} catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}

		// There is no empty check here, so any parsed token string is saved, even an empty one.
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
		// The login flag is set only when a token was parsed.
		activity.helper.putBoolean("spSudahLogin",true);
		// The load is chained only when pendingRequest equals "d"; otherwise the task ends after storing the
		// token.
		if (activity.pendingRequest.equals("d"))
		{
			try
			{
				Log.d("DoctorID", activity.doctorId);
				new ProvisionalDiagnosisLoadTask2(activity).execute(new String[] { activity.baseUrl
						+ "ProvDiagnosis?EncId="
						+ URLEncoder.encode(activity.encounterId, "UTF-8") });
			} catch (UnsupportedEncodingException e)
			{
				Log.d("Test", "2");
				e.printStackTrace();
			}
		}
	}
}
