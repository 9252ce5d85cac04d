/*
 * Validates the admission request form when the confirm control is clicked and asks for
 * confirmation before saving. onClick copies the three spinner selections and four text inputs
 * into fields on the activity, rejects the form if a required value is missing, and then either
 * opens a YES/CANCEL dialog whose buttons go to SaveConfirmListener2 and DismissDialogListener12
 * or shows a toast. The activity fields are written on every click, even when validation fails.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class AdmissionConfirmClickListener implements View.OnClickListener {

    final IP_AdmissionRequestActivity activity;

    @Override
    public void onClick(View view) {

        //Code for TESTING
        Log.d("Booking Type", activity.bookingSourceValue=activity.bookingTypeSpinner.getSelectedItem().toString());
        Log.d("Booking Source", activity.admissionDetail=activity.bookingSourceSpinner.getSelectedItem().toString());
        Log.d("First Bed", activity.admissionNote=activity.firstBedSpinner.getSelectedItem().toString());
        Log.d("Expected Date", activity.admissionRemark = ViewUtils.textOf(IP_AdmissionRequestActivity.expectedDateInput));
        Log.d("Probable Days", activity.encounterNo = ViewUtils.textOf(activity.probableDaysInput));
        Log.d("Reason", activity.encounterId = ViewUtils.textOf(activity.reasonInput));
        Log.d("Remarks", activity.admissionStatus = ViewUtils.textOf(activity.remarksInput));

        // Every check runs even after one has failed, so each missing field logs its own marker.
        // The expected date (admissionRemark) and remarks (admissionStatus) are copied but never
        // checked.
        boolean flag = true;

        // Position 0 counts as no choice, so a spinner left on its first entry fails even though
        // its text is non-empty.
        if(activity.bookingSourceValue.isEmpty() || activity.bookingTypeSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "1");
            flag = false;
        }
        if(activity.admissionDetail.isEmpty() || activity.bookingSourceSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "2");
            flag = false;
        }
        if(activity.admissionNote.isEmpty() || activity.firstBedSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "3");
            flag = false;
        }
        if (activity.encounterNo.isEmpty()) {
            Log.d("Test", "5");
            flag = false;
        }
        if (activity.encounterId.isEmpty()) {
            Log.d("Test", "6");
            flag = false;
        }

        if (flag) {
            // The dialog only asks; any saving is left to SaveConfirmListener2, which receives
            // this listener.
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setMessage("Do you want to proceed");
            alert.setPositiveButton("YES", new SaveConfirmListener2(this));
            alert.setNegativeButton("CANCEL", new DismissDialogListener12(this));
            alert.show();
        }
        else {
            Log.d("Test_Else", "0");
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

    AdmissionConfirmClickListener(IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }
}
