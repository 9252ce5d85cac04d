/*
 * Shows a short "Saved" toast when a dialog button it is attached to is pressed, using the
 * activity held by its DiagnosisSubmitListener2 as the context; the button index is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedDialogClickListener implements DialogInterface.OnClickListener {
    final DiagnosisSubmitListener2 diagnosisSubmitListener2;

    SavedDialogClickListener(DiagnosisSubmitListener2 diagnosisSubmitListener22) {
        this.diagnosisSubmitListener2 = diagnosisSubmitListener22;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(diagnosisSubmitListener2.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
