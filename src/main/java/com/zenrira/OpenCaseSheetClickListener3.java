/*
 * Opens the in-patient case sheet screen for the patient shown by the service orders activity. It
 * copies that activity's patient, encounter, doctor and user identifiers into intent extras under
 * fixed keys, then closes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenCaseSheetClickListener3 implements View.OnClickListener {
   final Doctors_NameSearch_IP_ServiceOrdersActivity activity;

   OpenCaseSheetClickListener3(Doctors_NameSearch_IP_ServiceOrdersActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
      intent.putExtra("Patient_Name", this.activity.patientName);
      intent.putExtra("Age", this.activity.age);
      intent.putExtra("Gender", this.activity.gender);
      intent.putExtra("RegId", this.activity.regId);
      intent.putExtra("Uhid", this.activity.uhid);
      intent.putExtra("Bed_No", this.activity.bedNo);
      intent.putExtra("Employee_ID", this.activity.employeeId);
      intent.putExtra("FirstName", this.activity.firstName);
      intent.putExtra("DoctorID", this.activity.doctorId);
      intent.putExtra("UserID", this.activity.userId);
      intent.putExtra("EncNo", this.activity.encNo);
      intent.putExtra("EncId", this.activity.encId);
      intent.putExtra("DrID", this.activity.drId);
      intent.putExtra("PatientName", this.activity.patientFullName);
      intent.putExtra("AppUserID", this.activity.appUserId);
      intent.putExtra("Mobile", this.activity.mobile);
      // Patient_Name and PatientName are separate extras, filled from patientName and
      // patientFullName. Calling finish() after startActivity removes this screen from the back
      // stack, so pressing back from the case sheet does not return here.
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
