/*
 * Spinner selection handler that starts a message with "user selected : " and passes it, with the
 * activity's group spinner and hint, to ViewUtils.appendAndLog. The selected position and view are
 * not read, and clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class ItemSelectionListener2 implements AdapterView.OnItemSelectedListener 
{
	final IP_DiagnosisActivity activity;
	ItemSelectionListener2(IP_DiagnosisActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String hint = activity.spinnerHint;
		StringBuilder message = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.groupSpinner, message, hint);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
