/*
 * On click, shows an AlertDialog asking "Do you want to proceed", with YES handled by
 * SaveConfirmListener and CANCEL by DismissDialogListener; both receive this listener, which holds
 * the prescription activity.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class ProceedDialogClickListener implements View.OnClickListener {
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    ProceedDialogClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to proceed");

        builder.setPositiveButton("YES", new SaveConfirmListener(this));

        builder.setNegativeButton("CANCEL", new DismissDialogListener(this));

        builder.show();
    }
}
