/*
 * Asks for confirmation before going on with a discharge summary. On a tap with a non-empty
 * summaryId it builds a title-less dialog from the exitapp_fragment layout, stores the dialog and
 * its two buttons in static fields of the activity and the message view in an instance field, then
 * wires cancel to DischargeDismissClickListener and OK to FinalizeDischargeClickListener. Because
 * the dialog and buttons are static, each tap replaces the ones kept from the previous tap.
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

class DischargeSummaryClickListener4 implements View.OnClickListener {
    final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;

    DischargeSummaryClickListener4(Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The confirmation dialog is only shown when summaryId has text. Otherwise the user gets
        // "Summary empty".
        if (!activity.summaryId.isEmpty()) {

            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog = new Dialog(activity);
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils
                    .setWindowBackground(
                            0,
                            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog
                                    .getWindow());
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so the back key and outside taps leave it open and the user must
            // choose one of the two buttons.
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.setCancelable(false);
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.cancelButton = (Button) Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog
                    .findViewById(R.id.cancel);
            activity.notesMessageView = (TextView) Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog
                    .findViewById(R.id.txtcontentd);
            activity.notesMessageView.setText("Do you want to proceed");
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.okButton = (Button) Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog
                    .findViewById(R.id.ok);
            // R.id.cancel and R.id.ok must exist in that layout, since findViewById returns null
            // otherwise and setting the listener then throws NullPointerException.
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.cancelButton
                    .setOnClickListener(new DischargeDismissClickListener(activity));
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.okButton
                    .setOnClickListener(new FinalizeDischargeClickListener(activity));
            Doctors_Uhid_IP_DischargeSummaryDetailsActivity.notesDialog.show();

        } else {

            Log.d("Test_Else", "0");

            Toast.makeText(activity,
                    "Summary empty", Toast.LENGTH_LONG).show();

        }

    }

}
