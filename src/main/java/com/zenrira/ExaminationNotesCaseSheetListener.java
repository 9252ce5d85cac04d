/*
 * On click, copies the examination notes screen's patient, encounter and user fields into intent
 * extras, opens the outpatient case sheet screen with them and closes the notes screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ExaminationNotesCaseSheetListener implements View.OnClickListener {

    final Doctors_NameSearch_OP_ExaminationNotesActivity EN;

    ExaminationNotesCaseSheetListener(Doctors_NameSearch_OP_ExaminationNotesActivity en) {
        this.EN = en;

    }

    @Override
    public void onClick(View v) {
        Intent intenttwo = new Intent(this.EN.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        intenttwo.putExtra("Patient_Name", EN.patientName);
        intenttwo.putExtra("Age", EN.age);
        intenttwo.putExtra("Gender", EN.gender);
        intenttwo.putExtra("Uhid", EN.uhid);
        intenttwo.putExtra("Bed_No", EN.bedNo);
        intenttwo.putExtra("Employee_ID", EN.employeeId);
        intenttwo.putExtra("FirstName", EN.firstName);
        intenttwo.putExtra("DoctorID", EN.doctorId);
        intenttwo.putExtra("UserID", EN.userId);
        intenttwo.putExtra("EncNo", EN.encNo);
        intenttwo.putExtra("EncId", EN.encId);
        intenttwo.putExtra("DrID", EN.drId);
        // Two keys carry a patient name: Patient_Name gets patientName and PatientName gets
        // patientName2, so the case sheet can read each one by its own key.
        intenttwo.putExtra("PatientName", EN.patientName2);
        intenttwo.putExtra("AppUserID", EN.appUserId);
        intenttwo.putExtra("Mobile", EN.mobile);
        intenttwo.putExtra("RegId", EN.regId);
        EN.startActivity(intenttwo);
        // finish takes the notes screen off the back stack, so back on the case sheet does not
        // come back to this screen.
        EN.finish();
    }
}
