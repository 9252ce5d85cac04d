/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button was pressed.
 */
package com.zenrira;

import android.content.DialogInterface;

class DialogDismissListener8 implements
		DialogInterface.OnClickListener {

	DialogDismissListener8(final SaveClickListener2 listener2) {
		super();
	}

	@Override
	public void onClick(final DialogInterface dialog,final int which) {
		dialog.dismiss();
	}

}
