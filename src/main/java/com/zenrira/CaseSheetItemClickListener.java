/*
 * Turns a tap on a row of the case sheet list into a jump to one section screen, carrying the
 * patient and user details held on the Doctors_Uhid_OP_CaseSheetActivity it was built with. The
 * row position alone picks the target: positions 0 to 8 each map to one activity, and any other
 * position does nothing. Each of those nine branches copies the same thirteen fields from the
 * activity into intent extras, starts the target and then finishes the case sheet. Pressing back
 * from the section screen therefore does not return to this case sheet instance.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The fields are read from the activity at click time, not at construction, so whatever values the
 * activity holds when the row is tapped are the ones sent.
 */
class CaseSheetItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The source of every extra value and the context used to start and finish screens; its fields
     * are only read here.
     */
    final Doctors_Uhid_OP_CaseSheetActivity activity;

    CaseSheetItemClickListener(Doctors_Uhid_OP_CaseSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        Intent intent;

        switch (position) {
            case 0:
                // The application context only names the target class; the launch goes through the
                // activity itself, so the new screen joins this task normally, where starting from
                // the application context would need FLAG_ACTIVITY_NEW_TASK.
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_ChiefComplaintsActivity.class);
                // Extra keys are plain string literals; the target screen finds each value only
                // under the exact same key, so renaming a key here means renaming it wherever the
                // extras are read.
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                // startActivity only queues the launch, so calling finish right after it still
                // opens the new screen while removing this one instead of keeping it behind.
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 1: the same thirteen extras, sent to the progress notes screen, then this
            // screen is finished.
            case 1:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_ProgressNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 2: the same thirteen extras, sent to the operation notes screen.
            case 2:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_OperationNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 3: the same thirteen extras, sent to the plan of care screen.
            case 3:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PlanOfCareActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 4: the same thirteen extras, sent to the prescription notes screen.
            case 4:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PrescriptionNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 5: the same thirteen extras, sent to the provisional diagnosis screen.
            case 5:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_ProvisionalDiagnosisActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 6: the same thirteen extras, sent to the service orders screen.
            case 6:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_ServiceOrdersActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 7: the same thirteen extras, sent to the examination notes screen.
            case 7:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_ExaminationNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Position 8 is the last mapped row; a position of 9 or more matches no case, so the
            // tap starts nothing and the case sheet stays open.
            case 8:
                intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PatientHistoryActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
