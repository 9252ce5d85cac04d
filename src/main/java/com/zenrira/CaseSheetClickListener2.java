package com.zenrira;

import android.content.Intent;
import android.view.View;

/**
 * Opens the outpatient case sheet for the same patient and encounter, then closes this screen.
 */
class CaseSheetClickListener2 implements View.OnClickListener {
   final Doctors_NameSearch_OP_ChiefComplaintsActivity activity;

   CaseSheetClickListener2(Doctors_NameSearch_OP_ChiefComplaintsActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Field values are read at click time. The receiving screen looks up extras by exact key
      // string, so renaming a key here needs the same change there.
      Intent intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
      intent.putExtra("Patient_Name", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).patientName);
      intent.putExtra("Age", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).age);
      intent.putExtra("Gender", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).gender);
      intent.putExtra("Uhid", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).uhid);
      intent.putExtra("Bed_No", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).bedNo);
      intent.putExtra("Employee_ID", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).employeeId);
      intent.putExtra("FirstName", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).firstName);
      intent.putExtra("DoctorID", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).doctorId);
      intent.putExtra("UserID", ((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).userId);
      intent.putExtra("EncNo",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).encNo);

      intent.putExtra("EncId",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).encId);
      intent.putExtra("DrID",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).drId);

      intent.putExtra("PatientName",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).patientFullName);
      intent.putExtra("AppUserID",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).appUserId);
      intent.putExtra("Mobile",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).mobile);
      intent.putExtra("RegId",((Doctors_NameSearch_OP_ChiefComplaintsActivity)activity).regId);
      activity.startActivity(intent);
      // Finishing removes this screen from the back stack, so Back from the case sheet does not
      // return here.
      activity.finish();
   }
}
