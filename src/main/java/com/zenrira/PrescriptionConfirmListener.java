/*
 * On click, shows a "Do you want to proceed" dialog. Its YES button runs SaveToastClickListener
 * and its CANCEL button runs DialogDismissListener7, and each is given this listener rather than
 * the activity.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class PrescriptionConfirmListener implements View.OnClickListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    PrescriptionConfirmListener(Others_Uhid_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setMessage("Do you want to proceed");
        builder1.setPositiveButton(
                "YES",
                new SaveToastClickListener(this));

        builder1.setNegativeButton(
                "CANCEL",
                new DialogDismissListener7(this));
        builder1.show();
    }
}
