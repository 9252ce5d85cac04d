package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens the inpatient case sheet with this patient's and encounter's details, then finishes this
 * screen so Back does not return here.
 */
class CaseSheetOpenListener implements android.view.View.OnClickListener {
   final IP_PatientHistoryActivity activity;
   CaseSheetOpenListener(IP_PatientHistoryActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Keys must match the strings the case sheet reads. This set includes SpecDr and has no
      // DrID.
      Intent intent = new Intent(activity.getApplicationContext(), IP_CaseSheetActivity.class);
      intent.putExtra("Patient_Name", ((IP_PatientHistoryActivity)activity).patientName);
      intent.putExtra("Age", ((IP_PatientHistoryActivity)activity).age);
      intent.putExtra("Gender", ((IP_PatientHistoryActivity)activity).gender);
      intent.putExtra("Uhid", ((IP_PatientHistoryActivity)activity).uhid);
      intent.putExtra("Bed_No", ((IP_PatientHistoryActivity)activity).bedNo);
      intent.putExtra("Employee_ID", ((IP_PatientHistoryActivity)activity).employeeId);
      intent.putExtra("FirstName", ((IP_PatientHistoryActivity)activity).firstName);
      intent.putExtra("DoctorID", ((IP_PatientHistoryActivity)activity).doctorId);
      intent.putExtra("UserID", ((IP_PatientHistoryActivity)activity).userId);
      intent.putExtra("EncNo", ((IP_PatientHistoryActivity)activity).encNo);
      intent.putExtra("EncId", ((IP_PatientHistoryActivity)activity).encId);
      intent.putExtra("AppUserID", ((IP_PatientHistoryActivity)activity).appUserId);
      intent.putExtra("Mobile", ((IP_PatientHistoryActivity)activity).mobile);
      intent.putExtra("SpecDr", ((IP_PatientHistoryActivity)activity).specDr);
      intent.putExtra("RegId", ((IP_PatientHistoryActivity)activity).regId);
      ((IP_PatientHistoryActivity)activity).startActivity(intent);
      ((IP_PatientHistoryActivity)activity).finish();
   }
}
