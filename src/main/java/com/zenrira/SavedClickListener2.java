/*
 * Dialog button handler that shows a short "Saved" toast, using the owning
 * SubmitDiagnosisClickListener's activity as the context; the pressed button is ignored.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SavedClickListener2 implements DialogInterface.OnClickListener
{
    final SubmitDiagnosisClickListener owner;

    SavedClickListener2( SubmitDiagnosisClickListener owner)
    {
        this.owner = owner ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Toast.makeText(owner.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
