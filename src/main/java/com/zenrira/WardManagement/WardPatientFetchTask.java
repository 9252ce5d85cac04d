/*
 * Loads the in-patients of one ward with a background GET that carries the session's Authorization
 * header. On the UI thread it parses the "WardIPPatients" array into WardPatient objects in the
 * activity's patients list and binds them to its ListView through a new PatientListAdapter. Which
 * item-click listener is set depends on whether any patient was parsed. A 401, 403 or 500 status
 * sets pendingRequest to "d" and starts WardPatientTokenRefreshTask, which runs this fetch again
 * after saving a new token.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrira.R;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WardPatientFetchTask extends AsyncTask
{
   String response;      
  /**
   * Stays 0 until a status arrives; a connection failure keeps it at 0, which starts no refresh.
   */
  int responseCode = 0;
  
  final WardwisePatientlistActivity activity;
  
  public WardPatientFetchTask(WardwisePatientlistActivity activity)
  {
    this.activity = activity;
  }

  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    // Expects a String[] whose first element is the full request URL, as the refresh task's new
    // String[] { ... } supplies.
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
       
       response = WardwisePatientlistActivity.readResponse(activity,stream);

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
  	  new WardPatientTokenRefreshTask(activity).execute(new String[] { ViewUtils.buildUrl(activity.sessionHelper,ViewUtils.newBuilder(""),"refresh")});   	  
  	  
    }

  if (response != null)
  {
    Log.d("Result", response);
    
    try {
    	// A body that is not a JSON object, or lacks "WardIPPatients", returns here and leaves the
    	// previous patients and adapter unchanged.
    	activity.patientJson = new JSONObject(response);
    } catch (JSONException e1) {
    	e1.printStackTrace();
    	return;
    }

    try {

		activity. patientArray = activity.patientJson.getJSONArray("WardIPPatients");
    	
	} catch (JSONException e1) {
		e1.printStackTrace();
		return;
	}
    // Cleared once the reply has parsed, so a second fetch replaces the rows instead of
    // adding to them.
    activity.patients.clear();	  
    // patientCount is the raw array length, taken before any element is parsed.
    activity.patientCount=activity.patientArray.length();
    
    Log.d("MyDatasize", String.valueOf(activity.patientCount));
    try
    {
    	
		
		if(activity.patientArray!=null){
        
        for(int i = 0; i < activity.patientArray.length(); i++){
        	JSONObject jsonobject = activity.patientArray.getJSONObject(i);
        	
        	WardPatient wardPatient =new  WardPatient();
	
        	// getString throws on a missing key. The catch below then skips the remaining elements
        	// and the adapter binding, while patients added before that stay in the list.
        	wardPatient.uhid= jsonobject.getString("Asterid");
	   		wardPatient.patientName = jsonobject.getString("Name");
	   		wardPatient.gender = jsonobject.getString("Gender");			
	   		wardPatient.age = jsonobject.getString("Age");
	   		wardPatient.encId = jsonobject.getString("EncounterId");
	   		wardPatient.encNo=jsonobject.getString("EnconterNo");
	   		wardPatient.bedNo=jsonobject.getString("Bedno");
	   		jsonobject.getString("Employeeno");
	   		wardPatient.regId=jsonobject.getString("Regid");
	   		
	   		// Kept as received. The adapter splits it on a space into date and time, and treats
	   		// the text "null" as no date.
	   		wardPatient.admissionDate=jsonobject.getString("Admissondate");
	   
	   		wardPatient.doctorName=jsonobject.getString("AdmittingDoctor");
	   		
	   		activity.patients.add(wardPatient);
	   		
	   
        }
		}
	        
      
        activity.patientList= (ListView) activity.findViewById(R.id.lv);
        activity.iconView = (ImageView)activity.findViewById(R.id.icon);
        // With at least one patient, a tap opens that patient's menu; with none, any tap shows a
        // toast.
        if(!activity.patients.isEmpty()){
        	activity.patientList.setOnItemClickListener(new PatientItemClickListener(this));        	
    	  }
        else    	       	  
        {
        	activity.patientList.setOnItemClickListener(new EmptyListClickListener(this));  
        }
    	  
	        activity.getResources();

	    	// A new adapter is built on the same patients list each time, so the positions the
	    	// click listener reads line up with the rows shown.
	    	activity.patientAdapter = new PatientListAdapter(activity,activity, (ArrayList)activity.patients);
	    	activity.patientList.setAdapter(activity.patientAdapter);
	        
	    	activity. patientAdapter.notifyDataSetChanged();
       	  		 
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  }
}
