/*
 * Routes taps on the patient menu list to the ward screens for vitals, referral request, progress
 * notes, case sheet and discharge summary, chosen purely by row position. Every branch builds an
 * Intent carrying the patient, encounter and user fields read from the menu activity, starts the
 * target with a slide-in-from-right animation and finishes the menu. Positions 1, 2 and any above
 * 6 match no case and do nothing, so the menu rows must stay in this order for the mapping to
 * hold.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

class PatientMenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source of every extra; its fields are read at tap time, so whatever values the menu activity
     * holds when the row is tapped are the ones sent.
     */
    final WardMngment_PatientMenuActivity activity;

    PatientMenuItemClickListener(WardMngment_PatientMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Intent nextActivity;

        // Example: tapping the fifth row gives position 4 and opens the progress notes writer,
        // while tapping the second row gives position 1, which matches no case and does nothing.
        switch (position) {
            // Position 6 opens Ward_DischargeSummary with the common extra set, without ward and
            // floor.
            case 6:
                nextActivity = new Intent(activity.getApplicationContext(), Ward_DischargeSummary.class);
                // Keys here must match what each target screen reads; a misspelt key leaves the
                // target with no value for it.
                nextActivity.putExtra("Patient_Name", activity.patientName);
                nextActivity.putExtra("Age", activity.age);
                nextActivity.putExtra("Gender", activity.gender);
                nextActivity.putExtra("Uhid", activity.uhid);
                nextActivity.putExtra("Bed_No", activity.bedNo);
                nextActivity.putExtra("Employee_ID", activity.employeeId);
                nextActivity.putExtra("FirstName", activity.firstName);
                nextActivity.putExtra("DoctorID", activity.doctorId);
                nextActivity.putExtra("UserID", activity.userId);
                nextActivity.putExtra("EncNo", activity.encNo);
                nextActivity.putExtra("EncId", activity.encId);
                nextActivity.putExtra("AppUserID",activity.appUserId);
                nextActivity.putExtra("Mobile",activity.mobile);
                nextActivity.putExtra("SpecDr", activity.specDr);
                nextActivity.putExtra("RegId", activity.regId);
                activity.startActivity(nextActivity);
                // Called right after startActivity so the pair of slide animations replaces the
                // default transition for this switch.
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                // Finishing removes the menu from the back stack, so Back from the opened screen
                // goes to whatever was beneath the menu.
                activity.finish();
                break;

            case 4:
                // Position 4: progress notes writer; its extras are put in a different order than
                // in the other cases, which has no effect because extras are looked up by key.
                nextActivity = new Intent(activity.getApplicationContext(), Ward_ProgressNotesWritingActivity.class);
                nextActivity.putExtra("Patient_Name", activity.patientName);
                nextActivity.putExtra("Age", activity.age);
                nextActivity.putExtra("Gender", activity.gender);
                nextActivity.putExtra("Uhid", activity.uhid);
                nextActivity.putExtra("Bed_No", activity.bedNo);
                nextActivity.putExtra("Employee_ID", activity.employeeId);
                nextActivity.putExtra("EncNo", activity.encNo);
                nextActivity.putExtra("EncId",activity.encId);
                nextActivity.putExtra("AppUserID", activity.appUserId);
                nextActivity.putExtra("Mobile", activity.mobile);
                nextActivity.putExtra("SpecDr",activity.specDr);
                nextActivity.putExtra("RegId", activity.regId);
                nextActivity.putExtra("FirstName", activity.firstName);
                nextActivity.putExtra("DoctorID", activity.doctorId);
                nextActivity.putExtra("UserID", activity.userId);
                activity.startActivity(nextActivity);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;

            case 3:
                // Position 3: referral request screen with the common extra set.
                nextActivity = new Intent(activity.getApplicationContext(), Ward_ReferralRequestActivity.class);
                nextActivity.putExtra("Patient_Name", activity.patientName);
                nextActivity.putExtra("Age", activity.age);
                nextActivity.putExtra("Gender", activity.gender);
                nextActivity.putExtra("Uhid", activity.uhid);
                nextActivity.putExtra("Bed_No", activity.bedNo);
                nextActivity.putExtra("Employee_ID", activity.employeeId);
                nextActivity.putExtra("FirstName", activity.firstName);
                nextActivity.putExtra("DoctorID", activity.doctorId);
                nextActivity.putExtra("UserID",activity.userId);
                nextActivity.putExtra("EncNo", activity.encNo);
                nextActivity.putExtra("EncId",activity.encId);
                nextActivity.putExtra("RegId", activity.regId);
                nextActivity.putExtra("AppUserID", activity.appUserId);
                nextActivity.putExtra("Mobile", activity.mobile);
                nextActivity.putExtra("SpecDr",activity.specDr);

                activity.startActivity(nextActivity);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;

            case 0:
                // Position 0: vitals screen, the only branch that also passes the activity's ward
                // and floor values.
                nextActivity = new Intent(activity.getApplicationContext(), Ward_VitalsActivity.class);
                nextActivity.putExtra("Patient_Name", activity.patientName);
                nextActivity.putExtra("ward", activity.ward);
                nextActivity.putExtra("floor", activity.floor);
                nextActivity.putExtra("Age", activity.age);
                nextActivity.putExtra("Gender", activity.gender);
                nextActivity.putExtra("Uhid", activity.uhid);
                nextActivity.putExtra("Bed_No", activity.bedNo);
                nextActivity.putExtra("Employee_ID", activity.employeeId);
                nextActivity.putExtra("FirstName", activity.firstName);
                nextActivity.putExtra("DoctorID", activity.doctorId);
                nextActivity.putExtra("UserID", activity.userId);
                nextActivity.putExtra("EncNo", activity.encNo);
                nextActivity.putExtra("EncId",activity.encId);
                nextActivity.putExtra("RegId", activity.regId);
                nextActivity.putExtra("AppUserID", activity.appUserId);
                nextActivity.putExtra("SpecDr",activity.specDr);
                nextActivity.putExtra("Mobile", activity.mobile);
                activity.startActivity(nextActivity);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;

            case 5:
                // Position 5: Ward_CaseSheetActivity, a different class from the
                // IP_CaseSheetActivity opened from the service orders screen.
                nextActivity = new Intent(activity.getApplicationContext(), Ward_CaseSheetActivity.class);
                nextActivity.putExtra("Patient_Name", activity.patientName);
                nextActivity.putExtra("Age", activity.age);
                nextActivity.putExtra("Gender", activity.gender);
                nextActivity.putExtra("Uhid", activity.uhid);
                nextActivity.putExtra("Bed_No", activity.bedNo);
                nextActivity.putExtra("Employee_ID", activity.employeeId);
                nextActivity.putExtra("FirstName", activity.firstName);
                nextActivity.putExtra("DoctorID", activity.doctorId);
                nextActivity.putExtra("UserID", activity.userId);
                nextActivity.putExtra("EncNo", activity.encNo);
                nextActivity.putExtra("EncId",activity.encId);
                nextActivity.putExtra("AppUserID", activity.appUserId);
                nextActivity.putExtra("Mobile", activity.mobile);
                nextActivity.putExtra("SpecDr",activity.specDr);
                nextActivity.putExtra("RegId", activity.regId);
                activity.startActivity(nextActivity);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;
        }

    }
}
