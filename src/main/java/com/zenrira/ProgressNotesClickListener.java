/*
 * Puts a YES/CANCEL confirmation in front of saving a progress note, so nothing is saved until the
 * user confirms.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class ProgressNotesClickListener implements View.OnClickListener
{

    /**
     * Serves as the dialog's context, so the dialog appears over this screen.
     */
    final Others_Uhid_ProgressNotesWritingActivity activity;

    /**
     * Asks for confirmation first. YES runs SaveNoteDialogListener, given this listener; CANCEL
     * only closes the dialog.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to proceed");
        builder.setPositiveButton("YES", new SaveNoteDialogListener(this));
        builder.setNegativeButton("CANCEL", null);
        builder.show();

    }

    ProgressNotesClickListener(Others_Uhid_ProgressNotesWritingActivity activity) {
        super();
        this.activity = activity;
    }
}
