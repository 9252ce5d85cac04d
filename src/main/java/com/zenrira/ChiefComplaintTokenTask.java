/*
 * Requests a fresh token for the chief-complaints screen by POSTing to the "refresh" endpoint
 * under the helper's base URL, sending the current Authorization header. doInBackground only fills
 * responseBody. onPostExecute then parses authorisation.token from that body and stores it as
 * "Bearer " plus the token under "spToken". It also sets "spSudahLogin" to true. When the
 * activity's pendingRequest is "d", it starts a ChiefComplaintsLoader for the activity's encId.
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
 * Requests a new bearer token for the chief-complaints screen, then reloads complaints when pendingRequest
 * is "d".
 */
class ChiefComplaintTokenTask extends AsyncTask {

	/**
	 * Written by doInBackground and read by onPostExecute; it stays null when the request throws
	 * before the body is read.
	 */
	String responseBody;
	final Doctors_Uhid_IP_ChiefComplaintsActivity activity;
	String token = "";

	ChiefComplaintTokenTask(final Doctors_Uhid_IP_ChiefComplaintsActivity a){
		
		super();
		activity = a;
		
	}

	/**
	 * The result is handed over through responseBody rather than the return value, which is always
	 * null.
	 */
	protected Object doInBackground(Object[] params) {
		String[] url = (String[]) params;
		HttpURLConnection urlConnection = null;
		try 
    	{
        	URL jsonParse = new URL(activity.helper.getBaseUrl()+"refresh");
        	urlConnection = (HttpURLConnection) jsonParse.openConnection();
        	urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
        	urlConnection.setRequestMethod("POST");
        	urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
        	urlConnection.connect();
        	int statusCode = urlConnection.getResponseCode();

        	// HttpURLConnection.getInputStream throws IOException for statuses of 400 and above,
        	// so responseBody stays null for a rejected refresh.
        	InputStream inputstream = urlConnection.getInputStream();
        	responseBody = Doctors_Uhid_IP_ChiefComplaintsActivity.readResponse(activity, inputstream);
        	System.out.print(responseBody);
		} 
    	catch (MalformedURLException e) 
    	{
        	e.printStackTrace();
		} 
    	catch (IOException e1) 
    	{
			e1.printStackTrace();
		}
		return null;
	}
	
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		try 
		{
			// A null body becomes "", which JSONObject rejects with JSONException, so the method
			// returns before anything is stored.
			JSONObject jsonmain = new JSONObject(responseBody == null ? "" : responseBody);
			JSONObject jobject = null;
			jobject = jsonmain.getJSONObject("authorisation");
			token = jobject.getString("token");
			System.out.print(token);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			return;
		}
		// If parsing failed, nothing is stored and the login flag is not set.
		activity.helper.putString("spToken", "Bearer "+ token);
		activity.helper.putBoolean("spSudahLogin",true);
		// Only "d" triggers a reload; encId is URL-encoded as UTF-8, so for example "A B" is sent
		// as "A+B".
		if(activity.pendingRequest.equals("d")){
			try {
				Log.d("DoctorID",activity.doctorId);
				new ChiefComplaintsLoader(activity).execute(new String[]{activity.baseUrl+"ChiefComplaint?EncId="
						+ URLEncoder.encode(activity.encId,"UTF-8")});


			} 
			catch (UnsupportedEncodingException e) {
				Log.d("Test","2");
				e.printStackTrace();
			}
		}
	}

}
