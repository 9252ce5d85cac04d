/*
 * Click handler that starts speech recognition through the static helper on
 * IP_ProgressNotesWritingActivity, for the activity it was built with.
 */
package com.zenrira;

import android.view.View;

class SaveNotesClickListener implements View.OnClickListener
{
	final IP_ProgressNotesWritingActivity activity;

	SaveNotesClickListener(IP_ProgressNotesWritingActivity progressNotesWritingActivity)
	{
		activity = progressNotesWritingActivity;
	}

	@Override
	public void onClick(View view)
	{

		IP_ProgressNotesWritingActivity.startSpeechRecognition(activity);
	}
	
}
