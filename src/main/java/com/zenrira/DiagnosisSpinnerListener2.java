/*
 * When a diagnosis spinner item is selected, passes the host's spinnerHint (not the chosen item)
 * to ViewUtils.appendAndLog, with a builder that starts "user selected : ". Clearing the selection
 * does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisSpinnerListener2 implements AdapterView.OnItemSelectedListener{
	
	final Doctors_NameSearch_IP_DiagnosisActivity activity;
	
	DiagnosisSpinnerListener2 (Doctors_NameSearch_IP_DiagnosisActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		String selected = activity.spinnerHint;
		StringBuilder builder = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.spinnerHint, builder, selected);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
