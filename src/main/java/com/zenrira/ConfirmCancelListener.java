/*
 * Dismisses the dialog whose button was pressed; the listener passed to the constructor is not
 * kept.
 */
package com.zenrira;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	ConfirmCancelListener(ConfirmDialogClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
