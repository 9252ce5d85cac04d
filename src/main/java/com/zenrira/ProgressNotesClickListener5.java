/*
 * Leaves the OP progress-notes screen for the OP case sheet. Thirteen patient, encounter and user
 * values are passed from the activity as Intent extras under fixed key strings, and those keys are
 * what the case sheet screen receives.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ProgressNotesClickListener5 implements View.OnClickListener {
   final Doctors_Uhid_OP_ProgressNotesActivity activity;

   ProgressNotesClickListener5(Doctors_Uhid_OP_ProgressNotesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The Intent is built with the application context but started from the activity.
      Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
      intent.putExtra("Patient_Name", this.activity.patientName);
      intent.putExtra("Age", this.activity.age);
      intent.putExtra("Gender", this.activity.gender);
      intent.putExtra("Uhid", this.activity.uhid);
      intent.putExtra("Bed_No", this.activity.bedNo);
      intent.putExtra("Employee_ID", this.activity.EmployeeID);
      intent.putExtra("FirstName", this.activity.FirstName);
      intent.putExtra("DoctorID", this.activity.DoctorID);
      intent.putExtra("UserID", this.activity.UserID);
      intent.putExtra("EncNo", this.activity.encno);
      intent.putExtra("EncId", this.activity.encid);
      intent.putExtra("AppUserID", this.activity.AppUserID);
      intent.putExtra("Mobile", this.activity.Mobile);
      this.activity.startActivity(intent);
      // finish() takes the progress-notes screen off the back stack, so Back does not return to
      // it.
      this.activity.finish();
   }
}
