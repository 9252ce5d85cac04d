/*
 * Renews the session token for the ward patient list. In the background it POSTs to the session
 * base URL plus "refresh" with the current Authorization header. On the UI thread it reads
 * authorisation.token from the JSON reply. The new token is saved with a "Bearer " prefix under
 * spToken and the logged-in flag is set. If WardPatientFetchTask set pendingRequest to "d", the
 * ward patient fetch is started again.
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

class WardPatientTokenRefreshTask extends AsyncTask
{
   String response;
  String  token = "";  
  final WardwisePatientlistActivity activity;
  
  WardPatientTokenRefreshTask(WardwisePatientlistActivity activity)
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
     
      response = WardwisePatientlistActivity.readResponse(activity,stream);
     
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
      // The token is stored before the fetch below is started; that fetch takes its Authorization
      // header from sessionHelper.
      ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.sessionHelper, "spToken");
      activity.sessionHelper.putBoolean("spSudahLogin",true);
      // A failed request asked for this refresh: load the ward's patients again
      if(activity.pendingRequest.equals("d"))
  	{
    	  try {
          	Log.d("Doctorid",activity.DoctorID);
              // The query is rebuilt from the activity's current floor, ward, facilityid and
              // locid, each URL-encoded as UTF-8. Java always supports UTF-8, so the catch below
              // is not expected to run.
              new WardPatientFetchTask(activity).execute(new String[] { activity.baseUrl+"WardWiseIPPatients?Floor="+ URLEncoder.encode(activity.floor, "UTF-8")+"&Ward="+ URLEncoder.encode(activity.ward, "UTF-8")+"&Facid="+ URLEncoder.encode(activity.facilityid, "UTF-8")+"&Locid="+ URLEncoder.encode(activity.locid, "UTF-8")});			       	
  		} catch (UnsupportedEncodingException e) {
  			
  			e.printStackTrace();
  		}

  		
  	}
  }
}
