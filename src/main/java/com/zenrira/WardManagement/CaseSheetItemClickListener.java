/*
 * Turns a tap on a case-sheet row into navigation to the matching clinical-notes screen. The index
 * of the tapped row picks one of nine target activities. Each branch copies the same fifteen
 * patient and session values from the case sheet into the Intent, starts the target and closes the
 * case sheet. The values are read from the activity at tap time, so the next screen receives
 * whatever its fields hold at that moment. Branches 0 to 3 also play a right-to-left slide; the
 * others use the default transition.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

class CaseSheetItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The case sheet whose fields supply the extras, and which launches the target and then
     * finishes itself on every handled tap.
     */
    private final Ward_CaseSheetActivity activity;

    CaseSheetItemClickListener(Ward_CaseSheetActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the row index as laid out in the list, so reordering the rows in the list's data
     * changes which screen each row opens unless this switch is reordered to match.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Declared once and reassigned in each branch; every branch returns, so no case falls
        // through into the next.
        Intent intent;
        // The switch uses position alone and never consults id, so a row is identified purely by
        // its place in the list.
        switch (position) {
            // Row 0, the first in the list, opens the chief-complaint screen.
            case 0:
                // The application context is enough to build an explicit Intent naming the target
                // class, and the launch goes through the activity, so no new-task flag is needed.
                intent = new Intent(this.activity.getApplicationContext(), Ward_chiefcomplaintActivity.class);
                // A receiving screen can only find a value under the exact key string used here;
                // the fifteen keys are identical in every branch, so a rename must be made in all
                // nine.
                intent.putExtra("Patient_Name", this.activity.patientName);
                // These keys are the same ones OpenPatientMenuListener uses when leaving the
                // discharge summary, so both paths hand a screen an identical set of extras.
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                // Fields are copied as they are; a null reference is stored as a null extra rather
                // than being skipped.
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                // overridePendingTransition takes effect only when called right after
                // startActivity or finish, which is why it sits between the two.
                this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                // Finishing removes the case sheet from the back stack, so pressing Back on the
                // opened screen does not return here.
                this.activity.finish();
                return;
            // Row 1 opens the progress-notes screen with the same extras and the same slide
            // animation as row 0.
            case 1:
                // A new Intent is built for each tap, so nothing from an earlier tap carries over.
                intent = new Intent(this.activity.getApplicationContext(), Ward_ProgressNotesActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                this.activity.finish();
                return;
            // Row 2 opens the operation-notes screen; for example, tapping the third row lands
            // here.
            case 2:
                intent = new Intent(this.activity.getApplicationContext(), Ward_operationnotesActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                this.activity.finish();
                // Each branch returns at its end rather than breaking, and no code follows the
                // switch.
                return;
            // Row 3 opens the plan-of-care screen and is the last branch that sets the
            // right-to-left slide.
            case 3:
                intent = new Intent(this.activity.getApplicationContext(), Ward_PlanOfcareActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                this.activity.finish();
                return;
            // Row 4 opens the prescription-notes screen; from here on the branches omit
            // overridePendingTransition, so the platform's default animation plays.
            case 4:
                // Built the same way as rows 0 to 3; only the target class and the missing
                // animation differ.
                intent = new Intent(this.activity.getApplicationContext(), Ward_PrescriptionNotesActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                // With no transition call between startActivity and finish, the default animation
                // plays as the case sheet closes.
                this.activity.finish();
                return;
            // Row 5 opens the provisional-diagnosis screen, again with the default transition.
            case 5:
                intent = new Intent(this.activity.getApplicationContext(), Ward_ProvisionalDiagnosisActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // Row 6 opens the service-orders screen.
            case 6:
                intent = new Intent(this.activity.getApplicationContext(), Ward_ServiceOrdersActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // Row 7 opens the examination-notes screen.
            case 7:
                intent = new Intent(this.activity.getApplicationContext(), Ward_ExaminationNotesActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // Row 8 opens the patient-history screen and is the highest index handled.
            case 8:
                intent = new Intent(this.activity.getApplicationContext(), Ward_PatientHistoryActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specialistDoctor);
                intent.putExtra("RegId", this.activity.regId);
                // As in every branch, the target starts before the case sheet finishes, so the
                // launch is made while this activity is still running.
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // A position above 8, for instance a row added to the list without a branch here, is
            // ignored: no screen opens and the case sheet stays.
            default:
        }
    }
}
