/*
 * Dialog button handler that logs the status id of the patient selected in the owning task's
 * activity, then dismisses the dialog.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;

class DialogDismissListener4 implements DialogInterface.OnClickListener
{
	final DischargeLongClickListener owner;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Log.d("Status", owner.task.activity.selectedSpecialityPatient.statusId);

		dialog.dismiss();
	}
	
	DialogDismissListener4(DischargeLongClickListener dischargeLongClickListener)
	{
		owner = dischargeLongClickListener;
	}

}
