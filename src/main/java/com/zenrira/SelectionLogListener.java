/*
 * Selection listener for the admission-request spinner that logs "user selected : " followed by
 * the activity's spinnerHint. The chosen position and id are not read, so every selection logs
 * that same hint.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class SelectionLogListener implements AdapterView.OnItemSelectedListener
{
	final Doctors_Uhid_IP_AdmissionRequestActivity activity;

	SelectionLogListener(Doctors_Uhid_IP_AdmissionRequestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int which, long id)
	{
		String selected = activity.spinnerHint;
		StringBuilder builder = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.bookingTypeSpinner, builder, selected);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}
	
}
