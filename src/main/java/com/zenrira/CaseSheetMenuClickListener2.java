/*
 * Turns a tap on a case-sheet menu row into navigation to one of nine section screens, chosen by
 * the clicked position from 0 to 8. Each case copies the same patient, encounter and user fields
 * from the shared activity into the new intent. Each case also builds a nested bundle with the
 * full patient name and the module list, which is attached under BUNDLE after the switch. The
 * chosen screen is then started and the case sheet is finished. Any other position returns without
 * doing anything.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Keeps only a reference to the activity and reads its fields when a row is clicked, so the values
 * sent are the ones current at tap time, not at construction.
 */
class CaseSheetMenuClickListener2 implements AdapterView.OnItemClickListener {
	final Others_NameSearch_CaseSheetActivity activity;

	CaseSheetMenuClickListener2(Others_NameSearch_CaseSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Both stay null until a case matches. Every case assigns both, and the default branch
		// returns first, so the code after the switch always sees them set.
		Intent i = null;
		Bundle bundle = null;

		//send the details of the patient to the section selected from the options menu of the case sheet
		switch(arg2){
			// Position 0 opens chief complaints. Every case puts the same twelve extras, so adding
			// or renaming a key means changing all nine cases the same way.
			case 0:
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_ChiefComplaintsActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);

				// The helper receives the intent, the PatientName key and fullPatientName, and
				// returns the bundle that is put on the intent under BUNDLE below.
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				// moduleList is stored as a Serializable under ARRAYLIST, so its contents must be
				// serializable for the intent to be delivered.
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			// Position 1 opens progress notes. The mapping from position to screen follows the
			// order of rows in the menu, so reordering that list means reordering these cases.
			case 1:
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_ProgressNotesActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 2:
				// Position 2 opens operation notes with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_OperationNotesActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 3:
				// Position 3 opens plan of care with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_PlanOfCareActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 4:
				// Position 4 opens prescription notes with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_PrescriptionNotesActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 5:
				// Position 5 opens provisional diagnosis with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_ProvisionalDiagnosisActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 6:
				// Position 6 opens service orders with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_ServiceOrdersActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 7:
				// Position 7 opens examination notes with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_ExaminationNotesActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			case 8:
				// Position 8 opens patient history with the same extras.
				i = new Intent(activity.getApplicationContext(), Others_NameSearch_PatientHistoryActivity.class);
				i.putExtra("Patient_Name", activity.patientName);
				i.putExtra("Age", activity.age);
				i.putExtra("Gender", activity.gender);
				i.putExtra("Uhid", activity.uhid);
				i.putExtra("Bed_No", activity.bedNo);
				i.putExtra("Employee_ID", activity.employeeId);
				i.putExtra("FirstName", activity.firstName);
				i.putExtra("DoctorID", activity.doctorId);
				i.putExtra("UserID", activity.userId);
				i.putExtra("EncNo", activity.encNo);
				i.putExtra("EncId", activity.encId);
				i.putExtra("DrID",activity.drId);
				bundle = ViewUtils.putExtraAndCreateBundle(i, "PatientName", activity.fullPatientName);
				bundle.putSerializable("ARRAYLIST", activity.moduleList);
				break;
			// Any position outside 0 to 8 leaves the intent null, so the method returns before it
			// would be used.
			default:
				return;
		}

		// The bundle built in whichever case ran is attached here once for all cases.
		i.putExtra("BUNDLE", bundle);
		activity.startActivity(i);
		// finish() runs right after startActivity, so pressing back on the new screen does not
		// return to this case sheet.
		activity.finish();
	}
}
