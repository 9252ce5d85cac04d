/*
 * Handles the save button for progress notes and copies the typed notes into activity.blank. Empty
 * text only shows a toast. Otherwise a title-less, non-cancelable confirmation dialog built from
 * exitapp_fragment asks "Do you want to proceed", with Cancel wired to DismissDialogClickListener3
 * and OK to SaveProgressNotesClickListener2. The dialog and both buttons live in static fields of
 * the activity so those listeners can reach them.
 */
package com.zenrira;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class NotesSaveClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_ProgressNotesWritingActivity activity;

    @Override
    public void onClick(View v) {
        activity.blank = activity.notesEditText.getText().toString();
        // Only zero-length text is rejected; text of only spaces passes this check.
        if (activity.blank.isEmpty()) {
            Log.d("Test_Else", "0");
            Toast.makeText(activity, "Please enter the Notes", Toast.LENGTH_LONG).show();
        } else {
            // Confirmation dialog before saving the notes
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog = new Dialog(activity);
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.getWindow());
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back presses and outside taps cannot close the dialog, so it closes only through its
            // two buttons.
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.setCancelable(false);
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.cancelButton = (Button) Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.cancel);
            activity.dialogMessageView = (TextView) Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.txtcontentd);
            activity.dialogMessageView.setText("Do you want to proceed");
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.okButton = (Button) Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.findViewById(R.id.ok);
            // Both buttons must exist in exitapp_fragment, otherwise findViewById returns null and
            // setting the listener throws.
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.cancelButton.setOnClickListener(new DismissDialogClickListener3(activity));
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.okButton.setOnClickListener(new SaveProgressNotesClickListener2(activity));
            // Each click builds a new Dialog and replaces the static reference to the previous
            // one.
            Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.show();
        }
    }

    NotesSaveClickListener(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }
}
