/*
 * A dialog button listener that only dismisses the dialog it belongs to. The constructor argument
 * is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;

class DismissDialogListener10 implements DialogInterface.OnClickListener {
	DismissDialogListener10(SaveVitalsClickListener2 saveVitalsClickListener2) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
