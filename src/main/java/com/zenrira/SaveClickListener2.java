/*
 * On click, asks for confirmation in a dialog. YES hands over to SaveConfirmClickListener and
 * CANCEL to DialogDismissListener8, each given this listener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class SaveClickListener2 implements View.OnClickListener
{
    final Others_DrugPrescriptionActivity activity;
    SaveClickListener2(final Others_DrugPrescriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder saveConfirm = new AlertDialog.Builder(activity);
        saveConfirm.setMessage("Do you want to proceed");
        saveConfirm.setPositiveButton("YES", new SaveConfirmClickListener(this));
        saveConfirm.setNegativeButton("CANCEL", new DialogDismissListener8(this));
        // The dialog is only shown here; nothing is saved until a button is chosen.
        saveConfirm.show();

    }
}
