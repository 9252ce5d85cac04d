/*
 * Asks for confirmation before the progress note is saved. YES is handled by
 * ProgressNoteSaveListener and CANCEL by DismissDialogListener6, and both are built with this
 * listener as their argument.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;

class ProceedDialogClickListener2 implements View.OnClickListener {
        final Others_ProgressNotesWritingActivity activity;

        ProceedDialogClickListener2(Others_ProgressNotesWritingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("Do you want to proceed");
            builder.setPositiveButton("YES", new ProgressNoteSaveListener(this));
            builder.setNegativeButton("CANCEL", new DismissDialogListener6(this));
            builder.show();
        }
    }
