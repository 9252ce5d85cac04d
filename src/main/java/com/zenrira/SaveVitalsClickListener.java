/*
 * Click handler that closes the vitals dialog and sends the patient's vital signs as query
 * parameters to a vitals-saving endpoint, logging the same URL first. The URL base is the
 * activity's hospitalName field, and each reading is taken as stored on the activity at click
 * time.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class SaveVitalsClickListener implements View.OnClickListener 
{  
	final OPMgmt_VitalsActivity activity;
	SaveVitalsClickListener(OPMgmt_VitalsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		// The dialog is dismissed before the URL is built, so it closes even when building fails.
		OPMgmt_VitalsActivity.dialog.dismiss();
		// Sent as the final pRtnVal parameter and always 0 here.
		int saveStatus = 0; 
		  try 
		  {      	
			  // The format has seventeen placeholders filled in order by seventeen arguments; the
			  // Height slot takes pendingValue and PBsa takes scoreValue, and only the time and
			  // pain score are URL-encoded.
			  Log.d("url", String.format("%sSavingPatientVitalDetails?Regid=%s&Encid=%s&Vtime=%s" +
	          		"&Temp=%s&Pulse=%s&Systole=%s&Diastole=%s&PSpo2=%s&Height=%s&Weight=%s&Bmi=%s" +
	        		"&PainScore=%s&PResp=%s&PBsa=%s&Encby=%s&pRtnVal=%s", 
	        		  activity.hospitalName,
						Integer.parseInt(activity.rgId),
						Integer.parseInt(activity.encId),
						URLEncoder.encode(activity.vitalsTime, "UTF-8"),
						activity.temperatureValue,
						activity.pulseValue,
						activity.bpSystolicValue,
						activity.bpDiastolicValue,
						activity.spo2Value,
						activity.pendingValue,
						activity.weightValue,
						String.valueOf(activity.bmiValue),
						URLEncoder.encode(activity.painScore, "UTF-8"),		
						activity.respirationValue,
						activity.scoreValue,
						Integer.parseInt(activity.userId),	
		          		saveStatus ));
			  
			  // The catch below also covers parsing rgId, encId and userId, so a non-numeric id
			  // already fails in the log call and neither log line nor save happens.
			  VitalsSaveTask5 oTask = new VitalsSaveTask5(activity, null);
	           oTask.execute(String.format("%sSavingPatientVitalDetails?Regid=%s&Encid=%s&Vtime=%s" +
	          		"&Temp=%s&Pulse=%s&Systole=%s&Diastole=%s&PSpo2=%s&Height=%s&Weight=%s&Bmi=%s" +
	        		"&PainScore=%s&PResp=%s&PBsa=%s&Encby=%s&pRtnVal=%s", 
	        		  activity.hospitalName,
						Integer.parseInt(activity.rgId),
						Integer.parseInt(activity.encId),
						URLEncoder.encode(activity.vitalsTime, "UTF-8"),
						activity.temperatureValue,
						activity.pulseValue,
						activity.bpSystolicValue,
						activity.bpDiastolicValue,
						activity.spo2Value,
						activity.pendingValue,
						activity.weightValue,
						String.valueOf(activity.bmiValue),
						URLEncoder.encode(activity.painScore, "UTF-8"),		
						activity.respirationValue,
						activity.scoreValue,
						Integer.parseInt(activity.userId),	
		          		saveStatus ));       
		   
		}
		  catch (Exception e)
	      {
	    		e.printStackTrace();
	      }		
		
	}

}
