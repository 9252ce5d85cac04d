/*
 * Clears the progress notes text box of the owning writing activity when the bound view is
 * clicked.
 */
package com.zenrira;

import android.view.View;

class ProgressNotesClearClickListener implements View.OnClickListener
{
    final Doctors_Uhid_IP_ProgressNotesWritingActivity activity;
    ProgressNotesClearClickListener(Doctors_Uhid_IP_ProgressNotesWritingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.progressNotesInput.setText("");
    }
}
