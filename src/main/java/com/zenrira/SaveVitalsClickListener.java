package com.zenrira;

import android.util.Log;
import android.view.View;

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
		// The dialog is closed before the request is built, so it stays closed even if building
		// fails.
		OPMgmt_VitalsActivity.dialog.dismiss();
		// Sent as pRtnVal=0.
		int saveStatus = 0; 
		  try 
		  {      	
			  // The logged and the executed URL come from two identical format calls, so change
			  // both together. Height is filled from pendingValue and PBsa from scoreValue.
			  Log.d("url", String.format("%sSavingPatientVitalDetails?Regid=%s&Encid=%s&Vtime=%s" +
	          		"&Temp=%s&Pulse=%s&Systole=%s&Diastole=%s&PSpo2=%s&Height=%s&Weight=%s&Bmi=%s" +
	        		"&PainScore=%s&PResp=%s&PBsa=%s&Encby=%s&pRtnVal=%s", 
	        		  activity.hospitalName,
						Integer.parseInt(activity.regId),
						Integer.parseInt(activity.encId),
						activity.vitalsTime,
						activity.temperature,
						activity.pulse,
						activity.systole,
						activity.diastole,
						activity.spo2,
						activity.pendingValue,
						activity.weight,
						String.valueOf(activity.bmi),
						activity.painScore,		
						activity.respiration,
						activity.scoreValue,
						Integer.parseInt(activity.userId),	
		          		saveStatus ));
			  
			  VitalsSaveTask5 oTask = new VitalsSaveTask5(activity, null);
	           oTask.execute(String.format("%sSavingPatientVitalDetails?Regid=%s&Encid=%s&Vtime=%s" +
	          		"&Temp=%s&Pulse=%s&Systole=%s&Diastole=%s&PSpo2=%s&Height=%s&Weight=%s&Bmi=%s" +
	        		"&PainScore=%s&PResp=%s&PBsa=%s&Encby=%s&pRtnVal=%s", 
	        		  activity.hospitalName,
						Integer.parseInt(activity.regId),
						Integer.parseInt(activity.encId),
						activity.vitalsTime,
						activity.temperature,
						activity.pulse,
						activity.systole,
						activity.diastole,
						activity.spo2,
						activity.pendingValue,
						activity.weight,
						String.valueOf(activity.bmi),
						activity.painScore,		
						activity.respiration,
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
