/*
 * Background task that first POSTs to the refresh endpoint with the current authorization, then on
 * the UI thread stores the returned token and, when a progress-notes save is waiting, builds the
 * save URL and starts the save task. doInBackground keeps the body in the response field and
 * returns null, so onPostExecute reads that field. The save URL uses the doctor id for both DrId
 * and ProvId and URL-encodes the notes and change time.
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

/**
 * Refreshes the token, stores it under "spToken", and when pendingRequest is "h" sends the
 * save-progress-notes request.
 */
class ProgressNotesSaveTask extends AsyncTask<String, String, String>
{
	/**
	 * Starts empty and is replaced only when the refresh body carries authorisation.token.
	 */
	String token = "";
	String response;
	final IP_ProgressNotesWritingActivity activity;
	ProgressNotesSaveTask(IP_ProgressNotesWritingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) 
	{
		try 
	        {
	        // Connect and read each time out after 10000 ms; a slower server throws and leaves
	        // response null.
	        HttpURLConnection nc = (HttpURLConnection) new URL(activity.helper.getBaseUrl()+ "refresh").openConnection();
	        nc.setDoOutput(true);
			nc.setUseCaches(false);
			nc.setConnectTimeout(10000);
			nc.setReadTimeout(10000);
			nc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			nc.setRequestProperty("Accept", "application/json; charset=UTF-8");
			nc.setRequestMethod("POST");
			
	        nc.setRequestProperty("Authorization", activity.helper.getAuthorization());
	        nc.connect();
	    	int status = nc.getResponseCode();
			// A 4xx or 5xx status makes getInputStream throw, so a rejected refresh ends with
			// response null and nothing stored.
			response = IP_ProgressNotesWritingActivity.readStream(activity,nc.getInputStream());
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
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		// With no body the old token and login flag stay as they were and no save is sent.
		if (response == null)
		{
			return;
		}
		try 
		{
			JSONObject json = new JSONObject(response);
			// The token must sit in an object under "authorisation"; if either key is missing the
			// method returns before anything is stored.
			JSONObject json2 = json.getJSONObject("authorisation");
			token = json2.getString("token");
		    } 
			catch (JSONException e) 
			{
		      e.printStackTrace();
		      return;
		    }
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
		// The login flag is set to true after every refresh whose token was read.
		activity.helper.putBoolean("spSudahLogin", true);	
		
		// Any pendingRequest other than "h" stops here, after the token is saved.
		if(activity.pendingRequest.equals("h"))
		  {
		   
				
		    try 
		    {
		    	// baseUrl fills the first %s as the URL base. The fixed values give
		    	// NoteID=0&LocId=1&FacId=3. The logged URL parses regId with Integer.parseInt
		    	// while the request below passes it as the raw string.
		    	Log.d("url", String.format("%sSaveProgressNotes?NoteID=%s&LocId=%s&FacId=%s&RegId=%s&EncId=%s&DrId=%s&" +
		          		"UsrId=%s&ProvId=%s&ChDt=%s&pRtnVal=%s", 
		          		activity.baseUrl,
		          		"0",
						Byte.parseByte("1"),
						3,
		          		Integer.parseInt(activity.regId),
		          		Integer.parseInt(activity.encId),
		          		Integer.parseInt(activity.doctorId),
		          		Integer.parseInt(activity.userId),
		          		Integer.parseInt(activity.doctorId),
		          		URLEncoder.encode(activity.currentDateTime, "UTF-8"),
		          		"0"));
		    	
		          // Integer.parseInt throws NumberFormatException, which the catch below does not
		          // handle, when encId, doctorId or userId is not a whole number; notes and change
		          // time are URL-encoded so spaces and ampersands stay inside their own
		          // parameters.
		          new SaveProgressNotesTask(activity, null).execute(String.format("%sSaveProgressNotes?NoteID=%s&LocId=%s&FacId=%s&RegId=%s&EncId=%s&DrId=%s&" +
		          		"Notes=%s&UsrId=%s&ProvId=%s&ChDt=%s&pRtnVal=%s", activity.baseUrl,
		          		"0",
						Byte.parseByte("1"),
						3,
		          		activity.regId,
		          		Integer.parseInt(activity.encId),
		          		Integer.parseInt(activity.doctorId),
		          		URLEncoder.encode(activity.notesText, "UTF-8"),
		          		Integer.parseInt(activity.userId),
		          		Integer.parseInt(activity.doctorId),
		          		URLEncoder.encode(activity.currentDateTime, "UTF-8"),
		          		"0"));
		      }
		    catch (UnsupportedEncodingException e) 
		    {
	           e.printStackTrace();
		    }  
		   
		    
		  }

	}
}
