/*
 * Dialog button handler that only shows a long "Saved" toast, using the activity held by the
 * AdmissionConfirmClickListener it was built with; nothing is saved here.
 */
package com.zenrira;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class SaveConfirmListener2 implements DialogInterface.OnClickListener {
    final AdmissionConfirmClickListener host;

    SaveConfirmListener2(AdmissionConfirmClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Context context = host.activity;
        Toast.makeText(context, "Saved", Toast.LENGTH_LONG).show();
    }
}
