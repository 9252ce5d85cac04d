/*
 * Opens one of nine case-sheet sections when a row of the case sheet list is tapped. The tapped
 * position picks the target screen. Every branch copies the same patient, encounter and staff
 * values from the owning case sheet activity into a new intent and adds a nested bundle holding
 * the bed array. It then starts the target and finishes the case sheet activity. Values are read
 * from the activity at tap time, so they reflect what it holds then, not what it held when this
 * listener was built. Positions outside zero to eight are ignored.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Keeps only a reference to its activity; all patient data lives in that activity's fields and
 * none of it is copied into this listener.
 */
class CaseSheetItemClickListener5 implements AdapterView.OnItemClickListener {
    /**
     * Read on every tap rather than copied in the constructor, so later changes to the activity's
     * fields are picked up by the next tap.
     */
    final Others_CaseSheetActivity caseSheetActivity;

    /**
     * The activity must be non-null. It should be the one whose list this listener serves, since
     * every branch starts screens from it and then finishes it.
     */
    CaseSheetItemClickListener5(Others_CaseSheetActivity activity) {
        this.caseSheetActivity = activity;
    }

    /**
     * Parent, view and id are unused; only the position decides the action. Each handled position
     * ends in break, so one tap launches at most one screen.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Case numbers are row indices, so they must stay in step with the order of rows in the
        // list. Inserting or reordering a row without renumbering these cases sends taps to the
        // wrong screen.
        switch (position) {
            case 0:
                // The target component is named by class, so the application context is enough to
                // build the intent. Extras are looked up by these exact key strings, so renaming a
                // key here breaks the hand-off unless the receiving screen reads the new name too.
                Intent chiefComplaintIn = new Intent(caseSheetActivity.getApplicationContext(), Others_ChiefComplaintsActivity.class);
                // Patient_Name and PatientName are separate keys carrying different fields,
                // patientName and patientNameExtra. Likewise DoctorID carries doctorId and DrID
                // carries drId. Merging any pair would change what the target finds under one of
                // the keys.
                chiefComplaintIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                chiefComplaintIn.putExtra("Age", caseSheetActivity.age);
                chiefComplaintIn.putExtra("Gender", caseSheetActivity.gender);
                chiefComplaintIn.putExtra("Uhid", caseSheetActivity.uhid);
                chiefComplaintIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                chiefComplaintIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                chiefComplaintIn.putExtra("FirstName", caseSheetActivity.firstName);
                chiefComplaintIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                chiefComplaintIn.putExtra("UserID", caseSheetActivity.userId);
                chiefComplaintIn.putExtra("EncNo", caseSheetActivity.encNo);
                chiefComplaintIn.putExtra("EncId", caseSheetActivity.encId);
                chiefComplaintIn.putExtra("DrID", caseSheetActivity.drId);
                // The helper receives the intent together with the PatientName key and value. It
                // returns the bundle that is filled and attached on the next two lines, and every
                // branch calls it the same way.
                Bundle chiefComplaintBundle = ViewUtils.putExtraAndCreateBundle(chiefComplaintIn, "PatientName", caseSheetActivity.patientNameExtra);
                // The bed array travels as a Serializable inside the nested bundle under
                // ARRAYLIST, not as a top-level extra, so a receiver must first fetch BUNDLE to
                // reach it.
                chiefComplaintBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                chiefComplaintIn.putExtra("BUNDLE", chiefComplaintBundle);

                caseSheetActivity.startActivity(chiefComplaintIn);
                // Finishing after the start removes the case sheet from the back stack, so
                // pressing back in the section screen returns to whatever was below the case
                // sheet, not to this list.
                caseSheetActivity.finish();
                break;
            // Position 1 sends the identical payload to the progress notes screen.
            case 1:
                Intent progressNoteIn = new Intent(caseSheetActivity.getApplicationContext(), Others_ProgressNotesActivity.class);
                progressNoteIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                progressNoteIn.putExtra("Age", caseSheetActivity.age);
                progressNoteIn.putExtra("Gender", caseSheetActivity.gender);
                progressNoteIn.putExtra("Uhid", caseSheetActivity.uhid);
                progressNoteIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                progressNoteIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                progressNoteIn.putExtra("FirstName", caseSheetActivity.firstName);
                progressNoteIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                progressNoteIn.putExtra("UserID", caseSheetActivity.userId);
                progressNoteIn.putExtra("EncNo", caseSheetActivity.encNo);
                progressNoteIn.putExtra("EncId", caseSheetActivity.encId);
                progressNoteIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle progressNoteBundle = ViewUtils.putExtraAndCreateBundle(progressNoteIn, "PatientName", caseSheetActivity.patientNameExtra);
                progressNoteBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                progressNoteIn.putExtra("BUNDLE", progressNoteBundle);

                caseSheetActivity.startActivity(progressNoteIn);
                caseSheetActivity.finish();
                break;
            // Position 2 sends the identical payload to the operation notes screen.
            case 2:
                Intent operationNoteIn = new Intent(caseSheetActivity.getApplicationContext(), Others_OperationNotesActivity.class);
                operationNoteIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                operationNoteIn.putExtra("Age", caseSheetActivity.age);
                operationNoteIn.putExtra("Gender", caseSheetActivity.gender);
                operationNoteIn.putExtra("Uhid", caseSheetActivity.uhid);
                operationNoteIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                operationNoteIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                operationNoteIn.putExtra("FirstName", caseSheetActivity.firstName);
                operationNoteIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                operationNoteIn.putExtra("UserID", caseSheetActivity.userId);
                operationNoteIn.putExtra("EncNo", caseSheetActivity.encNo);
                operationNoteIn.putExtra("EncId", caseSheetActivity.encId);
                operationNoteIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle operationNoteBundle = ViewUtils.putExtraAndCreateBundle(operationNoteIn, "PatientName", caseSheetActivity.patientNameExtra);
                operationNoteBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                operationNoteIn.putExtra("BUNDLE", operationNoteBundle);

                caseSheetActivity.startActivity(operationNoteIn);
                caseSheetActivity.finish();
                break;
            // Position 3 sends the identical payload to the plan of care screen.
            case 3:
                Intent planOfCareIn = new Intent(caseSheetActivity.getApplicationContext(), Others_PlanOfCareActivity.class);
                planOfCareIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                planOfCareIn.putExtra("Age", caseSheetActivity.age);
                planOfCareIn.putExtra("Gender", caseSheetActivity.gender);
                planOfCareIn.putExtra("Uhid", caseSheetActivity.uhid);
                planOfCareIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                planOfCareIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                planOfCareIn.putExtra("FirstName", caseSheetActivity.firstName);
                planOfCareIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                planOfCareIn.putExtra("UserID", caseSheetActivity.userId);
                planOfCareIn.putExtra("EncNo", caseSheetActivity.encNo);
                planOfCareIn.putExtra("EncId", caseSheetActivity.encId);
                planOfCareIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle planOfCareBundle = ViewUtils.putExtraAndCreateBundle(planOfCareIn, "PatientName", caseSheetActivity.patientNameExtra);
                planOfCareBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                planOfCareIn.putExtra("BUNDLE", planOfCareBundle);

                caseSheetActivity.startActivity(planOfCareIn);
                caseSheetActivity.finish();
                break;
            // Position 4 sends the identical payload to the prescription notes screen.
            case 4:
                Intent prescriptionIn = new Intent(caseSheetActivity.getApplicationContext(), Others_PrescriptionNotesActivity.class);
                prescriptionIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                prescriptionIn.putExtra("Age", caseSheetActivity.age);
                prescriptionIn.putExtra("Gender", caseSheetActivity.gender);
                prescriptionIn.putExtra("Uhid", caseSheetActivity.uhid);
                prescriptionIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                prescriptionIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                prescriptionIn.putExtra("FirstName", caseSheetActivity.firstName);
                prescriptionIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                prescriptionIn.putExtra("UserID", caseSheetActivity.userId);
                prescriptionIn.putExtra("EncNo", caseSheetActivity.encNo);
                prescriptionIn.putExtra("EncId", caseSheetActivity.encId);
                prescriptionIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle prescriptionBundle = ViewUtils.putExtraAndCreateBundle(prescriptionIn, "PatientName", caseSheetActivity.patientNameExtra);
                prescriptionBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                prescriptionIn.putExtra("BUNDLE", prescriptionBundle);

                caseSheetActivity.startActivity(prescriptionIn);
                caseSheetActivity.finish();
                break;
            // Position 5 sends the identical payload to the provisional diagnosis screen.
            case 5:
                Intent provisionalIn = new Intent(caseSheetActivity.getApplicationContext(), Others_ProvisionalDiagnosisActivity.class);
                provisionalIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                provisionalIn.putExtra("Age", caseSheetActivity.age);
                provisionalIn.putExtra("Gender", caseSheetActivity.gender);
                provisionalIn.putExtra("Uhid", caseSheetActivity.uhid);
                provisionalIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                provisionalIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                provisionalIn.putExtra("FirstName", caseSheetActivity.firstName);
                provisionalIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                provisionalIn.putExtra("UserID", caseSheetActivity.userId);
                provisionalIn.putExtra("EncNo", caseSheetActivity.encNo);
                provisionalIn.putExtra("EncId", caseSheetActivity.encId);
                provisionalIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle provisionalBundle = ViewUtils.putExtraAndCreateBundle(provisionalIn, "PatientName", caseSheetActivity.patientNameExtra);
                provisionalBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                provisionalIn.putExtra("BUNDLE", provisionalBundle);

                caseSheetActivity.startActivity(provisionalIn);
                caseSheetActivity.finish();
                break;
            // Position 6 sends the identical payload to the service orders screen; the intent
            // variable is named service but starts an activity.
            case 6:
                Intent service = new Intent(caseSheetActivity.getApplicationContext(), Others_ServiceOrdersActivity.class);
                service.putExtra("Patient_Name", caseSheetActivity.patientName);
                service.putExtra("Age", caseSheetActivity.age);
                service.putExtra("Gender", caseSheetActivity.gender);
                service.putExtra("Uhid", caseSheetActivity.uhid);
                service.putExtra("Bed_No", caseSheetActivity.bedNo);
                service.putExtra("Employee_ID", caseSheetActivity.employeeId);
                service.putExtra("FirstName", caseSheetActivity.firstName);
                service.putExtra("DoctorID", caseSheetActivity.doctorId);
                service.putExtra("UserID", caseSheetActivity.userId);
                service.putExtra("EncNo", caseSheetActivity.encNo);
                service.putExtra("EncId", caseSheetActivity.encId);
                service.putExtra("DrID", caseSheetActivity.drId);
                Bundle serviceBundle = ViewUtils.putExtraAndCreateBundle(service, "PatientName", caseSheetActivity.patientNameExtra);
                serviceBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                service.putExtra("BUNDLE", serviceBundle);

                caseSheetActivity.startActivity(service);
                caseSheetActivity.finish();
                break;
            // Position 7 sends the identical payload to the examination notes screen.
            case 7:
                Intent examination = new Intent(caseSheetActivity.getApplicationContext(), Others_ExaminationNotesActivity.class);
                examination.putExtra("Patient_Name", caseSheetActivity.patientName);
                examination.putExtra("Age", caseSheetActivity.age);
                examination.putExtra("Gender", caseSheetActivity.gender);
                examination.putExtra("Uhid", caseSheetActivity.uhid);
                examination.putExtra("Bed_No", caseSheetActivity.bedNo);
                examination.putExtra("Employee_ID", caseSheetActivity.employeeId);
                examination.putExtra("FirstName", caseSheetActivity.firstName);
                examination.putExtra("DoctorID", caseSheetActivity.doctorId);
                examination.putExtra("UserID", caseSheetActivity.userId);
                examination.putExtra("EncNo", caseSheetActivity.encNo);
                examination.putExtra("EncId", caseSheetActivity.encId);
                examination.putExtra("DrID", caseSheetActivity.drId);
                Bundle examinationBundle = ViewUtils.putExtraAndCreateBundle(examination, "PatientName", caseSheetActivity.patientNameExtra);
                examinationBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                examination.putExtra("BUNDLE", examinationBundle);

                caseSheetActivity.startActivity(examination);
                caseSheetActivity.finish();
                break;
            // Position 8 sends the identical payload to the patient history screen.
            case 8:
                Intent patientIn = new Intent(caseSheetActivity.getApplicationContext(), Others_PatientHistoryActivity.class);
                patientIn.putExtra("Patient_Name", caseSheetActivity.patientName);
                patientIn.putExtra("Age", caseSheetActivity.age);
                patientIn.putExtra("Gender", caseSheetActivity.gender);
                patientIn.putExtra("Uhid", caseSheetActivity.uhid);
                patientIn.putExtra("Bed_No", caseSheetActivity.bedNo);
                patientIn.putExtra("Employee_ID", caseSheetActivity.employeeId);
                patientIn.putExtra("FirstName", caseSheetActivity.firstName);
                patientIn.putExtra("DoctorID", caseSheetActivity.doctorId);
                patientIn.putExtra("UserID", caseSheetActivity.userId);
                patientIn.putExtra("EncNo", caseSheetActivity.encNo);
                patientIn.putExtra("EncId", caseSheetActivity.encId);
                patientIn.putExtra("DrID", caseSheetActivity.drId);
                Bundle patientBundle = ViewUtils.putExtraAndCreateBundle(patientIn, "PatientName", caseSheetActivity.patientNameExtra);
                patientBundle.putSerializable("ARRAYLIST", caseSheetActivity.bedArray);
                patientIn.putExtra("BUNDLE", patientBundle);

                caseSheetActivity.startActivity(patientIn);
                caseSheetActivity.finish();
                break;
            // Any other position does nothing and leaves the case sheet open.
            default:
                break;
        }
    }
}
