/*
 * Opens the IP case sheet screen with the patient and session identifiers held by the diagnosis
 * activity, then finishes that activity.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetClickListener7 implements View.OnClickListener {

final Doctors_Uhid_IP_ProvisionalDiagnosisActivity activity;

CaseSheetClickListener7(Doctors_Uhid_IP_ProvisionalDiagnosisActivity activity) {
this.activity = activity;
}

@Override
public void onClick(View v) {

// Each field is passed under its own key exactly as it is held, so a null field arrives as a null
// extra.
Intent i = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
i.putExtra("Patient_Name", activity.patientName);
i.putExtra("Age", activity.age);
i.putExtra("Gender", activity.gender);
i.putExtra("Uhid", activity.uhid);
i.putExtra("Bed_No", activity.bedNo);
i.putExtra("Employee_ID", activity.employeeId);
i.putExtra("FirstName", activity.firstName);
i.putExtra("DoctorID", activity.doctorId);
i.putExtra("UserID", activity.userId);
i.putExtra("RegId", activity.regId);
i.putExtra("EncNo", activity.encNo);
i.putExtra("EncId", activity.encId);
i.putExtra("AppUserID", activity.appUserId);
i.putExtra("Mobile", activity.mobile);
activity.startActivity(i);

// Finishing after startActivity takes this screen off the back stack, so Back from the case sheet
// skips it.
activity.finish();

}

}
