/*
 * On click, starts speech input by calling the activity's static startSpeechInput with the held
 * activity.
 */
package com.zenrira;

import android.view.View;
import android.view.View.OnClickListener;

class ProgressNotesClickListener4 implements OnClickListener
{

	final OPMgmt_ProgressNotesWritingActivity activity;
	ProgressNotesClickListener4(
			OPMgmt_ProgressNotesWritingActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		OPMgmt_ProgressNotesWritingActivity.startSpeechInput(activity);
	}

}
