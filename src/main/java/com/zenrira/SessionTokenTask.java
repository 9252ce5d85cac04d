/*
 * Token refresh for the outpatient operation-notes screen. doInBackground POSTs to the helper's
 * base URL plus "refresh" with the current Authorization header and keeps the response body.
 * onPostExecute reads authorisation.token from that JSON, saves it under spToken prefixed with
 * "Bearer ", and sets spSudahLogin. When the activity's pendingRequest is "d", it then reruns the
 * operation-notes fetch for the encounter id.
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

class SessionTokenTask extends AsyncTask
{
	String result;
	
	final Doctors_NameSearch_OP_OperationNotesActivity activity;
	
	String token = "";
	
	@Override
	protected Object doInBackground(Object... args)
	{
		String urlString = ((String[]) args)[0];
		
		try
		{
									
			URL url = new URL(activity.helper.getBaseUrl()+"refresh");	    
			
			HttpURLConnection http = (HttpURLConnection)url.openConnection();
			
			http.setDoOutput(true);
			http.setUseCaches(false);
			// Both the connect and the read time out after 10 seconds. A timeout surfaces as an
			// IOException and leaves result null.
			http.setConnectTimeout(10000);
			http.setReadTimeout(10000);

			http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			http.setRequestProperty("Accept", "application/json; charset=UTF-8");

			http.setRequestMethod("POST");

			http.setRequestProperty("Authorization", activity.helper.getAuthorization());
				
			http.connect();
		    
			int responseCode = http.getResponseCode();
		    
		    // For an error status, getInputStream throws, so result stays null.
		    result = Doctors_NameSearch_OP_OperationNotesActivity.readStream(this.activity, http.getInputStream());
		    
		}
		catch (MalformedURLException exception)
		{
			exception.printStackTrace();
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Object args)
	{
		super.onPostExecute((String)args);
		
		try
		{
			// A null result becomes "", which fails to parse, so a failed request returns here
			// before any token is saved or any retry starts.
			token = new JSONObject(result == null ? "" : result).getJSONObject("authorisation").getString("token");
			
		} 				
		catch(JSONException e) 
		{
			e.printStackTrace();
			return;
		} 

		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");


		// spSudahLogin is set to true only after a token was parsed.
		activity.helper.putBoolean("spSudahLogin", true);

		// retry the operation notes request with the refreshed token
		if(activity.pendingRequest.equals("d"))
		{
			try {
				Log.d("DoctorID", activity.doctorId);
				// The retry URL is built from the activity's baseUrl and the URL-encoded encId, so
				// encId must be non-null. doctorId must be non-null too, because it is logged
				// first.
				String completeURL = activity.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(activity.encId, "UTF-8");
				OperationNotesFetchTask2 fetchTask = new OperationNotesFetchTask2(this.activity);
				fetchTask.execute(new String[]{completeURL});

			} catch (UnsupportedEncodingException e) {
				Log.d("Test", "2");
				e.printStackTrace();
			}
		}

	}
	
	SessionTokenTask(Doctors_NameSearch_OP_OperationNotesActivity notesActivity)
	{
		activity = notesActivity;
	}
}
