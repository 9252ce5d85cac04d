/*
 * Opens the inpatient case sheet from the patient history screen on click. It copies the patient,
 * encounter and user fields, plus "SpecDr", into the intent under fixed keys; unlike the
 * outpatient listener, no "DrID" or "PatientName" extra is sent.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetOpenListener implements android.view.View.OnClickListener {
   final IP_PatientHistoryActivity activity;
   CaseSheetOpenListener(IP_PatientHistoryActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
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
      intent.putExtra("SpecDr", activity.specDr);
      intent.putExtra("RegId", activity.regId);
      // Starting the case sheet first and then finishing drops the history screen, so Back from
      // the case sheet skips it.
      activity.startActivity(intent);
      activity.finish();
   }
}
