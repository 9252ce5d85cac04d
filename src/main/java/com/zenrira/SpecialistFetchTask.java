/*
 * Empties both doctor lists on the activity and refills them from the SpecDoctors array of the
 * reply. A failed or non-200 request leaves them unchanged.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the specialist list on a worker thread, then fills the activity's doctorNames on the UI
 * thread.
 */
public class SpecialistFetchTask extends AsyncTask{
	String response ;
	public SpecialistFetchTask(Others_ReferralRequestActivity activity) {
		super();
		this.activity = activity;
	}
	final Others_ReferralRequestActivity activity;
	@Override
	protected  Object doInBackground(Object[] params) {
		try
		{
			// execute must be given a String[], or this cast throws ClassCastException; only the
			// first URL is used.
			String[] urls=(String[])params;

			URL url = new URL(urls[0]);
			String t="";
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only a 200 reply is read; any other status leaves response null, so onPostExecute
			// does nothing.
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				InputStream in = conn.getInputStream();
				t = activity.readStreamAlt(activity,in);
				Log.v("CatalogClient", t);
				response=t;
			}
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Object dummy) {
		super.onPostExecute((String)dummy);

		if(response != null){
			Log.d("Result", response);
			JSONObject json = null;
	    	try {
				json = new JSONObject(this.response);
			} catch (JSONException e) {
				e.printStackTrace();
				// A body that is not a JSON object stops here, before the lists are cleared.
				return;
			}
    		JSONArray jArray = null;
			try {
				jArray = json.getJSONArray("SpecDoctors");
			} catch (JSONException e) {
				e.printStackTrace();
			}

	    	try {
	        	// Clearing happens before the null check, so a reply without SpecDoctors leaves
	        	// both lists empty rather than stale.
	        	activity.doctorNames.clear();
	        	activity.doctorIds.clear();
				if(jArray != null){
					for(int i=0;i<jArray.length();i++)
					{
						// A missing DoctName or DoctId throws JSONException, which ends the loop
						// and keeps the entries added before it.
						JSONObject jsonObj2 = jArray.getJSONObject(i);
						activity.doctorNames.add(jsonObj2.getString("DoctName"));
						activity.doctorIds.add(jsonObj2.getString("DoctId"));
						// selectedDoctorId is overwritten on each pass, so after the loop it holds the
						// DoctId of the last entry.
						activity.selectedDoctorId = jsonObj2.getString("DoctId");
					}                   
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	    	      	    			        
		}	
	}
}
