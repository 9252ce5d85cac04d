/*
 * Background task that fetches one patient's history with a GET carrying the stored authorization
 * header, then fills the history list on the UI thread. doInBackground keeps the status code and
 * body in fields and returns nothing, and onPostExecute works from those fields. A 401, 403 or 500
 * sets the activity's pending request to "d" and starts a token refresh task. A body is parsed
 * into the activity's JSON fields; an empty array shows a message dialog, otherwise each entry
 * becomes a row in the activity's items list, shown through a new adapter.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryFetchTask extends AsyncTask< String, Void, String > { 

    /**
     * Stays 0 when the connection fails before a status is read, which matches none of the refresh
     * codes.
     */
    int responseCode = 0;
    /**
     * Stays null when opening or reading throws, and onPostExecute then skips the list entirely.
     */
    String response;
	final Doctors_NameSearch_OP_PatientHistoryActivity activity;

	public PatientHistoryFetchTask(Doctors_NameSearch_OP_PatientHistoryActivity activity) {
		
		this.activity = activity;
		
	}
	
	protected String doInBackground(String... urls) { 
	        HttpURLConnection conn = null;
	        try {
	            URL url = new URL(urls[0]); 
	            conn = (HttpURLConnection) url.openConnection();
	            conn.setRequestProperty("Authorization", activity.helper.getAuthorization());
	            responseCode = conn.getResponseCode();
	            Log.d("ResponseCode", String.valueOf(responseCode));
	            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
	            Log.d("ResponseCode", "HttpOk");
	            
	            // getInputStream throws IOException for error statuses such as 401, so response
	            // stays null there while responseCode is already set.
	            response = Doctors_NameSearch_OP_PatientHistoryActivity.readStream(activity,conn.getInputStream());
	            Log.v("CatalogClient", response);
	        } catch (MalformedURLException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        }
			// The return value is always null; the body reaches onPostExecute only through the
			// response field.
			return null;

	    } 
		
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
		    
		    // the token was rejected: refresh it first
		    if((responseCode==HttpURLConnection.HTTP_UNAUTHORIZED)||(responseCode==HttpURLConnection.HTTP_FORBIDDEN)||(responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR))
		    {
		    	// The marker is set on the activity before the refresh task starts, so it is
		    	// already in place when that task runs.
		    	activity.pendingRequest="d";
		    	RefreshTokenThenHistoryTask task = new RefreshTokenThenHistoryTask(activity);
		    	task.execute(ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh"));
		    }
		    if (response != null) {
				Log.d("Result", response);
			try {
				activity.detailsJson = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
			
			
			try {
				// The key is matched exactly as spelled here; if it is absent, the load ends here.
				activity.listJson = activity.detailsJson.getJSONArray("PatientHistyory");				
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
				try {
					// The array's string form is compared with "[]" to detect an empty list, e.g.
					// an empty history shows the message dialog and adds no rows.
					if(String.valueOf(activity.listJson).equals("[]"))
			        {
						Log.d("Test", "0");
						Doctors_NameSearch_OP_PatientHistoryActivity.showMessageDialog(activity);
			        }
					else
					{
						// An entry missing any key read below throws JSONException, which ends the
						// loop with earlier rows already in items but no adapter set.
						for (int i = 0; i < activity.listJson.length(); i++) 
						{
				            JSONObject categoryJson = activity.listJson.getJSONObject(i);
				            ServiceDetailRow item = new ServiceDetailRow();
				            item.fieldName = categoryJson.getString("FieldName");
				            item.fieldValue = categoryJson.getString("FieldValue");
				            categoryJson.getString("DescriptiveValue");
				            item.createdBy=categoryJson.getString("CreatedBy");
				            
				            categoryJson.getString("CreatedBy");
				            
				            categoryJson.getString("CreatedDate");
				            item.createdDate=categoryJson.getString("CreatedDate");
				            activity.items.add(item);
							
						}
						Resources res=activity.getResources(); 
						ListView list= (ListView)activity.findViewById(R.id.lv_patienthistory);
						// items is appended to here and never cleared, and a new adapter is built
						// over it on each successful load.
						HistoryAdapter adapter = new HistoryAdapter(activity, (ArrayList)activity.items,res );
						list.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						Doctors_NameSearch_OP_PatientHistoryActivity.createdByView.setTextColor(Color.parseColor("#000000"));
						// createdByView is a static view on the activity; it is recoloured black
						// and added as the list footer after the rows are set.
						list.addFooterView(Doctors_NameSearch_OP_PatientHistoryActivity.createdByView);
						
					}
			        
			        
						
		         }
		       catch (JSONException e) 
		       {
			        e.printStackTrace();
		       }
		    }
			
			
		      
		    
	    }
		
	    
	  }
