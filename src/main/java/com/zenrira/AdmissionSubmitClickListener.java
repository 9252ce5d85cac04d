/*
 * Reads the admission request form on the activity into its string fields, checks that the
 * required ones are filled, and then either asks for confirmation or shows a toast. Each value is
 * copied into a field of the shared activity before the checks, so the confirm button's listener,
 * which is handed this object, can reach those values through activity. Booking type, booking
 * source and first bed come from spinners; expected date, probable days, reason and remarks come
 * from text fields. Nothing is sent from here.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class AdmissionSubmitClickListener implements View.OnClickListener {

    /**
     * Every read and write in onClick goes through this activity, and the dialog listeners reach
     * it through this field.
     */
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    public void onClick(final View view) {
        activity.bookingType = activity.bookingTypeSpinner.getSelectedItem().toString();
        Log.d("Booking Type", activity.bookingType);
        activity.bookingSource = activity.bookingSourceSpinner.getSelectedItem().toString();
        Log.d("Booking Source", activity.bookingSource);
        activity.firstBed = activity.firstBedSpinner.getSelectedItem().toString();
        Log.d("First Bed", activity.firstBed);
        // expectedDateField is a static field of the activity class, so it is read through the
        // class and not through this instance.
        activity.expectedDate = ViewUtils.textOf(Doctors_Uhid_IP_AdmissionRequestActivity.expectedDateField);
        Log.d("Expected Date", activity.expectedDate);
        activity.probableDays = ViewUtils.textOf(activity.probableDaysField);
        Log.d("Probable Days", activity.probableDays);
        activity.reason = ViewUtils.textOf(activity.reasonField);
        Log.d("Reason", activity.reason);
        activity.remarks = ViewUtils.textOf(activity.remarksField);
        Log.d("Remarks", activity.remarks);
        // b is set from the booking type and after that can only be cleared. Any empty required
        // field, or a spinner still on its "[Select]" entry (position 0), shows the toast instead
        // of the dialog. Expected date and remarks are not checked.
        boolean b = false;
        if (activity.bookingType.isEmpty() || activity.bookingTypeSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "1");
            b = false;
        } else {
            b = true;
        }
        if (activity.bookingSource.isEmpty() || activity.bookingSourceSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "2");
            b = false;
        }
        if (activity.firstBed.isEmpty() || activity.firstBedSpinner.getSelectedItemPosition() == 0) {
            Log.d("Test", "3");
            b = false;
        }
        if (activity.probableDays.isEmpty()) {
            Log.d("Test", "5");
            b = false;
        }
        if (activity.reason.isEmpty()) {
            Log.d("Test", "6");
            b = false;
        }
        if (b) {
            // Reached only when every check passed; for example, a chosen booking type with
            // booking source still on position 0 clears b at the second check and ends in the
            // toast branch instead.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("Do you want to proceed");
            builder.setPositiveButton("YES", new SavedClickListener(this));
            builder.setNegativeButton("CANCEL", new DismissDialogListener4(this));
            builder.show();
        }
        else {
            Log.d("Test_Else", "0");
            Toast.makeText(this.activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

    AdmissionSubmitClickListener(final Doctors_Uhid_IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }
}
