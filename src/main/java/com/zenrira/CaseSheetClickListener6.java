/*
 * Click handler that opens the case-sheet screen for the patient shown on the examination-notes
 * screen, copying that activity's patient, encounter and user fields into intent extras and then
 * closing the notes screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

 class CaseSheetClickListener6 implements View.OnClickListener 
 {
	 final OPMgmt_ExaminationNotesActivity activity;
	 CaseSheetClickListener6(OPMgmt_ExaminationNotesActivity activity)
	 {
		 this.activity=activity;
	 }
		@Override
		public void onClick(View v) 
		{					
			// Each extra is read from the activity's fields at click time, so any value changed
			// before the click is the one sent; finish() after startActivity removes the notes
			// screen from the back stack.
			Intent intent = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
		    intent.putExtra("Patient_Name", activity.patientName);  
		    intent.putExtra("Age",activity.age);
		    intent.putExtra("Gender",activity.gender);
			intent.putExtra("Uhid",activity.uhid);
			intent.putExtra("Bed_No",activity.bedNo);		    
			intent.putExtra("Employee_ID", activity.employeeId);
			intent.putExtra("FirstName", activity.firstName);
			intent.putExtra("DoctorID", activity.doctorId);
			intent.putExtra("UserID",  activity.userId);
			intent.putExtra("EncNo", activity.encNo);
			intent.putExtra("EncId", activity.encId);
			intent.putExtra("AppUserID", activity.appUserId);
			intent.putExtra("Mobile", activity.mobile);
			intent.putExtra("SpecDr", activity.specDr);
			intent.putExtra("RegId", activity.regId);
		    activity.startActivity(intent);
		    activity.finish();
		}

}
