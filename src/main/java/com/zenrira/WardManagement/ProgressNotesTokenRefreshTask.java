/*
 * Renews the session token for the progress notes screen. In the background it POSTs to the
 * session base URL plus "refresh" with the current Authorization header. On the UI thread it reads
 * authorisation.token from the JSON reply. The new token is saved with a "Bearer " prefix under
 * spToken and the logged-in flag is set. If pendingRequest is "d", ProgressNotesLoadTask is
 * started for the activity's encounter.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import common.util.text.builder.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProgressNotesTokenRefreshTask extends AsyncTask
{
  String response;
  String token = "";
  final Ward_ProgressNotesActivity activity;
  
  ProgressNotesTokenRefreshTask(Ward_ProgressNotesActivity activity)
  {
    this.activity = activity;
  }
  
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    String[] token_string = (String[])paramArrayOfObject;
    try {
        URL url_object = new URL(activity.sessionHelper.getBaseUrl()+"refresh");
        HttpURLConnection connection = (HttpURLConnection)url_object.openConnection();
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Ten-second connect and read timeouts; a timeout surfaces as an IOException and leaves
        // response null.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
        connection.setRequestProperty("Accept","application/json; charset=UTF-8");
        connection.setRequestMethod("POST");        
        connection.setRequestProperty("Authorization",activity.sessionHelper.getAuthorization());        
        connection.connect();
         // The status is read but not compared; an error status makes getInputStream throw, so
         // response stays null.
         connection.getResponseCode();
         InputStream stream = connection.getInputStream();
     
      response = Ward_ProgressNotesActivity.readStream(activity,stream);
     
    }catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  
  
  protected void onPostExecute(Object paramObject)
  {
	  super.onPostExecute((String)paramObject);
      // A failed request or an unparsable reply leaves the stored token as it was and starts no
      // reload.
      if (response == null) {
          return;
      }
      try {
          JSONObject authorisation = new JSONObject(response);  
          JSONObject authorisation1 = authorisation.getJSONObject("authorisation");
          token = authorisation1.getString("token");
          
      } catch (JSONException e) {
          e.printStackTrace();
          return;
      }
      // The token is stored before the load below is started, so sessionHelper already holds the
      // new value when that request is built.
      ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
      activity.sessionHelper.putBoolean("spSudahLogin",true);
      // A failed request asked for this refresh: load the progress notes again. That load starts
      // no second refresh.
      if(activity.pendingRequest.equals("d"))
  	{
    	  try {
          	Log.d("DoctorID",activity.doctorId);
          	// The encounter id is URL-encoded as UTF-8. Java always supports UTF-8, so this catch
          	// is not expected to run.
          	new ProgressNotesLoadTask(activity).execute(new String[] { activity.baseUrl+"ProgressNotes?EncId="+ URLEncoder.encode(activity.encId, "UTF-8")});			
  		}catch (UnsupportedEncodingException e) {
  			Log.d("Test", "2");
  			e.printStackTrace();
  		}  		
  	}
  }
}
