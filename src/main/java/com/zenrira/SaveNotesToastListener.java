/*
 * Dialog button handler that shows a long "Saved" toast in the owning
 * AdmissionRequestClickListener2's activity. It does no other work itself.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveNotesToastListener implements DialogInterface.OnClickListener {
    final AdmissionRequestClickListener2 owner;

    SaveNotesToastListener(AdmissionRequestClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(owner.activity, "Saved", Toast.LENGTH_LONG).show();
    }
}
