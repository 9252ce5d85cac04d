/*
 * Shows a short "Saved" toast, using the host listener's activity as context; which button was
 * pressed is not checked.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedToastListener2 implements DialogInterface.OnClickListener {
    final DrugPrescriptionConfirmClickListener2 host;

    SavedToastListener2(DrugPrescriptionConfirmClickListener2 host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.host.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
