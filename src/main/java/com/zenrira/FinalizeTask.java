/*
 * POSTs to the URL in params[0] with the activity's Authorization header. It keeps the HTTP status
 * in responseCode and returns the response body parsed as an Integer, or null when the body is not
 * a number. onPostExecute decides by responseCode, not by the parsed body. On 401, 403 or 500 it
 * sets the activity's pendingRequest to "f" and starts a DischargeSummaryTokenTask against the
 * refresh endpoint. On any 2xx it shows a toast, opens the patient menu with the patient fields
 * copied from the activity as extras, and finishes the activity.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class FinalizeTask extends AsyncTask {
	
	/**
	 * Stays 0 when the request fails before a status is read; 0 is outside 2xx, so onPostExecute
	 * then neither refreshes nor navigates.
	 */
	int responseCode = 0;
	final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;
	
	FinalizeTask(final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity a, final DischargeSummaryClickListener listener){
		
		super();
		activity = a;
		
	}

	protected Object doInBackground(Object[] params) {
		HttpURLConnection urlConnection = null;
		StringBuilder sb = null;
		// Starts as " " so a missing or empty body fails Integer.parseInt below and yields null.
		String result = " ";

		try 
    	{
        	URL finalize = new URL((String) params[0]);
        	urlConnection = (HttpURLConnection) finalize.openConnection();
        	urlConnection.setDoOutput(true);
        	urlConnection.setRequestProperty("Authorization",activity.apiHelper.getAuthorization());
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
        	urlConnection.setRequestMethod("POST");
        	urlConnection.connect();
        	
        	responseCode = urlConnection.getResponseCode();
        	sb = new StringBuilder();
        	final String responseString = String.valueOf(responseCode);
        	Log.d("Response Code",responseString);
        	
        	// Reading the body has its own catch-all, so an IOException from getInputStream on an
        	// error status is only logged here and does not reach the outer handlers.
        	try 
        	{
        		BufferedReader in=new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),
        				"utf-8"));
        		String line;
        		while ((line = in.readLine()) != null) {
        			sb.append(line);
        		}
        		in.close();
    	    	// An empty body leaves result at " ".
    	    	if(sb.length() != 0)
				 result = sb.toString();
         	} 
         	catch (Exception e) 
         	{
         		Log.e("_TAG", "Buffer Error: " + e.getMessage());
         	}
        	
		} 
    	catch (MalformedURLException e) 
    	{
        	e.printStackTrace();
		} 
    	catch (IOException e1) 
    	{
			e1.printStackTrace();
		}
        finally
        {
        	// Runs whether or not reading succeeded, so the connection is released on every path
        	// once it was opened.
        	if (urlConnection != null)
              	urlConnection.disconnect();
        }
		int r;
		try {
			// For example, a body of "1" returns 1, while a JSON body such as {"ok":true} returns
			// null.
			r = Integer.parseInt(result);
		} catch (NumberFormatException e) {
			// no numeric body, e.g. when the request was rejected
			return null;
		}
		return r;
	}
	
	@Override
	protected void onPostExecute(Object result) 
	{
		// r may be null; it is only logged, where String.valueOf prints "null".
		Integer r = (Integer) result;
		// 401, 403 and 500 all set pendingRequest to "f" and start a token refresh. The toast and
		// navigation below run only for a 2xx status.
		if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
		{
			activity.pendingRequest = "f";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.apiHelper.getBaseUrl() + "refresh";
			new DischargeSummaryTokenTask(activity).execute(url);
		}
		else if(responseCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			activity.pendingRequest = "f";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.apiHelper.getBaseUrl() + "refresh";
			new DischargeSummaryTokenTask(activity).execute(url);
		}
		else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "f";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.apiHelper.getBaseUrl() + "refresh";
			new DischargeSummaryTokenTask(activity).execute(url);
		}
		Log.d("Response", String.valueOf(r));
		// For example, 200 or 204 continue to the toast and navigation; 404, 401 or 0 return here.
		if (responseCode < 200 || responseCode >= 300)
			return;
    	Toast.makeText(activity, "Successfully Finalized", Toast.LENGTH_LONG).show();
    	// The extras carry the patient and user fields so the menu screen opens on the same
    	// patient; finish() removes this details screen after the new one is started.
    	Intent i=new Intent(activity.getApplicationContext(),Doctors_NameSearch_IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No",activity.bedNo);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID",activity.userId);
        i.putExtra("EncNo",activity.encNo);
        i.putExtra("EncId",activity.encId);
        i.putExtra("DrID", activity.drId);
        i.putExtra("PatientName", activity.patientDisplayName);
        i.putExtra("AppUserID",activity.appUserId);
		i.putExtra("Mobile", activity.mobile);
        i.putExtra("RegId", activity.regId);
        activity.startActivity(i);
		activity.finish();
	}

}
