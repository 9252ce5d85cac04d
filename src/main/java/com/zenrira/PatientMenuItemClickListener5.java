/*
 * Turns a tap on an item of the inpatient patient menu into navigation. The tapped position picks
 * the target: positions 1 to 6 each open one screen, copying the same fourteen patient, doctor and
 * encounter values from the menu activity as intent extras and then finishing the menu activity.
 * Positions 0 and 7 show an under-development toast, and any other position does nothing.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

//Side Menu item Click Listener
class PatientMenuItemClickListener5 implements AdapterView.OnItemClickListener {
    /**
     * Source of every extra; its fields are read at click time, so values changed after
     * construction are the ones sent.
     */
    final Doctors_Uhid_IP_PatientMenuActivity activity;

    PatientMenuItemClickListener5(Doctors_Uhid_IP_PatientMenuActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3)
    {
        // Only the position is used; the adapter view, row view and id are ignored.
        switch (position) {
            // Position 0 opens nothing: it shows a long toast and the menu stays open.
            case 0:
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                // Each break stops fall-through into the next case, which would otherwise also
                // launch that case's screen.
                break;

            case 1:
                // Built on the application context, but startActivity is called on the activity,
                // so the launch runs from the activity's task.
                Intent investigationIntent = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_InvestigationResultsActivity.class);
                // Keys must match what the target screen reads; the same fourteen keys are
                // repeated in every launching case, so a new value has to be added to each case.
                investigationIntent.putExtra("Patient_Name",activity.patientName);
                investigationIntent.putExtra("Age",activity.age);
                investigationIntent.putExtra("Gender",activity.gender);
                investigationIntent.putExtra("Uhid",activity.uhid);
                investigationIntent.putExtra("Bed_No",activity.bedNo);
                investigationIntent.putExtra("Employee_ID", activity.employeeId);
                investigationIntent.putExtra("FirstName", activity.firstName);
                investigationIntent.putExtra("DoctorID", activity.doctorId);
                investigationIntent.putExtra("UserID", activity.userId);
                // EncNo and EncId come from encNo and encId here, while the history listener fills
                // the same keys from encounterNo and encounterId.
                investigationIntent.putExtra("EncNo", activity.encNo);
                investigationIntent.putExtra("EncId", activity.encId);
                investigationIntent.putExtra("RegId", activity.regId);
                investigationIntent.putExtra("AppUserID", activity.appUserId);
                investigationIntent.putExtra("Mobile",activity.mobile);

                activity.startActivity(investigationIntent);
                // Finishing the menu removes it from the back stack, so back from the opened
                // screen does not return to this menu.
                activity.finish();
                break;
            case 2:
                // Position 2 opens the vitals screen with the same extras.
                Intent vitalsIntent = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_VitalsActivity.class);
                vitalsIntent.putExtra("Patient_Name",activity.patientName);
                vitalsIntent.putExtra("Age",activity.age);
                vitalsIntent.putExtra("Gender",activity.gender);
                vitalsIntent.putExtra("Uhid",activity.uhid);
                vitalsIntent.putExtra("Bed_No",activity.bedNo);
                vitalsIntent.putExtra("Employee_ID", activity.employeeId);
                vitalsIntent.putExtra("FirstName", activity.firstName);
                vitalsIntent.putExtra("DoctorID", activity.doctorId);
                vitalsIntent.putExtra("UserID", activity.userId);
                vitalsIntent.putExtra("EncNo", activity.encNo);
                vitalsIntent.putExtra("EncId", activity.encId);
                vitalsIntent.putExtra("RegId", activity.regId);
                vitalsIntent.putExtra("AppUserID", activity.appUserId);
                vitalsIntent.putExtra("Mobile",activity.mobile);
                activity.startActivity(vitalsIntent);
                activity.finish();
                break;
            case 3:
                // Position 3 opens the referral request screen.
                Intent referral = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_ReferralRequestActivity.class);
                referral.putExtra("Patient_Name",activity.patientName);
                referral.putExtra("Age",activity.age);
                referral.putExtra("Gender",activity.gender);
                referral.putExtra("Uhid",activity.uhid);
                referral.putExtra("Bed_No",activity.bedNo);
                referral.putExtra("Employee_ID", activity.employeeId);
                referral.putExtra("FirstName", activity.firstName);
                referral.putExtra("DoctorID", activity.doctorId);
                referral.putExtra("UserID", activity.userId);
                referral.putExtra("EncNo", activity.encNo);
                referral.putExtra("EncId", activity.encId);
                referral.putExtra("RegId", activity.regId);
                referral.putExtra("AppUserID", activity.appUserId);
                referral.putExtra("Mobile",activity.mobile);

                activity.startActivity(referral);
                activity.finish();
                break;

            case 4:
                // Position 4 opens the progress notes writing screen; RegId is put earlier here
                // than in the other cases, which does not change the keyed extras bundle.
                Intent ProgressNotes = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_ProgressNotesWritingActivity.class);
                ProgressNotes.putExtra("Patient_Name",activity.patientName);
                ProgressNotes.putExtra("Age",activity.age);
                ProgressNotes.putExtra("Gender",activity.gender);
                ProgressNotes.putExtra("Uhid",activity.uhid);
                ProgressNotes.putExtra("Bed_No",activity.bedNo);
                ProgressNotes.putExtra("Employee_ID", activity.employeeId);
                ProgressNotes.putExtra("RegId", activity.regId);
                ProgressNotes.putExtra("FirstName", activity.firstName);
                ProgressNotes.putExtra("DoctorID", activity.doctorId);
                ProgressNotes.putExtra("UserID", activity.userId);
                ProgressNotes.putExtra("EncNo", activity.encNo);
                ProgressNotes.putExtra("EncId", activity.encId);
                ProgressNotes.putExtra("AppUserID", activity.appUserId);
                ProgressNotes.putExtra("Mobile",activity.mobile);
                activity.startActivity(ProgressNotes);
                activity.finish();
                break;
            case 5:
                // Position 5 opens the case sheet screen; again only the order of the puts
                // differs.
                Intent CaseSheet = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_CaseSheetActivity.class);
                CaseSheet.putExtra("Patient_Name",activity.patientName);
                CaseSheet.putExtra("Age",activity.age);
                CaseSheet.putExtra("Gender",activity.gender);
                CaseSheet.putExtra("Uhid",activity.uhid);
                CaseSheet.putExtra("Bed_No",activity.bedNo);
                CaseSheet.putExtra("Employee_ID", activity.employeeId);
                CaseSheet.putExtra("FirstName", activity.firstName);
                CaseSheet.putExtra("DoctorID", activity.doctorId);
                CaseSheet.putExtra("UserID", activity.userId);
                CaseSheet.putExtra("EncNo", activity.encNo);
                CaseSheet.putExtra("RegId", activity.regId);
                CaseSheet.putExtra("EncId", activity.encId);
                CaseSheet.putExtra("AppUserID", activity.appUserId);
                CaseSheet.putExtra("Mobile",activity.mobile);
                activity.startActivity(CaseSheet);
                activity.finish();

                break;
            case 6:
                // Position 6 opens the discharge summary details screen, the last one this menu
                // launches.
                Intent discharge = new Intent(activity.getApplicationContext(),Doctors_Uhid_IP_DischargeSummaryDetailsActivity.class);
                discharge.putExtra("Patient_Name",activity.patientName);
                discharge.putExtra("Age",activity.age);
                discharge.putExtra("Gender",activity.gender);
                discharge.putExtra("Uhid",activity.uhid);
                discharge.putExtra("Bed_No",activity.bedNo);
                discharge.putExtra("Employee_ID", activity.employeeId);
                discharge.putExtra("FirstName", activity.firstName);
                discharge.putExtra("DoctorID", activity.doctorId);
                discharge.putExtra("UserID", activity.userId);
                discharge.putExtra("EncNo", activity.encNo);
                discharge.putExtra("EncId", activity.encId);
                discharge.putExtra("RegId", activity.regId);
                discharge.putExtra("AppUserID", activity.appUserId);
                discharge.putExtra("Mobile",activity.mobile);
                // The intent names its target class directly, so the target must be declared as an
                // activity in the manifest for startActivity to succeed.
                activity.startActivity(discharge);
                activity.finish();
                break;
            case 7:
                // Position 7 behaves like position 0.
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;
            // Any position past 7 is ignored without feedback.
            default:
                break;
        }
    }
}
