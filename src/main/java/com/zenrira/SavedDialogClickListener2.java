/*
 * Shows a long "Saved" toast, using the submit listener's activity as context, whichever dialog
 * button was pressed.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

class SavedDialogClickListener2 implements OnClickListener
{
	final AdmissionRequestSubmitListener host;
	SavedDialogClickListener2(AdmissionRequestSubmitListener host)
	{
		this.host = host;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(host.activity, "Saved", Toast.LENGTH_LONG).show();
		
	}

}
