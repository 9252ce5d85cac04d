/*
 * Asks for confirmation before a discharge summary is finalised. When the activity's summaryId is
 * non-empty, a title-less dialog is built from the exitapp_fragment layout, its cancel and ok
 * buttons get the discharge cancel and finalise listeners, and it is shown; an empty summaryId
 * shows a "Summary empty" toast instead.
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

class DischargeSummaryClickListener2 implements View.OnClickListener {
    final IP_DischargeSummaryDetailsActivity dischargeActivity;
    DischargeSummaryClickListener2(IP_DischargeSummaryDetailsActivity dischargeActivity) {
        this.dischargeActivity=dischargeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!dischargeActivity.summaryId.isEmpty()) {
            //Created Alert Dialog to Prompt Message
            IP_DischargeSummaryDetailsActivity.dialog = new Dialog(dischargeActivity);
            IP_DischargeSummaryDetailsActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, IP_DischargeSummaryDetailsActivity.dialog.getWindow());
            IP_DischargeSummaryDetailsActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so the back key and touches outside the dialog do not close it.
            IP_DischargeSummaryDetailsActivity.dialog.setCancelable(false);
            IP_DischargeSummaryDetailsActivity.cancelButton = (Button) IP_DischargeSummaryDetailsActivity.dialog.findViewById(R.id.cancel);
            dischargeActivity.contentText = (TextView) IP_DischargeSummaryDetailsActivity.dialog.findViewById(R.id.txtcontentd);
            dischargeActivity.contentText.setText("Do you want to proceed");
            IP_DischargeSummaryDetailsActivity.okButton = (Button) IP_DischargeSummaryDetailsActivity.dialog.findViewById(R.id.ok);
            IP_DischargeSummaryDetailsActivity.cancelButton.setOnClickListener(new DischargeDialogCancelListener(dischargeActivity));
            IP_DischargeSummaryDetailsActivity.okButton.setOnClickListener(new DischargeFinaliseClickListener(dischargeActivity));
            IP_DischargeSummaryDetailsActivity.dialog.show();
        } else {
Log.d("Test_Else","0");
            Toast.makeText(dischargeActivity, "Summary empty", Toast.LENGTH_LONG).show();
        }
    }
}
