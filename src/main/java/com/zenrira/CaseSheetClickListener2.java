/*
 * Opens the outpatient name-search case sheet from the chief-complaints screen on click. It copies
 * that screen's patient, encounter, doctor and user fields into the launch intent under fixed
 * string keys, then finishes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener2 implements View.OnClickListener {
   final Doctors_NameSearch_OP_ChiefComplaintsActivity activity;

   CaseSheetClickListener2(Doctors_NameSearch_OP_ChiefComplaintsActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
      intent.putExtra("Patient_Name", activity.patientName);
      intent.putExtra("Age", activity.age);
      intent.putExtra("Gender", activity.gender);
      intent.putExtra("Uhid", activity.uhid);
      intent.putExtra("Bed_No", activity.bedNo);
      intent.putExtra("Employee_ID", activity.employeeId);
      intent.putExtra("FirstName", activity.firstName);
      intent.putExtra("DoctorID", activity.doctorId);
      intent.putExtra("UserID", activity.userId);
      intent.putExtra("EncNo",activity.encNo);

      intent.putExtra("EncId",activity.encId);
      intent.putExtra("DrID",activity.drId);

      // Two name keys are sent: "Patient_Name" carries patientName and "PatientName" carries
      // patientFullName, so both must stay distinct if either is renamed.
      intent.putExtra("PatientName",activity.patientFullName);
      intent.putExtra("AppUserID",activity.appUserId);
      intent.putExtra("Mobile",activity.mobile);
      intent.putExtra("RegId",activity.regId);
      activity.startActivity(intent);
      // Finishing after startActivity takes this screen off the back stack, so Back from the case
      // sheet does not return here.
      activity.finish();
   }
}
