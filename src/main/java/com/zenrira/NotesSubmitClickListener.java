package com.zenrira;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Asks for confirmation before saving progress notes. Empty notes get a toast instead.
 */
class NotesSubmitClickListener implements View.OnClickListener {
    final IP_ProgressNotesWritingActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.regNumber = activity.progressNotesEdit.getText().toString();
        // Only an empty string is rejected. Whitespace-only notes pass.
        if (!activity.regNumber.isEmpty())
        {
            // The dialog and both buttons live in static fields of the activity and are replaced
            // on every click.
            IP_ProgressNotesWritingActivity.progressDialog = new Dialog(activity);
            IP_ProgressNotesWritingActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, IP_ProgressNotesWritingActivity.progressDialog.getWindow());
            IP_ProgressNotesWritingActivity.progressDialog.setContentView(R.layout.exitapp_fragment);
            // Back presses and outside taps cannot close it, so only its buttons end it.
            IP_ProgressNotesWritingActivity.progressDialog.setCancelable(false);
            IP_ProgressNotesWritingActivity.leftTabButton = (Button) IP_ProgressNotesWritingActivity.progressDialog.findViewById(R.id.cancel);
            activity.labelView = (TextView) IP_ProgressNotesWritingActivity.progressDialog.findViewById(R.id.txtcontentd);
            activity.labelView.setText("Do you want to proceed");
            IP_ProgressNotesWritingActivity.okButton = (Button) IP_ProgressNotesWritingActivity.progressDialog.findViewById(R.id.ok);
            // Cancel goes to DismissDialogClickListener2, and OK goes to
            // SaveProgressNotesClickListener.
            IP_ProgressNotesWritingActivity.leftTabButton.setOnClickListener(new DismissDialogClickListener2(activity));
            IP_ProgressNotesWritingActivity.okButton.setOnClickListener(new SaveProgressNotesClickListener(activity));
            IP_ProgressNotesWritingActivity.progressDialog.show();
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
