/*
 * Checks the typed progress notes and asks for confirmation before saving. An empty note only
 * shows a toast. Otherwise a title-less, non-cancelable dialog is stored in the activity's static
 * dialog and button fields. Its cancel button is wired to DismissProgressListener and its OK
 * button to SaveProgressNotesClickListener4.
 */
package com.zenrira;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class ProgressNotesSaveClickListener implements View.OnClickListener {
    final OPMgmt_ProgressNotesWritingActivity activity;

    ProgressNotesSaveClickListener(OPMgmt_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The text is kept on the activity even when empty; only a non-empty note opens the
        // dialog.
        activity.notes = activity.progressNotesEdit.getText().toString();
        if (!activity.notes.isEmpty()) {

            OPMgmt_ProgressNotesWritingActivity context = activity;

            // The dialog sits in a static field, so each valid click replaces whatever instance
            // was stored there before.
            OPMgmt_ProgressNotesWritingActivity.dialog = new Dialog(context);
            OPMgmt_ProgressNotesWritingActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, OPMgmt_ProgressNotesWritingActivity.dialog.getWindow());
            OPMgmt_ProgressNotesWritingActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back presses and outside touches do not close it, so the dialog stays until code
            // dismisses it, such as the handlers on its buttons.
            OPMgmt_ProgressNotesWritingActivity.dialog.setCancelable(false);
            OPMgmt_ProgressNotesWritingActivity.dialogNegativeButton = (Button) OPMgmt_ProgressNotesWritingActivity.dialog.findViewById(R.id.cancel);
            context.statusView = (TextView) OPMgmt_ProgressNotesWritingActivity.dialog.findViewById(R.id.txtcontentd);
            context.statusView.setText("Do you want to proceed");
            OPMgmt_ProgressNotesWritingActivity.dialogPositiveButton = (Button) OPMgmt_ProgressNotesWritingActivity.dialog.findViewById(R.id.ok);
            OPMgmt_ProgressNotesWritingActivity.dialogNegativeButton.setOnClickListener(new DismissProgressListener(context));
            OPMgmt_ProgressNotesWritingActivity.dialogPositiveButton.setOnClickListener(new SaveProgressNotesClickListener4(context));
            OPMgmt_ProgressNotesWritingActivity.dialog.show();

        } else {
            Toast.makeText(activity, "Please enter the Notes", Toast.LENGTH_LONG).show();

        }

    }
}
