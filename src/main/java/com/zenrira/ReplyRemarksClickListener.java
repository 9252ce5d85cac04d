/*
 * Handles the save button on the reply-to-referral screen. It copies the reply text into
 * activity.remarks. Empty text shows a toast; any other text opens a confirmation dialog whose YES
 * button goes to SaveRemarkClickListener and whose CANCEL button goes to DismissDialogListener3.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ReplyRemarksClickListener implements View.OnClickListener {
    final ReplyToReferralActivity activity;

    ReplyRemarksClickListener(ReplyToReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("SU startofsave", String.valueOf(this.activity.pendingCount));
        // The text is stored on the activity before the dialog opens, so it reflects what was
        // typed at the moment of the tap.
        this.activity.remarks = this.activity.replyEdit.getText().toString();
        // Only a zero-length string counts as empty, so remarks made only of spaces go through to
        // the dialog.
        if (!this.activity.remarks.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            CharSequence message = "Do you want to proceed";
            // Both dialog listeners receive this listener rather than the activity directly.
            builder.setMessage(message).setPositiveButton("YES", new SaveRemarkClickListener(this)).setNegativeButton("CANCEL", new DismissDialogListener3(this)).show();
        } else {
            CharSequence message = "Please enter your remarks";
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
