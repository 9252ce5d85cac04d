/*
 * Refreshes the OP management session token and then retries the patient list load that was
 * waiting on it. doInBackground POSTs to the helper's base URL plus "refresh" with the current
 * Authorization header and keeps the response body in result. onPostExecute parses the token from
 * that body, saves it through the helper together with the logged-in flag, and, when the
 * activity's pendingRequest is "o", starts OpPatientsFetchTask again.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class OpMgmtTokenFetchTask extends AsyncTask
{
	String token="";
	String result;
	final OPMgmtActivity activity;
	OpMgmtTokenFetchTask(OPMgmtActivity opMgmtActivity)
	{
      activity=opMgmtActivity;
	}
	@Override
	protected Object doInBackground(Object[] objects)
	{
		String[] strings=(String[]) objects;
		try 
		{
			// The URL comes from the helper; the execute arguments are not used for it.
			URL url = new URL(
					activity.helper.getBaseUrl()+"refresh");
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Ten-second connect and read timeouts; a timeout lands in the IOException branch and
			// leaves result null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);

			conn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			conn.setRequestProperty("Accept",
					"application/json; charset=UTF-8");


			conn.setRequestMethod("POST");

			conn.setRequestProperty("Authorization",activity.helper.getAuthorization());
			conn.connect();
			// The status is read but not checked; for 4xx and 5xx statuses getInputStream throws
			// IOException, so a rejected refresh also leaves result null.
			conn.getResponseCode();
			result = activity.readStream(conn.getInputStream());


		} catch (MalformedURLException e) {

			e.printStackTrace();
		}
		catch (IOException e) {

			e.printStackTrace();
		}


		// Always null; onPostExecute reads the result field, not its argument.
		return null;
	}
	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute((String) o);
		try {

			// Expects {"authorisation":{"token":...}}. On any parse failure, nothing is stored
			// and nothing is resent.
			JSONObject obj = new JSONObject(result == null ? "" : result);
			JSONObject auth = new JSONObject(obj.getJSONObject("authorisation").toString());
			token = auth.getString("token");

		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}



		ActivityHelper helper=activity.helper;
		// Stores "Bearer " + token under "spToken"
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, helper, "spToken");
		// The logged-in flag is set only after a token was parsed.
		helper.putBoolean("spSudahLogin",true);
		// Only "o" is retried here; for any other value the task ends once the token is saved.
		if(activity.pendingRequest.equals("o"))
		{
			try {
				Log.d("URL",OPMgmtActivity.baseUrl+"LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8")+"&vDate=" +
						URLEncoder.encode(OPMgmtActivity.dbDate,"UTF-8"));
				// Rebuilds the doctor-wise OP patient list URL from the static doctorId and
				// dbDate, each UTF-8 encoded, so the interrupted load runs again after the token
				// is stored.
				new OpPatientsFetchTask(activity).execute(new String[]{OPMgmtActivity.baseUrl +"LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8")+"&vDate=" +
						URLEncoder.encode(OPMgmtActivity.dbDate,"UTF-8")});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

}
