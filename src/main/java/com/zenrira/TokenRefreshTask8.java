/*
 * Background task for the doctors' first screen that POSTs to the refresh endpoint with the
 * session's current authorization and keeps the body in a field, since doInBackground returns
 * null. On the UI thread it reads the token from the authorisation object and marks the session as
 * logged in. With pendingRequest "d" it starts a credential check for this device; with "h" it
 * stamps the current time and starts a request logging the user out.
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
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs to the refresh endpoint with the current authorization, stores the new token as "Bearer "
 * plus token under "spToken", then runs the follow-up chosen by pendingRequest.
 */
class TokenRefreshTask8 extends AsyncTask<String, String, String>
{
	String token = "";
	final FirstActivity_Doctors activity;
	TokenRefreshTask8(FirstActivity_Doctors activity)
	{
		this.activity = activity;

	}
	String response;
	@Override
	protected String doInBackground(String... params) 
	{
		try 
		{
    	// Connect and read each time out after 10000 ms; a timeout or an error status makes the
    	// read throw and leaves response null.
    	HttpURLConnection nc = (HttpURLConnection) new URL(activity.session.getBaseUrl()+ "refresh").openConnection();
    	nc.setDoOutput(true);
		nc.setUseCaches(false);
		nc.setConnectTimeout(10000);
		nc.setReadTimeout(10000);
		nc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		nc.setRequestProperty("Accept", "application/json; charset=UTF-8");
		nc.setRequestMethod("POST");
		
        nc.setRequestProperty("Authorization", activity.session.getAuthorization());
        nc.connect();
    	int status = nc.getResponseCode();
		response = FirstActivity_Doctors.readStream(activity,nc.getInputStream());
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
	// With no body nothing is stored and no follow-up request runs.
	if (response == null)
	{
		return;
	}
	try 
    {
		JSONObject json = new JSONObject(response);
		JSONObject json2 = json.getJSONObject("authorisation");
		token = json2.getString("token");
	    } 
		catch (JSONException e) 
		{
	      e.printStackTrace();
	      return;
	    }
	ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.session, "spToken");
	activity.session.putBoolean("spSudahLogin", true);
	// pendingRequest must be non-null here; any value other than "d" or "h" ends the method after
	// the token is saved.
	if(activity.pendingRequest.equals("d"))
	{
		try 
		{
		DoctorListTask task = new DoctorListTask(activity);
		// Only the device id is URL-encoded; appID is fixed at 1 and PinNo at 0.
		task.execute(activity.baseUrl+"UserCredentialVerification?appID=1&DeviceID="+URLEncoder.encode(activity.deviceId, "UTF-8")+"&PinNo="+0);
	    } catch (UnsupportedEncodingException e)
	    {
	    	Log.d("Test", "2");
		   e.printStackTrace();
	    }
	
	}
	else if(activity.pendingRequest.equals("h"))
	{
		long milliSeconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
        // The stamp uses the device's default time zone in year-month-day hour:minute:second form
        // and is URL-encoded below because of its space and colons.
        activity.logInOutTime = sdf.format(milliSeconds);		
		try 
		{
        	// appUserId is URL-encoded before parseInt, which leaves a plain digit string
        	// unchanged, e.g. "42" becomes 42; a non-numeric id throws NumberFormatException,
        	// which the catch does not handle. InOrOut is fixed at O.
        	new ResponseCodeTask(activity, null).execute(String.format(
        			"%sUserLogInfo?UserId=%s&Appid=1&MobNo=%s&LogInOutTime=%s&InOrOut=O", 
        			activity.baseUrl,
        			Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8")),
        			URLEncoder.encode(activity.mobile, "UTF-8"),URLEncoder.encode(activity.logInOutTime, "UTF-8")));
		}
		catch (UnsupportedEncodingException e) 
		{
		   e.printStackTrace();
		}
	}
	
	}
}
