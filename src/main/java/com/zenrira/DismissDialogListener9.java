/*
 * Dismisses the dialog on either button; the DrugPrescriptionConfirmClickListener2 passed to the
 * constructor is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener9 implements OnClickListener {
	DismissDialogListener9(
			DrugPrescriptionConfirmClickListener2 drugPrescriptionConfirmClickListener2) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
