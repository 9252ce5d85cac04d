/*
 * On click, asks the user to confirm before proceeding. YES goes to FinalizeSummaryClickListener5
 * and CANCEL to DismissDialogClickListener7, and each of them is built with this listener as its
 * argument.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class DischargeSummaryClickListener3 implements View.OnClickListener {

final Others_Uhid_OP_DischargeSummaryDetailsActivity activity;

DischargeSummaryClickListener3(Others_Uhid_OP_DischargeSummaryDetailsActivity act) {
this.activity = act;
}

@Override
public void onClick(View v) {

Log.d("Test_IF","0");

AlertDialog.Builder builder = new AlertDialog.Builder(activity);
builder.setMessage("Do you want to proceed");

builder.setPositiveButton("YES", new FinalizeSummaryClickListener5(this));
builder.setNegativeButton("CANCEL", new DismissDialogClickListener7(this));

builder.show();

}
}
