/*
 * Validates the UHID typed on the patient search screen and, when it is exactly nine characters
 * long, opens the UHID patient listing with that value and the current user's details, then
 * finishes the search screen. Any other length, including empty, shows a toast and keeps the
 * screen open.
 */
package com.zenrira;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class UhidSearchClickListener2 implements View.OnClickListener {
    final Doctors_SearchPatients activity;

    UhidSearchClickListener2(Doctors_SearchPatients activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deptName = ViewUtils.textOf(activity.uhidEditText);
        Log.d("Test", "0");
        boolean valid = false;

        if (!activity.deptName.isEmpty()) {
            // Only length is checked, so "123456789" passes while "12345678" fails, and letters or
            // spaces also count toward the nine.
            if (activity.deptName.length() == 9) {

                valid = true;
            }

        } else {
            valid = false;
        }
        Log.d("Valid", String.valueOf(valid));
        if (valid == true) {
            Log.d("Test", "1");
            Intent go = new Intent(activity.getApplicationContext(),
                    Doctors_SearchbyUhidPatientListingActivity.class);
            // The UHID is passed under the "Asterid" key.
            go.putExtra("Asterid", activity.deptName);
            go.putExtra("Employee_ID", activity.employeeId);
            go.putExtra("FirstName", activity.firstName);
            go.putExtra("DoctorID", activity.doctorId);
            go.putExtra("UserID", activity.userId);
            go.putExtra("AppUserID", activity.appUserId);
            go.putExtra("Mobile", activity.mobile);
            activity.startActivity(go);
            activity.finish();
        } else {
            Toast.makeText(activity,
                    "Please enter a valid UHId", Toast.LENGTH_LONG).show();

        }

    }

}
