/*
 * Dialog button handler that shows a short "Saved" toast, using the activity of its
 * DiagnosisSubmitListener owner as context.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedToastClickListener implements DialogInterface.OnClickListener
{
    final DiagnosisSubmitListener owner;
    
    SavedToastClickListener(DiagnosisSubmitListener owner) {
        this.owner = owner;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        Toast.makeText(this.owner.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
