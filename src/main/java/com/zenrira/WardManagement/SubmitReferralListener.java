/*
 * Validates the referral form when it is submitted and, if it is valid, opens a confirmation
 * dialog whose buttons lead to ConfirmSaveListener or DialogDismissListener. It copies the
 * speciality, doctor, priority and notes from the views into fields of the activity.
 * ConfirmSaveListener later reads those fields, so they hold the submitted values only after this
 * click.
 */
package com.zenrira.WardManagement;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.R;

import common.util.text.builder.ViewUtils;

class SubmitReferralListener implements View.OnClickListener {
    final Ward_ReferralRequestActivity activity;

    SubmitReferralListener(Ward_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.specialityText = ViewUtils.textOf(this.activity.specialityInput);
        this.activity.doctorText = ViewUtils.textOf(this.activity.doctorInput);
        Ward_ReferralRequestActivity referralRequestActivity = this.activity;
        // getCheckedRadioButtonId returns -1 when no button is checked; priorityText then keeps
        // its previous value, such as the Routine set by ResetFormListener.
        referralRequestActivity.typeIndex = referralRequestActivity.typeGroup.getCheckedRadioButtonId();
        if (this.activity.typeIndex != -1) {
            Log.d("Test", "0");
            Ward_ReferralRequestActivity referralRequestActivity2 = this.activity;
            referralRequestActivity2.priorityText = ((RadioButton) referralRequestActivity2.findViewById(this.activity.typeIndex)).getText().toString();
        }
        this.activity.notesText = ViewUtils.textOf(this.activity.referralReasonInput);
        // All four values must be non-empty; any empty one makes the form invalid and shows the
        // generic toast.
        boolean valid = true;
        if (this.activity.specialityText.isEmpty()) {
            valid = false;
        }
        if (this.activity.doctorText.isEmpty()) {
            valid = false;
        }
        if (this.activity.priorityText.isEmpty()) {
            valid = false;
        }
        if (this.activity.notesText.isEmpty()) {
            valid = false;
        }
        if(valid) {
            // The typed doctor name must exactly match an entry of doctorItems, so text typed
            // without choosing from the dropdown is rejected.
            if (this.activity.doctorItems.contains(this.activity.doctorText))
            {
                // Ask for confirmation before saving the referral
                Ward_ReferralRequestActivity.sharedDialog = new Dialog(this.activity);
                // The dialog is kept in a static field so both button listeners can dismiss it. It
                // is created anew on every valid submit.
                Ward_ReferralRequestActivity.sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowBackground(0, Ward_ReferralRequestActivity.sharedDialog.getWindow());
                Ward_ReferralRequestActivity.sharedDialog.setContentView(R.layout.exitapp_fragment);
                // The dialog is not cancelable, so it closes only through its cancel or OK button.
                Ward_ReferralRequestActivity.sharedDialog.setCancelable(false);
                Ward_ReferralRequestActivity.dialogCancelButton = (Button) Ward_ReferralRequestActivity.sharedDialog.findViewById(R.id.cancel);
                this.activity.dialogMessageText = (TextView) Ward_ReferralRequestActivity.sharedDialog.findViewById(R.id.txtcontentd);
                this.activity.dialogMessageText.setText("Do you want to proceed");
                Ward_ReferralRequestActivity.dialogOkButton = (Button) Ward_ReferralRequestActivity.sharedDialog.findViewById(R.id.ok);
                Ward_ReferralRequestActivity.dialogCancelButton.setOnClickListener(new DialogDismissListener(this.activity));
                Ward_ReferralRequestActivity.dialogOkButton.setOnClickListener(new ConfirmSaveListener(this.activity));
                Ward_ReferralRequestActivity.sharedDialog.show();
            }
            else {
                Toast.makeText(this.activity,"Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
