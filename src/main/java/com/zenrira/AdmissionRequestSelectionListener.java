/*
 * Logs a selection on the activity's booking-type spinner. It reads the activity's spinnerHint
 * field and hands it to ViewUtils with a "user selected : " prefix. Clearing the selection does
 * nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class AdmissionRequestSelectionListener implements AdapterView.OnItemSelectedListener {
	final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

	AdmissionRequestSelectionListener(Doctors_NameSearch_IP_AdmissionRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {

		// The position and id arguments are never read, so the logged text comes only from
		// spinnerHint at the moment of selection.
		String selState = activity.spinnerHint;

		//print for debug
		StringBuilder builder = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.bookingTypeSpinner, builder, selState);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
