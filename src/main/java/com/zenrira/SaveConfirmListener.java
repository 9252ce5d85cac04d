/*
 * Answers a save-confirmation dialog click by showing a short "Saved" toast on the owning
 * listener's activity; it ignores which button was pressed.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveConfirmListener implements DialogInterface.OnClickListener
{
    final ProceedDialogClickListener owner;

    SaveConfirmListener(ProceedDialogClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(owner.activity,"Saved",Toast.LENGTH_SHORT).show();
    }
}
