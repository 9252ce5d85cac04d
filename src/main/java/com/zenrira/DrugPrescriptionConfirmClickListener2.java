/*
 * On click, shows a confirmation dialog built on the prescription activity. YES is handled by
 * SavedToastListener2 and CANCEL by DismissDialogListener9, and both are given this listener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before saving the prescription list.
 */
class DrugPrescriptionConfirmClickListener2 implements View.OnClickListener {

    /**
     * Used as the dialog's context and reachable by the two button listeners through this object.
     */
    final IP_DrugPrescriptionActivity activity;

    DrugPrescriptionConfirmClickListener2(IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to proceed");
        builder.setPositiveButton("YES", new SavedToastListener2(this));
        builder.setNegativeButton("CANCEL", new DismissDialogListener9(this));
        builder.show();
    }
}
