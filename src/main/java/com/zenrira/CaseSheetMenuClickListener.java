/*
 * Routes a tap in the outpatient case sheet menu to one of nine screens by list position. Each
 * screen gets the same sixteen patient, encounter and user extras, read from the host activity at
 * tap time. The host is finished right after each start, so the chosen screen replaces it. A tap
 * at a position above 8 matches no case and does nothing.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CaseSheetMenuClickListener implements AdapterView.OnItemClickListener {
    /**
     * Host screen whose fields supply every extra; they are read when the tap happens, so values
     * the host changed earlier are the ones sent.
     */
    final Doctors_NameSearch_OP_CaseSheetActivity activity;

    /**
     * Keeps the host so that each tap can read its current fields and start activities from it.
     */
    CaseSheetMenuClickListener(Doctors_NameSearch_OP_CaseSheetActivity host) {
        this.activity = host;
    }

    /**
     * Only pos picks the target; the view, row id and adapter view arguments are not used.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        // pos is the row index, so the row order in the host's menu must match these cases: 0
        // chief complaints, 1 progress notes, 2 operation notes, 3 plan of care, 4 prescription
        // notes, 5 provisional diagnosis, 6 service orders, 7 examination notes, 8 patient
        // history.
        switch (pos) {
            // Position 0 opens the chief complaints screen.
            case 0:
                // myIntent is declared here, but its scope is the whole switch block, so later
                // cases can assign it before use. Wrapping this case in braces would hide the
                // variable from them and stop them compiling.
                Intent myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_ChiefComplaintsActivity.class);
                // The receiving screens look up these sixteen keys by exact name; "Patient_Name"
                // and "PatientName" are separate values.
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                // "PatientName" is filled from patientFullName, while "Patient_Name" above takes
                // patientName, so the two keys can carry different strings.
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                // Every extra must be put before startActivity, because the Intent's contents are
                // taken at that call.
                myIntent.putExtra("RegId", activity.regId);
                // Starting from the host activity rather than the application context means no
                // new-task flag is needed.
                activity.startActivity(myIntent);
                // finish takes the menu off the back stack, so Back from the chosen screen goes to
                // whatever was below the menu.
                activity.finish();
                // Each case ends in break; without it control would fall into the next case and
                // start a second screen with a second finish.
                break;
            // Position 1 opens progress notes with the same sixteen extras as case 0.
            case 1:
                 // Reassigns the shared variable; only one case runs per tap, so no earlier Intent
                 // is overwritten.
                 myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_ProgressNotesActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 2 opens operation notes; the extras, start and finish match case 0 line for
            // line.
            case 2:
                // To keep screens reached from this menu consistent, a key added to one case
                // should be added to all nine.
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_OperationNotesActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 3 opens the plan of care screen with identical extras.
            case 3:
                // patientFullName still fills "PatientName" here, as in every case of this switch.
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_PlanOfCareActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 4 opens prescription notes, again with all sixteen extras.
            case 4:
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_PrescriptionNotesActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                // As in each case, the host starts the screen and then finishes itself.
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 5 opens provisional diagnosis with the same extras.
            case 5:
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 6 opens service orders with the same extras.
            case 6:
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_ServiceOrdersActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 7 opens examination notes with the same extras.
            case 7:
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_ExaminationNotesActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
            // Position 8 opens patient history, the last row handled. A menu with more than nine
            // rows needs a new case, because taps beyond 8 are ignored.
            case 8:
                myIntent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_PatientHistoryActivity.class);
                myIntent.putExtra("Patient_Name", activity.patientName);
                myIntent.putExtra("Age", activity.age);
                myIntent.putExtra("Gender", activity.gender);
                myIntent.putExtra("Uhid", activity.uhid);
                myIntent.putExtra("Bed_No", activity.bedNo);
                myIntent.putExtra("Employee_ID", activity.employeeId);
                myIntent.putExtra("FirstName", activity.firstName);
                myIntent.putExtra("DoctorID", activity.doctorId);
                myIntent.putExtra("UserID", activity.userId);
                myIntent.putExtra("EncNo", activity.encNo);
                myIntent.putExtra("EncId", activity.encId);
                myIntent.putExtra("DrID", activity.drId);
                myIntent.putExtra("PatientName", activity.patientFullName);
                myIntent.putExtra("AppUserID", activity.appUserId);
                myIntent.putExtra("Mobile", activity.mobile);
                myIntent.putExtra("RegId", activity.regId);
                activity.startActivity(myIntent);
                activity.finish();
                break;
        }
    }
}
