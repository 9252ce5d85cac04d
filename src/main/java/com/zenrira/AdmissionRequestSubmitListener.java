/*
 * Collects the admission request form when the submit button is tapped, copying each spinner
 * selection and text field into fields of the activity before checking them. The three spinners
 * and the probable-days and reason fields must be filled; the expected-date and remarks values are
 * copied but not checked. When every check passes, a YES/CANCEL dialog is shown whose listeners
 * receive this object and reach the form through its activity field; otherwise a toast asks for
 * valid details.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class AdmissionRequestSubmitListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

    AdmissionRequestSubmitListener(Doctors_NameSearch_IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bookingSourceCode = (activity.bookingTypeSpinner.getSelectedItem().toString());
        Log.d("Booking Type", activity.bookingSourceCode);
        activity.bookingTypeCode = (activity.bookingSourceSpinner.getSelectedItem().toString());
        Log.d("Booking Source", activity.bookingTypeCode);
        activity.firstBedCode = (activity.firstBedSpinner.getSelectedItem().toString());
        Log.d("First Bed", activity.firstBedCode);
        activity.admissionRemarksCode = ViewUtils.textOf(Doctors_NameSearch_IP_AdmissionRequestActivity.expectedDateField);
        Log.d("Expected Date", activity.admissionRemarksCode);
        activity.encounterNo = ViewUtils.textOf(activity.probableDaysField);
        Log.d("Probable Days", activity.encounterNo);
        activity.encounterId = ViewUtils.textOf(activity.reasonField);
        Log.d("Reason", activity.encounterId);
        activity.admissionNote = ViewUtils.textOf(activity.remarksField);
        Log.d("Remarks", activity.admissionNote);

        // All five checks run even after one fails, so the log shows the tag of every failed
        // check, not just the first.
        boolean valid = true;

        // Position 0 counts as no choice even when its text is non-empty, so a spinner left on its
        // first entry fails here.
        if (activity.bookingSourceCode.isEmpty() || activity.bookingTypeSpinner.getSelectedItemPosition() == 0) {
            valid = false;
            Log.d("Test", "1");
        }
        if (activity.bookingTypeCode.isEmpty() || activity.bookingSourceSpinner.getSelectedItemPosition() == 0) {
            valid = false;
            Log.d("Test", "2");
        }

        if (activity.firstBedCode.isEmpty() || activity.firstBedSpinner.getSelectedItemPosition() == 0) {
            valid = false;
            Log.d("Test", "3");
        }

        // Only emptiness is tested here and below, so any text, including non-numeric text,
        // passes.
        if (activity.encounterNo.isEmpty()) {
            valid = false;
            Log.d("Test", "5");
        }

        if (activity.encounterId.isEmpty()) {
            valid = false;
            Log.d("Test", "6");
        }

        if (valid == true) {

            AlertDialog.Builder okcancelbuilder = new AlertDialog.Builder(
                    activity);
            okcancelbuilder.setMessage("Do you want to proceed");
            okcancelbuilder
                    .setPositiveButton("YES", new SavedDialogClickListener2(this));
            okcancelbuilder.setNegativeButton("CANCEL",
                    new DialogDismissListener10(this));
            okcancelbuilder.show();

        } else {

            Log.d("Test_Else", "0");

            Toast.makeText(activity,
                    "Please enter the valid details", Toast.LENGTH_LONG).show();

        }

    }

}
