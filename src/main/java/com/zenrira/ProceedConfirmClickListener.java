/*
 * Click handler that asks for confirmation in a YES/CANCEL dialog on the drug prescription screen
 * before anything proceeds; both button handlers receive this listener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class ProceedConfirmClickListener implements View.OnClickListener {

    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    ProceedConfirmClickListener(Doctors_NameSearch_IP_DrugPrescriptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Do you want to proceed");

        builder.setPositiveButton("YES", new SavedToastClickListener2(this));
        builder.setNegativeButton("CANCEL", new DismissClickListener7(this));

        builder.show();
    }
}
