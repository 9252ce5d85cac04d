/*
 * Handles the submit click on the admission request screen: copies the three spinner choices and
 * four text fields into the activity's fields, checks that the required ones are filled, and then
 * either asks the user to confirm or shows a toast. The activity is the shared state; this
 * listener writes its fields, and the dialog listeners created here receive this listener so they
 * can reach the same activity. Nothing is sent from here; the YES handler takes over after
 * confirmation.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

//listens for click in the admission request page, validates the entered details and asks for confirmation
class AdmissionRequestClickListener implements View.OnClickListener {
    /**
     * Activity whose spinners and text fields are read and whose booking fields are overwritten on
     * every click.
     */
    final Others_Uhid_AdmissionRequestActivity activity;

    //get all  values entered by doctor and validate
    @Override
    public void onClick(View arg0) {

        // Each value is stored on the activity before validation, so even a rejected click leaves
        // the latest entries there.
        activity.bookingType = activity.bookingTypeSpinner.getSelectedItem().toString();
        Log.d("Booking Type", activity.bookingType);
        activity.bookingSource = activity.bookingSourceSpinner.getSelectedItem().toString();
        Log.d("Booking Source", activity.bookingSource);
        activity.firstBedType = activity.firstBedSpinner.getSelectedItem().toString();
        Log.d("First Bed", activity.firstBedType);
        activity.expectedDate = ViewUtils.textOf(Others_Uhid_AdmissionRequestActivity.expectedDateField);
        Log.d("Expected Date", activity.expectedDate);
        activity.probableDays = ViewUtils.textOf(activity.probableDaysField);
        Log.d("Probable Days", activity.probableDays);
        activity.admissionReason = ViewUtils.textOf(activity.reasonField);
        Log.d("Reason", activity.admissionReason);
        activity.admissionRemarks = ViewUtils.textOf(activity.remarksField);
        Log.d("Remarks", activity.admissionRemarks);

        // Starts true and any failed check clears it; all checks run, so each missing field gets
        // its own debug log.
        boolean allOk = true;

        // Position 0 counts as no choice even when its text is not empty, so a spinner left on its
        // first row fails this check.
        if (activity.bookingType.isEmpty() || activity.bookingTypeSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "1");
            allOk = false;
        }
        if (activity.bookingSource.isEmpty() || activity.bookingSourceSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "2");
            allOk = false;
        }
        if (activity.firstBedType.isEmpty() || activity.firstBedSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "3");
            allOk = false;
        }

        if (activity.probableDays.isEmpty()) {
            Log.d("Test", "5");
            allOk = false;
        }
        if (activity.admissionReason.isEmpty()) {
            Log.d("Test", "6");
            allOk = false;
        }

        // Expected date and remarks are read above but are not part of these checks.
        if (allOk) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            // set dialog message
            alertDialogBuilder
                    .setMessage("Do you want to proceed")
                    .setPositiveButton("YES", new SavedConfirmClickListener(this))
                    .setNegativeButton("CANCEL", new DialogDismissListener9(this));

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        } else {
            Log.d("Test_Else", "0");
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }



// constructor for the listener
    AdmissionRequestClickListener(Others_Uhid_AdmissionRequestActivity activity2) {
        activity = activity2;
    }
}
