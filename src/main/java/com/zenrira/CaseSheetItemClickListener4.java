/*
 * Opens one of nine case sheet sections when a row of the case sheet list is tapped, choosing the
 * target screen by the row's position. Each branch copies the same eleven patient and session
 * values from the case sheet activity into intent extras and adds patientRecords in a Bundle under
 * "ARRAYLIST". It then starts the target and finishes the case sheet. The listener keeps no state
 * of its own and reads the activity's fields at tap time, so those fields must be filled before
 * the list can be tapped.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Row positions map to targets by order alone: 0 ChiefComplaints, 1 ProgressNotes, 2
 * OperationNotes, 3 PlanOfCare, 4 PrescriptionNotes, 5 ProvisionalDiagnosis, 6 ServiceOrders, 7
 * ExaminationNotes, 8 PatientHistory. Reordering the list's rows changes which screen each row
 * opens.
 */
class CaseSheetItemClickListener4 implements android.widget.AdapterView.OnItemClickListener{
    
    /**
     * Set once in the constructor; its fields are read on each tap, and it is finished after
     * navigation.
     */
    final Others_Uhid_CaseSheetActivity activity;
    
    CaseSheetItemClickListener4(Others_Uhid_CaseSheetActivity caseSheetActivity){
        activity = caseSheetActivity;
    }

    /**
     * Only position is used; parent, view and id are ignored. A position outside 0 to 8 matches no
     * case, so the tap does nothing and the case sheet stays open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Every case ends in break; without it, control would fall into the next case and start a
        // second activity.
        switch(position){
        case 0:
            // Extras are matched by exact key string, so renaming a key here means changing the
            // screen that reads it as well.
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_ChiefComplaintsActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            // Key "Uhid" carries UHIDExtra, and key "EncNo" below carries EncNoExtra, not fields
            // with matching names.
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            // patientRecords goes into a nested Bundle under "ARRAYLIST", which is itself stored
            // as the "BUNDLE" extra, so the receiver unwraps two levels. The cast throws
            // ClassCastException at tap time if the list's runtime type is not Serializable; a
            // null list passes the cast.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            // Starting the target and then finishing removes the case sheet from the back stack,
            // so Back from the opened section does not return here.
            activity.startActivity(intent);
            activity.finish();
            break;
        case 1:
            // Same eleven extras and bundle as case 0; only the target class differs. Any change
            // to the payload has to be repeated in all nine cases.
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_ProgressNotesActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            // bundle was declared in case 0; switch cases share one scope, so later cases may
            // assign it even when case 0 did not run, as long as they assign it before use.
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 2:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_OperationNotesActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 3:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_PlanOfCareActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 4:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_PrescriptionNotesActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 5:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_ProvisionalDiagnosisActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 6:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_ServiceOrdersActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 7:
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_ExaminationNotesActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 8:
            // Position 8 is the last row handled, so a list with more rows would need a new case
            // here.
            intent = new Intent(activity.getApplicationContext(), Others_Uhid_PatientHistoryActivity.class);
            intent.putExtra("Patient_Name", activity.Patient_Name);
            intent.putExtra("Age", activity.Age);
            intent.putExtra("Gender", activity.Gender);
            intent.putExtra("Uhid", activity.UHIDExtra);
            intent.putExtra("Bed_No", activity.Bed_No);
            intent.putExtra("Employee_ID", activity.Employee_ID);
            intent.putExtra("FirstName", activity.FirstName);
            intent.putExtra("DoctorID", activity.DoctorID);
            intent.putExtra("UserID", activity.UserID);
            intent.putExtra("EncNo", activity.EncNoExtra);
            intent.putExtra("EncId", activity.EncId);
            bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST",(Serializable)activity.patientRecords);
            intent.putExtra("BUNDLE",bundle);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
        
    }

}
