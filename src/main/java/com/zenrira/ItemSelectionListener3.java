/*
 * On any spinner selection, passes the activity's userId, a builder started with "user selected :
 * " and the activity's drId to ViewUtils.appendAndLog. The selected position and view are ignored,
 * and clearing the selection does nothing.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import common.util.text.builder.ViewUtils;

class ItemSelectionListener3 implements OnItemSelectedListener
{

	final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;
	ItemSelectionListener3(Doctors_NameSearch_IP_DrugPrescriptionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{
		String drId = activity.drId;
		StringBuilder builder = ViewUtils.newBuilder("user selected : ");
		ViewUtils.appendAndLog(activity.userId, builder, drId);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) 
	{

	}  

}
