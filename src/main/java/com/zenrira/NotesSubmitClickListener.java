/*
 * Checks the progress note text and asks for confirmation before saving. A non-empty note opens a
 * modal dialog whose OK button runs SaveProgressNotesClickListener and whose cancel button runs
 * DismissDialogClickListener2; an empty note only shows a toast.
 */
package com.zenrira;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class NotesSubmitClickListener implements View.OnClickListener {
    final IP_ProgressNotesWritingActivity activity;

    @Override
    public void onClick(View v)
    {
        // The text is copied to activity.notesText at click time; a note of only spaces is not
        // empty and passes the check.
        activity.notesText = activity.progressNotesEdit.getText().toString();
        if (!activity.notesText.isEmpty())
        {
            // The dialog and both buttons are kept in static fields of
            // IP_ProgressNotesWritingActivity, and each click replaces them with new instances.
            IP_ProgressNotesWritingActivity.confirmDialog = new Dialog(activity);
            IP_ProgressNotesWritingActivity.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, IP_ProgressNotesWritingActivity.confirmDialog.getWindow());
            IP_ProgressNotesWritingActivity.confirmDialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so back presses and outside touches do not close it; the buttons'
            // listeners handle closing.
            IP_ProgressNotesWritingActivity.confirmDialog.setCancelable(false);
            IP_ProgressNotesWritingActivity.cancelButton = (Button) IP_ProgressNotesWritingActivity.confirmDialog.findViewById(R.id.cancel);
            activity.labelView = (TextView) IP_ProgressNotesWritingActivity.confirmDialog.findViewById(R.id.txtcontentd);
            activity.labelView.setText("Do you want to proceed");
            IP_ProgressNotesWritingActivity.okButton = (Button) IP_ProgressNotesWritingActivity.confirmDialog.findViewById(R.id.ok);
            IP_ProgressNotesWritingActivity.cancelButton.setOnClickListener(new DismissDialogClickListener2(activity));
            IP_ProgressNotesWritingActivity.okButton.setOnClickListener(new SaveProgressNotesClickListener(activity));
            IP_ProgressNotesWritingActivity.confirmDialog.show();
        }
        else
        {
            Toast.makeText(activity, "Please enter the Notes", Toast.LENGTH_LONG).show();
        }
    }

        NotesSubmitClickListener(IP_ProgressNotesWritingActivity i) {
            activity = i;
    }
}
