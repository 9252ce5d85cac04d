package com.zenrira.WardManagement;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

/**
 * Asks for confirmation before the discharge summary is finalised. summaryId is sent as pSumId by
 * FinaliseSummaryListener, so the dialog is offered only when it is non-empty.
 */
class DischargeConfirmListener implements View.OnClickListener {
    private final Ward_DischargeSummary summary;

    DischargeConfirmListener(Ward_DischargeSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        // summaryId must be non-null here. An empty value only shows a toast.
        if (!summary.summaryId.isEmpty()) {
            // Dialog for discharge confirmation
            summary.dialog = new Dialog(summary);
            summary.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, summary.dialog.getWindow());
            summary.dialog.setContentView(R.layout.exitapp_fragment);
            // The dialog cannot be dismissed by Back or an outside touch, so it closes only
            // through Cancel or OK.
            summary.dialog.setCancelable(false);
            summary.cancelButton=(Button) summary.dialog.findViewById(R.id.cancel);
            //Set the confirmation text
            summary.dischargeMessageView=((TextView)summary.dialog.findViewById(R.id.txtcontentd));
            summary.dischargeMessageView.setText("Do you want to proceed");
            //OK button
            summary.okButton=(Button)summary.dialog.findViewById(R.id.ok);
            // dialog is static, so the cancel and OK listeners dismiss this same instance through
            // the class name.
            summary.cancelButton.setOnClickListener(new CancelDialogListener(summary));
            summary.okButton.setOnClickListener(new FinaliseSummaryListener(summary));
            summary.dialog.show();
        }
        else{
            Log.d("Test_Else", "0");
            Toast toast=Toast.makeText(summary,"Summary empty", Toast.LENGTH_LONG);
            toast.show();
        }
    }

}
