/*
 * Routes a tap on the case-sheet list to one of nine section screens, chosen by the tapped row's
 * position. Each case builds an Intent, copies the same fifteen patient, encounter and user extras
 * from fields of the owning OPMgmt_CaseSheetActivity, starts the target and finishes the case
 * sheet. Only positions 0 to 3 also set a slide animation; 4 to 8 use the default transition. A
 * position outside 0 to 8 matches no case, so nothing happens.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps a reference to the activity rather than copying its values, so the extras carry whatever
 * the activity's fields hold at the moment of the tap.
 */
class CaseSheetItemClickListener2 implements AdapterView.OnItemClickListener  {
    /**
     * Source of every extra sent on, and the activity that starts the next screen and is then
     * finished.
     */
    final OPMgmt_CaseSheetActivity activity;

    /**
     * The listener must be built with a live case-sheet activity, since every branch dereferences
     * it.
     */
    CaseSheetItemClickListener2(OPMgmt_CaseSheetActivity opMgmt_CaseSheetActivity) {
        this.activity = opMgmt_CaseSheetActivity;
    }
    /**
     * The position argument alone picks the target; the view and row id arguments are not read.
     */
    @Override
    public void onItemClick(AdapterView parent, View parent1, int position, long index)// opens the case sheet section for the clicked list item
    {
        // Declared once and assigned in each case, so each branch builds a fresh Intent.
        Intent intent ;
        // Case numbers follow the row order of the case-sheet list, so reordering or inserting
        // rows there needs the same change here or taps will open the wrong section.
        switch (position) {
            case 0:
                 // Position 0 opens chief complaints; the application context is only used to name
                 // the target class, while the launch itself goes through the activity.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_ChiefComplaintsActivity.class);
                // These keys are read by name in the receiving screens, so spelling and case must
                // match exactly, and a null field is passed on as a null extra.
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                // Launching through the activity keeps the new screen in the activity's own task.
                activity.startActivity(intent);
                // Android applies this animation pair only when it is called right after
                // startActivity or finish, so it must stay directly after the launch.
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                // Finishing removes the case sheet from the back stack, so pressing back in the
                // section screen does not return here by itself.
                activity.finish();
                break;
            case 1:
                 // Position 1 opens progress notes with the same fifteen extras and the same slide
                 // animation.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_ProgressNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;
            case 2:
                 // Position 2 opens operation notes, again with the slide animation.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_OperationNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;
            case 3:
                 // Position 3 opens plan of care; it is the last case that sets the slide
                 // animation.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_PlanOfCareActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                activity.finish();
                break;
            case 4:
                 // Position 4 opens prescription notes; no overridePendingTransition call follows,
                 // so the system default transition is used.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_PrescriptionNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                // The extras are put in a different order here, which is harmless because a Bundle
                // is looked up by key and not by position.
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                // The activity is finished straight after the launch, with no animation override
                // in between.
                activity.finish();
                break;
            case 5:
                 // Position 5 opens provisional diagnosis with the full extra set and the default
                 // transition.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_ProvisionalDiagnosisActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 6:
                 // Position 6 opens service orders; RegId is added earlier than in the other
                 // cases, but the key set is the same.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_ServiceOrdersActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("RegId", activity.regId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 7:
                 // Position 7 opens examination notes.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_ExaminationNotesActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 8:
                 // Position 8 opens patient history, the highest position handled.
                 intent = new Intent(activity.getApplicationContext(), OPMgmt_PatientHistoryActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID",  activity.doctorId);
                intent.putExtra("UserID",  activity.userId);
                intent.putExtra("EncNo",activity.encounterNo);
                intent.putExtra("EncId",activity.encounterId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                intent.putExtra("SpecDr",  activity.specDr);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.finish();
                // No default case, so taps on rows past position 8 are ignored silently.
                break;
        }
    }
}
