/*
 * Reads the admission-request form of Others_AdmissionRequestActivity into that activity's string
 * fields, checks the required ones, and then either asks for confirmation in a dialog or shows a
 * toast. The field names are reused for other data: employeeId holds the booking type, doctorId
 * the booking source, userId the first bed, encNo the expected date, encId the probable days,
 * firstName the reason and patientName the remarks.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class AdmissionRequestClickListener2 implements OnClickListener {

	final Others_AdmissionRequestActivity activity;

	AdmissionRequestClickListener2(Others_AdmissionRequestActivity others_AdmissionRequestActivity) {
		this.activity = others_AdmissionRequestActivity;
	}

	@Override
	public void onClick(View v) {
		// All seven values are stored on the activity before any check, so they are overwritten
		// even when validation then fails.
		activity.employeeId = activity.bookingTypeSpinner.getSelectedItem().toString();
		activity.doctorId = activity.bookingSourceSpinner.getSelectedItem().toString();
		activity.userId = activity.firstBedSpinner.getSelectedItem().toString();
		activity.encNo = activity.expectedDateField.getText().toString();
		activity.encId = activity.probableDaysField.getText().toString();
		activity.firstName = activity.reasonField.getText().toString();
		activity.patientName = activity.remarksField.getText().toString();
		Log.d("Booking Type", activity.employeeId);
		Log.d("Booking Source", activity.doctorId);
		Log.d("First Bed", activity.userId);
		Log.d("Expected Date", activity.encNo);
		Log.d("Probable Days", activity.encId);
		Log.d("Reason", activity.firstName);
		Log.d("Remarks", activity.patientName);
		boolean result = true;
		// A spinner selection passes when its text is non-empty and it is not the "[Select]" entry.
		if (activity.employeeId.isEmpty() || activity.bookingTypeSpinner.getSelectedItemPosition() == 0) {
			Log.d("Test", "1");
			result = false;
		}if (activity.doctorId.isEmpty() || activity.bookingSourceSpinner.getSelectedItemPosition() == 0) {
			Log.d("Test", "2");
			result = false;
		}if (activity.userId.isEmpty() || activity.firstBedSpinner.getSelectedItemPosition() == 0) {
			Log.d("Test", "3");
			result = false;
		}if (activity.encId.isEmpty()) {
			Log.d("Test", "5");
			result = false;
		}if (activity.firstName.isEmpty()) {
			Log.d("Test", "6");
			result = false;
		}
		if (result) {
			AlertDialog.Builder alert = null;
				alert = new AlertDialog.Builder(activity);
			alert.setMessage("Do you want to proceed");
			alert.setPositiveButton("YES",
					new SaveNotesToastListener(this));
			alert.setNegativeButton("CANCEL", new DialogDismissOnClickListener(this));
			alert.show();
		} else {
			Log.d("Test_Else", "0");
			Toast.makeText(activity, "Please enter the valid details",
					Toast.LENGTH_LONG).show();
		}
	}
}
