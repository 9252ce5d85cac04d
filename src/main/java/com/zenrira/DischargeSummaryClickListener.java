/*
 * On click, shows a confirmation dialog with OK and Cancel buttons when the activity holds a
 * summary id, and a toast otherwise. The dialog and both buttons live in static fields of the
 * activity class. The listeners wired to them here, and any other code that reads those fields,
 * therefore share the same instances. Each click replaces them with new ones.
 */
package com.zenrira;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

class DischargeSummaryClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;

    DischargeSummaryClickListener(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty summaryId (no summary loaded) shows the "Summary empty" toast.
        if(!activity.summaryId.isEmpty())
        {
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog = new Dialog(activity);
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.setContentView(R.layout.exitapp_fragment);
            // With cancelable off, neither the back key nor a touch outside the dialog dismisses
            // it.
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.setCancelable(false);
            // These lookups must follow setContentView, or findViewById finds nothing in the
            // still-empty dialog.
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.cancelButton = (Button) Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.findViewById(R.id.cancel);
            activity.dialogContentView = (TextView) Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.findViewById(R.id.txtcontentd);
            activity.dialogContentView.setText("Do you want to proceed");
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.okButton = (Button) Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.findViewById(R.id.ok);
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.cancelButton.setOnClickListener(new DismissDialogClickListener4(activity));
            // The OK and Cancel handlers both get the activity, so they can reach the same static
            // dialog fields.
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.okButton.setOnClickListener(new FinalizeSummaryClickListener4(activity));
            Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.exitDialog.show();
        }
        else
        {
            Log.d("Test_Else","0");
            Toast.makeText(activity, "Summary empty", Toast.LENGTH_LONG).show();
        }
    }
}
