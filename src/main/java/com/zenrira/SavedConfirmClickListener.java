/*
 * Shows a long "Saved" toast on the admission request listener's activity when a dialog button is
 * pressed; the dialog and which button it was are ignored.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedConfirmClickListener implements DialogInterface.OnClickListener
{
	final AdmissionRequestClickListener listener;

	SavedConfirmClickListener(AdmissionRequestClickListener listener)
	{
		this.listener = listener;
	}

	public void onClick(final DialogInterface dialog, final int whichButton)
	{
		Toast.makeText(listener.activity, "Saved", Toast.LENGTH_LONG).show();

	}
}
