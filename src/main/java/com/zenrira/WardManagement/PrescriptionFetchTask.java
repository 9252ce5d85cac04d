/*
 * Fetches one encounter's prescriptions with a background GET that carries the session's
 * Authorization header. On the UI thread it parses the reply into Record rows on the notes
 * activity and binds them to its list. Results travel through the response and responseCode
 * fields, not through the AsyncTask result, which is always null. A 401, 403 or 500 status sets
 * the activity's pendingRequest and starts PrescriptionTokenRefreshTask, which runs this fetch
 * again after storing the new token.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.NotesListAdapter2;
import com.zenrira.R;
import com.zenrira.Record;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionFetchTask extends AsyncTask
{
   String response;
   /**
    * Stays 0 when the connection fails before any status arrives, and 0 matches none of the codes
    * that start a refresh.
    */
   int responseCode = 0;
  
  final Ward_PrescriptionNotesActivity activity;

  
  public PrescriptionFetchTask(Ward_PrescriptionNotesActivity activity)
  {
    this.activity = activity;
  }

protected Object doInBackground(Object[] paramArrayOfObject)
  {
    // Expects a String[] whose first element is the full request URL, as the callers' new String[]
    // { ... } supplies.
    String[] urlname = (String[])paramArrayOfObject;
    try
    {
      String urldisplay = urlname[0];
      URL url = new URL(urldisplay);

      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setRequestProperty("Authorization",activity.sessionHelper.getAuthorization());
      responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
      int ResponseCode = HttpURLConnection.HTTP_OK;
       Log.d("ResponseCode", String.valueOf(ResponseCode));
       Log.d("ResponseCode", "HttpOk");
       // For a 4xx or 5xx status getInputStream throws IOException, so response stays null and
       // onPostExecute runs only the refresh branch.
       InputStream stream = connection.getInputStream();      
       
       response = Ward_PrescriptionNotesActivity.readStream(activity,stream);

    	 Log.v("CatalogClient", response);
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
	      // The token was rejected: refresh it, the refresh task then reloads the list
	      if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
	      {
	    	  activity.pendingRequest = "d";
	    	  new PrescriptionTokenRefreshTask(activity).execute(new String[] { ViewUtils.buildUrl(activity.sessionHelper,ViewUtils.newBuilder(""),"refresh")});   	  
	    	  
	      }
   
	    if (response != null)
	    {    	
	    	 Log.d("Result", response);
	        
	    	 try {
				// A body that is not a JSON object, or has no "Prescriptions" array, ends the
				// method here with nothing added.
				activity.jsonObject = new JSONObject(response);  
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
	    	 
	    	try {
				activity.jsonArray = activity.jsonObject.getJSONArray("Prescriptions");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
	        
	        try {
	      
	        String aString = String.valueOf(activity.jsonArray);
	        // An empty array is detected by its text form "[]" and shows the not-yet-entered
	        // dialog instead of binding the list.
	        if(aString.equals("[]"))
	        {
	        	 Log.d("Test", "0");
	        	 Ward_PrescriptionNotesActivity.showNotYetEnteredDialog(activity);
	        }
	        else{
	        	
	        // Each element is appended to the activity's itemList. After the loop, lastCreatedBy
	        // and lastCreatedDate hold the values of the final element.
	        for (int i = 0; i < activity.jsonArray.length(); i++)
	        {
	        	JSONObject jsonobject = activity.jsonArray.getJSONObject(i);
	        	
	        	Record prescription = new Record();

				// getString throws when a key is missing. The outer catch then skips the remaining
				// elements and the list binding, but rows added before that stay in itemList.
				prescription.first = jsonobject.getString("ItemName");
				prescription.second = jsonobject.getString("PrescriptionDetail");
				prescription.third = jsonobject.getString("CreatedBy");
				prescription.fourth = jsonobject.getString("CreatedDate");					
																
				activity.lastCreatedBy=jsonobject.getString("CreatedBy");
				activity.lastCreatedDate=jsonobject.getString("CreatedDate");
				 activity.itemList.add(prescription);
				
	        
	        }	        
	      
	        ListView lv = (ListView) activity.findViewById(R.id.lv_prescriptionnotes);

		    Resources res = activity.getResources();

		    // A new adapter over the whole itemList is set on every successful fetch, so the list
		    // shows every row collected so far.
		    BaseAdapter adapter = new NotesListAdapter2(activity, (ArrayList)activity.itemList, res);
		    lv.setAdapter(adapter);
		    adapter.notifyDataSetChanged();

	          // createdByView is a static view on the activity class; it is colored black and
	          // added to the list as a footer.
	          Ward_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
	          lv.addFooterView(Ward_PrescriptionNotesActivity.createdByView);
	        }        
			} catch (JSONException localJSONException)
	        {
	          localJSONException.printStackTrace();
	        }	  
	 }	 	  
  }
}
