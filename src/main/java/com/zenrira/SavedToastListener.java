/*
 * Dialog button handler that shows a short "Saved" toast on the submit listener's activity and
 * does not itself act on the dialog.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedToastListener implements DialogInterface.OnClickListener{

    final SubmitClickListener listener;

    SavedToastListener(SubmitClickListener targetObject){
        listener = targetObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(listener.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
