/*
 * When the dialog button is pressed, shows a short "Saved" toast on the activity held by the
 * wrapped SaveClickListener2; nothing is saved here.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveConfirmClickListener implements DialogInterface.OnClickListener
{
    final SaveClickListener2 dialog;

    SaveConfirmClickListener(SaveClickListener2 drugPrescriptionConfirmClickListener)
    {
        dialog = drugPrescriptionConfirmClickListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Toast.makeText(this.dialog.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
