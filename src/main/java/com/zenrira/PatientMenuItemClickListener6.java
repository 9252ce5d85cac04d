/*
 * Turns a tap on the OP patient menu into navigation. Positions 0 to 4 open investigation results,
 * vitals, referral request, progress notes and case sheet. Each of these five cases passes the
 * same fifteen extras, only in a different order. After any case runs, a shared tail applies a
 * right-to-left slide and finishes the menu. Other positions return before that tail, so the menu
 * stays open.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientMenuItemClickListener6 implements AdapterView.OnItemClickListener {
    final OPMgmt_PatientMenuActivity activity;
    PatientMenuItemClickListener6(OPMgmt_PatientMenuActivity activity) {
        this.activity=activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent clicked;
        // position is the row's index in the menu adapter, so each case is tied to the order of
        // the menu rows.
        switch (position) {
            case 0:
                // Row 0 opens the investigation results screen. Any extra added later must go into
                // all five cases, because each builds its own Intent.
                clicked = new Intent(activity.getApplicationContext(), OPMmt_InvestigationResultsActivity.class);

                clicked.putExtra("Patient_Name", activity.patientName);
                clicked.putExtra("Age", activity.age);
                clicked.putExtra("Gender", activity.gender);
                clicked.putExtra("Uhid",activity. uhid);
                // In every case, the "Bed_No" key carries uhidNumber.
                clicked.putExtra("Bed_No", activity.uhidNumber);
                clicked.putExtra("Employee_ID",activity. employeeId);
                clicked.putExtra("FirstName",activity. firstName);
                clicked.putExtra("DoctorID",activity. doctorId);
                clicked.putExtra("UserID",activity. userId);
                // EncNo and EncId come from encounterNo and encounterId.
                clicked.putExtra("EncNo", activity.encounterNo);
                clicked.putExtra("RegId", activity.regId);
                clicked.putExtra("EncId", activity.encounterId);
                clicked.putExtra("AppUserID",activity. appUserId);
                clicked.putExtra("Mobile", activity.mobile);
                // SpecDr carries specialistDoctor, under the same key in all five cases.
                clicked.putExtra("SpecDr", activity.specialistDoctor);
                activity.startActivity(clicked);


                // break leads to the shared transition and finish below the switch.
                break;
            case 1:
                // Row 1 opens the vitals screen with the same fifteen extras.
                clicked = new Intent(activity.getApplicationContext(), OPMgmt_VitalsActivity.class);

                clicked.putExtra("Patient_Name", activity.patientName);
                clicked.putExtra("Age", activity.age);
                clicked.putExtra("Gender", activity.gender);
                clicked.putExtra("Uhid", activity.uhid);
                clicked.putExtra("Bed_No", activity.uhidNumber);
                clicked.putExtra("Employee_ID", activity.employeeId);
                clicked.putExtra("FirstName", activity.firstName);
                clicked.putExtra("DoctorID",activity. doctorId);
                clicked.putExtra("UserID",activity. userId);
                clicked.putExtra("EncNo", activity.encounterNo);
                clicked.putExtra("EncId", activity.encounterId);
                clicked.putExtra("RegId", activity.regId);
                clicked.putExtra("AppUserID",activity. appUserId);
                clicked.putExtra("SpecDr",activity. specialistDoctor);
                clicked.putExtra("Mobile", activity.mobile);
                activity.startActivity(clicked);
                break;
            case 2:
                // Row 2 opens the referral request screen.
                clicked = new Intent(activity.getApplicationContext(), OPMgmt_ReferralRequestActivity.class);

                clicked.putExtra("Patient_Name", activity.patientName);
                clicked.putExtra("Age", activity.age);
                clicked.putExtra("Gender", activity.gender);
                clicked.putExtra("Uhid", activity.uhid);
                clicked.putExtra("Bed_No",activity. uhidNumber);
                clicked.putExtra("Employee_ID", activity.employeeId);
                clicked.putExtra("FirstName", activity.firstName);
                clicked.putExtra("DoctorID", activity.doctorId);
                clicked.putExtra("UserID", activity.userId);
                clicked.putExtra("EncNo", activity.encounterNo);
                clicked.putExtra("EncId", activity.encounterId);
                clicked.putExtra("RegId",activity. regId);
                clicked.putExtra("AppUserID", activity.appUserId);
                clicked.putExtra("Mobile",activity. mobile);
                clicked.putExtra("SpecDr", activity.specialistDoctor);

                activity.startActivity(clicked);
                break;
            case 3:
                // Row 3 opens the progress notes screen.
                clicked = new Intent(activity.getApplicationContext(), OPMgmt_ProgressNotesWritingActivity.class);

                clicked.putExtra("Patient_Name", activity.patientName);
                clicked.putExtra("Age", activity.age);
                clicked.putExtra("Gender", activity.gender);
                clicked.putExtra("Uhid", activity.uhid);
                clicked.putExtra("Bed_No", activity.uhidNumber);
                clicked.putExtra("Employee_ID", activity.employeeId);
                clicked.putExtra("RegId", activity.regId);
                clicked.putExtra("FirstName", activity.firstName);
                clicked.putExtra("DoctorID", activity.doctorId);
                clicked.putExtra("UserID",activity. userId);
                clicked.putExtra("EncNo", activity.encounterNo);
                clicked.putExtra("EncId",activity. encounterId);
                clicked.putExtra("AppUserID",activity. appUserId);
                clicked.putExtra("Mobile", activity.mobile);
                clicked.putExtra("SpecDr",activity. specialistDoctor);

                activity.startActivity(clicked);
                break;
            case 4:
                // Row 4 opens the case sheet screen.
                clicked = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);

                clicked.putExtra("Patient_Name",activity. patientName);
                clicked.putExtra("Age",activity. age);
                clicked.putExtra("Gender",activity. gender);
                clicked.putExtra("Uhid", activity.uhid);
                clicked.putExtra("Bed_No", activity.uhidNumber);
                clicked.putExtra("Employee_ID", activity.employeeId);
                clicked.putExtra("FirstName", activity.firstName);
                clicked.putExtra("RegId", activity.regId);
                clicked.putExtra("DoctorID", activity.doctorId);
                clicked.putExtra("UserID", activity.userId);
                clicked.putExtra("EncNo", activity.encounterNo);
                clicked.putExtra("EncId",activity. encounterId);
                clicked.putExtra("AppUserID", activity.appUserId);
                clicked.putExtra("Mobile",activity. mobile);
                clicked.putExtra("SpecDr", activity.specialistDoctor);
                activity.startActivity(clicked);
                break;
            default:
                // Any other position returns here, so there is no transition and the menu is not
                // finished.
                return;
        }

        // The transition is set right after startActivity so it applies to that switch. finish()
        // then takes the menu off the back stack.
        activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        activity.finish();
    }
}
