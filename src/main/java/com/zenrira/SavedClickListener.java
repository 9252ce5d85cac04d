/*
 * Handles a dialog button by showing a long "Saved" toast, using the activity held by the given
 * AdmissionSubmitClickListener as its context; no data is written here.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedClickListener implements DialogInterface.OnClickListener {
    final AdmissionSubmitClickListener admissionSubmitClickListener;

    SavedClickListener(AdmissionSubmitClickListener admissionSubmitClickListener) {

        this.admissionSubmitClickListener=admissionSubmitClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        Toast.makeText(admissionSubmitClickListener.activity, "Saved", Toast.LENGTH_LONG).show();
    }
}
