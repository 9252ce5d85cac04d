/*
 * A click opens a confirmation dialog over the discharge summary activity, with YES and CANCEL
 * buttons.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class ConfirmDialogClickListener2
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
    	 Log.d("Test_IF", "0");
    	 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setMessage("Do you want to proceed");
          // Both button listeners receive this listener, and reach the activity through its field,
          // rather than being given the activity directly.
          builder.setPositiveButton("YES", new FinalizeDialogListener(this));
          builder.setNegativeButton("CANCEL", new DismissDialogListener11(this));
          builder.show();
    }

    final Others_NameSearch_DischargeSummaryDetailsActivity activity;

    ConfirmDialogClickListener2(Others_NameSearch_DischargeSummaryDetailsActivity others_namesearch_dischargesummarydetailsactivity)
    {
        activity = others_namesearch_dischargesummarydetailsactivity;
    }
}
