/*
 * Routes a tap on the in-patient case sheet menu to one of nine screens, chosen by the tapped
 * row's position from 0 to 8. Every branch builds an explicit Intent, copies the same fifteen
 * patient and user values from fields of the owning IP_CaseSheetActivity under fixed extra keys,
 * starts the screen and finishes the case sheet. Only positions 0 to 3 also set the slide
 * transition. Reordering the menu rows changes which screen each row opens.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set once in the constructor. Every extra is read from this activity, and its startActivity
     * and finish are called on each tap.
     */
    final IP_CaseSheetActivity caseSheetActivity;

    MenuItemClickListener(IP_CaseSheetActivity caseSheetActivity1) {
        caseSheetActivity = caseSheetActivity1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in the adapter view, and id is not used. A position above 8
        // matches no case, so the tap does nothing.
        switch (position) {
            // Row 0 opens IP_ChiefComplaintsActivity. The Intent names its target class
            // explicitly, so no intent resolution takes place; the application context only
            // supplies the package.
            case 0:
                Intent intent = new Intent(caseSheetActivity.getApplicationContext(), IP_ChiefComplaintsActivity.class);
                // Passing name, age etc. to Next Activity
                intent.putExtra("Patient_Name", caseSheetActivity.patientName);
                // The extra keys are case-sensitive literals repeated in all nine branches, so
                // renaming one means changing it in every branch and wherever the screens read it.
                intent.putExtra("Age", caseSheetActivity.age);
                intent.putExtra("Gender", caseSheetActivity.gender);
                intent.putExtra("Uhid", caseSheetActivity.uhid);
                intent.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent.putExtra("FirstName", caseSheetActivity.firstName);
                intent.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent.putExtra("UserID", caseSheetActivity.userId);
                intent.putExtra("EncNo", caseSheetActivity.encNo);
                intent.putExtra("EncId", caseSheetActivity.encId);
                intent.putExtra("AppUserID", caseSheetActivity.appUserId);
                intent.putExtra("Mobile", caseSheetActivity.mobile);
                intent.putExtra("SpecDr", caseSheetActivity.specDr);
                intent.putExtra("RegId",caseSheetActivity.regId);
                // The order is start, then transition, then finish. overridePendingTransition must
                // follow startActivity to apply to this launch, and finish takes the case sheet
                // off the back stack.
                caseSheetActivity.startActivity(intent);
                caseSheetActivity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                caseSheetActivity.finish();
                // Without this break, control would fall through into case 1 and start a second
                // screen.
                break;

            // Row 1 opens IP_ProgressNotesActivity, with the same fifteen extras and the same
            // start, slide and finish order as row 0.
            case 1:
                Intent intent1 = new Intent(caseSheetActivity.getApplicationContext(), IP_ProgressNotesActivity.class);
                // Passing name, age etc. to Next Activity
                intent1.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent1.putExtra("Age", caseSheetActivity.age);
                intent1.putExtra("Gender", caseSheetActivity.gender);
                intent1.putExtra("Uhid", caseSheetActivity.uhid);
                intent1.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent1.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent1.putExtra("FirstName", caseSheetActivity.firstName);
                intent1.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent1.putExtra("UserID", caseSheetActivity.userId);
                intent1.putExtra("EncNo",caseSheetActivity.encNo);
                intent1.putExtra("EncId",caseSheetActivity.encId);
                intent1.putExtra("AppUserID", caseSheetActivity.appUserId);
                intent1.putExtra("Mobile", caseSheetActivity.mobile);
                intent1.putExtra("SpecDr", caseSheetActivity.specDr);
                intent1.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent1);
                caseSheetActivity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                caseSheetActivity.finish();
                break;

            // Row 2 opens OperationNotesActivity, again with all fifteen extras and the slide
            // transition.
            case 2:
                Intent intent2 = new Intent(caseSheetActivity.getApplicationContext(), OperationNotesActivity.class);
                intent2.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent2.putExtra("Age", caseSheetActivity.age);
                intent2.putExtra("Gender", caseSheetActivity.gender);
                intent2.putExtra("Uhid", caseSheetActivity.uhid);
                intent2.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent2.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent2.putExtra("FirstName", caseSheetActivity.firstName);
                intent2.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent2.putExtra("UserID", caseSheetActivity.userId);
                intent2.putExtra("EncNo", caseSheetActivity.encNo);
                intent2.putExtra("EncId", caseSheetActivity.encId);
                intent2.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent2.putExtra("Mobile",caseSheetActivity.mobile);
                intent2.putExtra("SpecDr", caseSheetActivity.specDr);
                intent2.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent2);
                caseSheetActivity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                caseSheetActivity.finish();
                break;
            // Row 3 opens PlanOfCareActivity; this is the last branch that calls
            // overridePendingTransition.
            case 3:
                Intent intent3 = new Intent(caseSheetActivity.getApplicationContext(), PlanOfCareActivity.class);
                intent3.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent3.putExtra("Age", caseSheetActivity.age);
                intent3.putExtra("Gender", caseSheetActivity.gender);
                intent3.putExtra("Uhid", caseSheetActivity.uhid);
                intent3.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent3.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent3.putExtra("FirstName", caseSheetActivity.firstName);
                intent3.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent3.putExtra("UserID", caseSheetActivity.userId);
                intent3.putExtra("EncNo", caseSheetActivity.encNo);
                intent3.putExtra("EncId", caseSheetActivity.encId);
                intent3.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent3.putExtra("Mobile",caseSheetActivity.mobile);
                intent3.putExtra("SpecDr", caseSheetActivity.specDr);
                intent3.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent3);
                caseSheetActivity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
                caseSheetActivity.finish();
                break;
            // Row 4 opens IP_PrescriptionNotesActivity. Rows 4 to 8 make no
            // overridePendingTransition call, so these screens open with the default activity
            // animation instead of the slide used by rows 0 to 3.
            case 4:
                Intent intent4 = new Intent(caseSheetActivity.getApplicationContext(), IP_PrescriptionNotesActivity.class);
                // Passing name, age etc. to Next Activity
                intent4.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent4.putExtra("Age", caseSheetActivity.age);
                intent4.putExtra("Gender", caseSheetActivity.gender);
                intent4.putExtra("Uhid", caseSheetActivity.uhid);
                intent4.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent4.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent4.putExtra("FirstName", caseSheetActivity.firstName);
                intent4.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent4.putExtra("UserID", caseSheetActivity.userId);
                intent4.putExtra("EncNo", caseSheetActivity.encNo);
                // RegId comes before EncId only in this branch; the order has no effect, because
                // extras are looked up by key.
                intent4.putExtra("RegId",caseSheetActivity.regId);
                intent4.putExtra("EncId", caseSheetActivity.encId);
                intent4.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent4.putExtra("Mobile",caseSheetActivity.mobile);
                intent4.putExtra("SpecDr", caseSheetActivity.specDr);
                caseSheetActivity.startActivity(intent4);
                // finish follows startActivity directly, with no transition override in between.
                caseSheetActivity.finish();
                break;
            // Row 5 opens IP_ProvisionalDiagnosisActivity with the default animation.
            case 5:
                Intent intent5 = new Intent(caseSheetActivity.getApplicationContext(), IP_ProvisionalDiagnosisActivity.class);
                // Passing name, age etc. to Next Activity
                intent5.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent5.putExtra("Age", caseSheetActivity.age);
                intent5.putExtra("Gender", caseSheetActivity.gender);
                intent5.putExtra("Uhid", caseSheetActivity.uhid);
                intent5.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent5.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent5.putExtra("FirstName", caseSheetActivity.firstName);
                intent5.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent5.putExtra("UserID", caseSheetActivity.userId);
                intent5.putExtra("EncNo", caseSheetActivity.encNo);
                intent5.putExtra("EncId", caseSheetActivity.encId);
                intent5.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent5.putExtra("Mobile",caseSheetActivity.mobile);
                intent5.putExtra("SpecDr", caseSheetActivity.specDr);
                intent5.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent5);
                caseSheetActivity.finish();
                break;
            // Row 6 opens IP_ServiceOrdersActivity with the default animation.
            case 6:
                Intent intent6 = new Intent(caseSheetActivity.getApplicationContext(), IP_ServiceOrdersActivity.class);
                // Passing name, age etc. to Next Activity
                intent6.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent6.putExtra("Age", caseSheetActivity.age);
                intent6.putExtra("Gender", caseSheetActivity.gender);
                intent6.putExtra("Uhid", caseSheetActivity.uhid);
                intent6.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent6.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent6.putExtra("FirstName", caseSheetActivity.firstName);
                intent6.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent6.putExtra("UserID", caseSheetActivity.userId);
                intent6.putExtra("EncNo", caseSheetActivity.encNo);
                intent6.putExtra("EncId", caseSheetActivity.encId);
                intent6.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent6.putExtra("Mobile",caseSheetActivity.mobile);
                intent6.putExtra("SpecDr", caseSheetActivity.specDr);
                intent6.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent6);
                caseSheetActivity.finish();
                break;
            case 7:

                // Row 7 opens IP_ExaminationNotesActivity with the default animation.
                Intent intent7 = new Intent(caseSheetActivity.getApplicationContext(), IP_ExaminationNotesActivity.class);
                // Passing name, age etc. to Next Activity
                intent7.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent7.putExtra("Age", caseSheetActivity.age);
                intent7.putExtra("Gender", caseSheetActivity.gender);
                intent7.putExtra("Uhid", caseSheetActivity.uhid);
                intent7.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent7.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent7.putExtra("FirstName", caseSheetActivity.firstName);
                intent7.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent7.putExtra("UserID", caseSheetActivity.userId);
                intent7.putExtra("EncNo", caseSheetActivity.encNo);
                intent7.putExtra("EncId", caseSheetActivity.encId);
                intent7.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent7.putExtra("Mobile",caseSheetActivity.mobile);
                intent7.putExtra("SpecDr", caseSheetActivity.specDr);
                intent7.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent7);
                caseSheetActivity.finish();
                break;

            // Row 8, the highest position handled, opens IP_PatientHistoryActivity.
            case 8:
                Intent intent8 = new Intent(caseSheetActivity.getApplicationContext(), IP_PatientHistoryActivity.class);
                // Passing name, age etc. to Next Activity
                intent8.putExtra("Patient_Name", caseSheetActivity.patientName);
                intent8.putExtra("Age", caseSheetActivity.age);
                intent8.putExtra("Gender", caseSheetActivity.gender);
                intent8.putExtra("Uhid", caseSheetActivity.uhid);
                intent8.putExtra("Bed_No", caseSheetActivity.bedNo);
                intent8.putExtra("Employee_ID", caseSheetActivity.employeeId);
                intent8.putExtra("FirstName", caseSheetActivity.firstName);
                intent8.putExtra("DoctorID", caseSheetActivity.doctorId);
                intent8.putExtra("UserID", caseSheetActivity.userId);
                intent8.putExtra("EncNo", caseSheetActivity.encNo);
                intent8.putExtra("EncId", caseSheetActivity.encId);
                intent8.putExtra("AppUserID",caseSheetActivity.appUserId);
                intent8.putExtra("Mobile",caseSheetActivity.mobile);
                intent8.putExtra("SpecDr", caseSheetActivity.specDr);
                intent8.putExtra("RegId",caseSheetActivity.regId);
                caseSheetActivity.startActivity(intent8);
                // The case sheet finishes here as well, so every handled row closes it.
                caseSheetActivity.finish();
                break;
    }
    }
}
