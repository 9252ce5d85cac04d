/*
 * Reads the typed notes into the writing activity. If any text was entered, it builds a
 * non-cancelable confirmation dialog whose OK button leads to ConfirmSaveClickListener and whose
 * Cancel button leads to DialogCancelClickListener. Empty text only shows a toast.
 */
package com.zenrira.WardManagement;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

class SubmitNotesClickListener implements View.OnClickListener {
    final Ward_ProgressNotesWritingActivity writingActivity;

    SubmitNotesClickListener(final Ward_ProgressNotesWritingActivity activity) {
        this.writingActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Stored on the activity because ConfirmSaveClickListener and SessionRefreshSaveTask build
        // the URL from notesText, not from the edit field.
        writingActivity.notesText = this.writingActivity.notesEditText.getText().toString();
        // Whitespace-only text is not empty, so it still opens the dialog.
        if (!this.writingActivity.notesText.isEmpty()) {
            final Ward_ProgressNotesWritingActivity activity = this.writingActivity;
            // Ask for confirmation before saving the notes
            Ward_ProgressNotesWritingActivity.dialog = new Dialog(activity);
            Ward_ProgressNotesWritingActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, Ward_ProgressNotesWritingActivity.dialog.getWindow());
            Ward_ProgressNotesWritingActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Non-cancelable, so Back or an outside touch cannot close it; only the two buttons
            // do.
            Ward_ProgressNotesWritingActivity.dialog.setCancelable(false);
            Ward_ProgressNotesWritingActivity.cancelButton = (Button) Ward_ProgressNotesWritingActivity.dialog.findViewById(R.id.cancel);
            activity.bannerText = (TextView) Ward_ProgressNotesWritingActivity.dialog.findViewById(R.id.txtcontentd);
            activity.bannerText.setText("Do you want to proceed");
            Ward_ProgressNotesWritingActivity.okButton = (Button) Ward_ProgressNotesWritingActivity.dialog.findViewById(R.id.ok);
            Ward_ProgressNotesWritingActivity.cancelButton.setOnClickListener(new DialogCancelClickListener(activity));
            Ward_ProgressNotesWritingActivity.okButton.setOnClickListener(new ConfirmSaveClickListener(activity));
            Ward_ProgressNotesWritingActivity.dialog.show();
        }
        else {
            Toast.makeText(this.writingActivity, "Please enter the Notes", Toast.LENGTH_LONG).show();
        }
    }
}
