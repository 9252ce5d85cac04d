/*
 * Click handler that dismisses the dialog held in the progress-notes activity's static field; the
 * activity argument is not stored.
 */
package com.zenrira;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener 
{   
	DismissDialogClickListener3(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity)
	{
	}
	@Override
	public void onClick(View v) 
	{
		Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.dismiss();
	}

}
