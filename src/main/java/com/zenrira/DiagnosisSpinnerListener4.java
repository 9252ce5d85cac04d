package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * On each selection, hands locationSpinner, spinnerHint and a "user selected : " builder to
 * ViewUtils.appendAndLog.
 */
class DiagnosisSpinnerListener4 implements AdapterView.OnItemSelectedListener
{
	final IP_DiagnosisActivity activity;
	DiagnosisSpinnerListener4(IP_DiagnosisActivity activity)
	{
	this.activity=activity;
	}
	
	public void onItemSelected(AdapterView parent, View view, int position,
			long id)
	{
		// The hint is read at selection time, not at construction.
		String selection = activity.spinnerHint;
		StringBuilder builder = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.locationSpinner, builder, selection);

	}

	// If no option selected
	public void onNothingSelected(AdapterView parent)
	{
	}
}
