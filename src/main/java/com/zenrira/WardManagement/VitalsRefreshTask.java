package com.zenrira.WardManagement;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to e() + "refresh", stores the returned token as "Bearer <token>", then repeats the vitals
 * save if the activity left the "s" marker in pendingRequest.
 */
class VitalsRefreshTask extends AsyncTask {
	
	final Ward_VitalsActivity activity;

	VitalsRefreshTask(Ward_VitalsActivity activity) {
		this.activity = activity;
	}

	String token = "";
	String responseBody;
	// perform network access outside the UI thread so that it doesn't block the UI if there is lag
	@Override
	protected Object doInBackground(Object[] arg0) {
		String[] urls = (String[]) arg0;
		try {
			URL url = new URL(activity.sessionHelper.getBaseUrl() + "refresh");
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");

			urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
			urlConnection.connect();



			// Reading the response code sends the request. The body is read whatever the code is.
			// For a 4xx or 5xx status, getInputStream throws IOException and responseBody stays
			// unset.
			urlConnection.getResponseCode();

			// read the output from the server
			responseBody = Ward_VitalsActivity.readStream(activity, urlConnection.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	// this method is executed in the UI thread with access to the result of the long running network method
	@Override
	protected void onPostExecute(Object result) {
		
		super.onPostExecute((String)result);
			 try {
			        // If authorisation.token cannot be read, the catch returns, so nothing is
			        // stored and the save is not repeated.
			        JSONObject json = new JSONObject(responseBody == null ? "" : responseBody);
			        JSONObject jsonObj = json.getJSONObject("authorisation");
			        token = jsonObj.getString("token");


			    } catch (JSONException e) {
			        e.printStackTrace();
			        return;
			    }
			
			
			
			
			
		// The stored value carries the scheme prefix; for example, token abc is stored as "Bearer
		// abc".
		activity.sessionHelper.putString("spToken", "Bearer " + token);
		
		activity.sessionHelper.putBoolean("spSudahLogin", true);
		// retry the pending save with the refreshed token
		if(activity.pendingRequest.equals("s")){
		try {
			// The save URL is rebuilt from the activity's current fields. parseInt throws on a
			// non-numeric regId, encounterId or userId, and the catch below then drops the retry.
			String url = activity.baseUrl+"SavingPatientVitalDetails?Regid="+Integer.parseInt(activity.regId)+"&Encid="+Integer.parseInt(activity.encounterId)+"&Vtime="+URLEncoder.encode(activity.formattedVitalTime, "UTF-8")+"&Temp="+activity.temperatureText+"&Pulse="+activity.pulseText+"&Systole="+activity.systolicText+"&Diastole="+activity.diastolicText
					+"&PSpo2="+activity.spo2Text+"&Height="+activity.heightText+"&Weight="+activity.weightText+"&Bmi="+String.valueOf(activity.bmi)+"&PainScore="+URLEncoder.encode(activity.painScore, "UTF-8")+"&PResp="+activity.respirationText+"&PBsa="+activity.bodySurfaceArea
					+"&Encby="+Integer.parseInt(activity.userId)+"&pRtnVal="+0;

			// The retry goes through VitalsSaveTask again, so another 401, 403 or 500 starts
			// another refresh.
			new VitalsSaveTask(activity, null).execute(url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
		
	}

}
