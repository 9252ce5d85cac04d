package com.zenrira;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PinDialogClickListener implements View.OnClickListener {
	
	final String action;
	final PinVerificationActivity activity;
	
	PinDialogClickListener(final PinVerificationActivity a,String action){
		super();
		activity = a;
		this.action=action;
	}

	/**
	 * "block" closes the dialog, finishes the activity and kills the whole process. Any other
	 * action repeats the credential check with PinNo=0, sending the URL-encoded deviceId as
	 * DeviceID.
	 */
	public void onClick(View view) {
		if(action.equals("block")){
			PinVerificationActivity.messageDialog.dismiss();
			activity.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
		{
			PinVerificationActivity.messageDialog.dismiss();
			try {
				new PinVerificationTask(activity).execute(new String[]{activity.baseUrl+"UserCredentialVerification?appID=1"
						+"&DeviceID="+URLEncoder.encode(activity.deviceId, "UTF-8")
						+"&PinNo=0"});
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
	}

}
