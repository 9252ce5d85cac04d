/*
 * On click, opens the OP case sheet screen with the current patient and encounter fields as intent
 * extras, then closes the plan-of-care screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class OpenCaseSheetListener2 implements View.OnClickListener {
   final Doctors_Uhid_OP_PlanOfCareActivity activity;

   OpenCaseSheetListener2(Doctors_Uhid_OP_PlanOfCareActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Extras are keyed by exact, case-sensitive strings such as "Uhid" and "EncId"; a key spelt
      // differently here arrives as missing in the next screen.
      Intent intent = new Intent(this.activity.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
      this.activity.startActivity(intent);
      // finish() removes this screen from the back stack, so Back from the case sheet does not
      // return here.
      this.activity.finish();
   }
}
