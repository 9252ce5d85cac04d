/*
 * Handles taps on the rows of the outpatient case sheet list by opening the matching detail screen
 * for the same patient. Each of positions 0 to 8 builds an explicit Intent for one destination
 * activity and copies the patient, staff and encounter fields of the owning activity into extras.
 * It then nests a Bundle holding the case sheet list, starts the destination and finishes the case
 * sheet screen. Any other position matches no case and nothing happens. The nine branches differ
 * only in the target class, so a change to the extras has to be made in every one of them.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

/**
 * Bound to one case sheet activity. Each extra is read from that activity's fields at the moment
 * of the tap, so the values sent are whatever those fields hold then, not when the listener was
 * built.
 */
class CaseSheetItemClickListener3 implements AdapterView.OnItemClickListener {
    /**
     * Supplies the patient fields, the context for each Intent, and the startActivity and finish
     * calls.
     */
    final Others_Uhid_OP_CaseSheetActivity activity;

     CaseSheetItemClickListener3(Others_Uhid_OP_CaseSheetActivity caseSheetActivity) {
      this.activity = caseSheetActivity;
   }

    /**
     * Only position picks the destination, so the row order of the list this listener is set on
     * must match the case numbers below. A mismatch opens the wrong screen without any error.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)

   {
      Intent localIntent;
      Bundle localBundle;
      switch (position){
         // Row 0 goes to chief complaints. Every branch sends this same set of extras and the same
         // nested bundle, so all destinations receive one shape of data.
         case 0:
            // The application context only supplies the package for the explicit component. The
            // launch itself goes through the activity, so no new-task flag is needed.
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_ChiefComplaintsActivity.class);
            // Keys are matched as exact strings wherever they are read, and they do not follow the
            // field names: Employee_ID carries _id, DoctorID carries Doc_Id, UserID carries
            // _UserId and EncNo carries enc_No.
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            // ViewUtils.putExtraAndCreateBundle is given the intent, the EncId key and Enc_Id. The
            // Bundle it returns becomes the nested container for the case sheet list.
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            // The case sheet list travels inside the nested bundle under ARRAYLIST, not as a
            // top-level extra, so a receiver has to fetch BUNDLE first. putSerializable requires
            // the list to be Serializable.
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            // Attached only after the list is added, so the nested bundle is complete when it goes
            // onto the intent.
            localIntent.putExtra("BUNDLE",localBundle);
            // startActivity runs before finish, so the launch is issued while this activity is
            // still alive.
            this.activity.startActivity(localIntent);
            // Finishing removes the case sheet screen from the back stack, so Back from the
            // destination does not return to it.
            activity.finish();
            break;
         // Row 1 goes to progress notes, with the payload of row 0.
         case 1:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_ProgressNotesActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 2 goes to operation notes. The branches share no code, so any change to the extras
         // must be copied into this branch too.
         case 2:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_OperationNotesActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 3 goes to plan of care with the identical extras.
         case 3:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_PlanOfCareActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 4 goes to prescription notes. Like every branch it ends with finish, so this screen
         // closes once the new one is launched.
         case 4:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_PrescriptionNotesActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            // EncId goes through the helper here, as in every branch, while EncNo stays a plain
            // top-level extra.
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 5 goes to provisional diagnosis.
         case 5:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_ProvisionalDiagnosisActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 6 goes to service orders.
         case 6:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_ServiceOrdersActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 7 goes to examination notes.
         case 7:
            localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_ExaminationNotesActivity.class);
            localIntent.putExtra("Patient_Name", this.activity.patientName);
            localIntent.putExtra("Age", this.activity.age);
            localIntent.putExtra("Gender", this.activity.gender);
            localIntent.putExtra("Uhid", this.activity.uhid);
            localIntent.putExtra("Bed_No", this.activity.bedNo);
            localIntent.putExtra("Employee_ID", this.activity._id);
            localIntent.putExtra("FirstName", this.activity.firstName);
            localIntent.putExtra("DoctorID", this.activity.Doc_Id);
            localIntent.putExtra("UserID", this.activity._UserId);
            localIntent.putExtra("EncNo", this.activity.enc_No);
            localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
            localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
            localIntent.putExtra("BUNDLE",localBundle);
            this.activity.startActivity(localIntent);
            activity.finish();
            break;
         // Row 8 goes to patient history and is the highest row handled. Adding a row to the list
         // needs a new case here.
         case 8:
             localIntent = new Intent(this.activity.getApplicationContext(), Others_Uhid_OP_PatientHistoryActivity.class);
             localIntent.putExtra("Patient_Name", this.activity.patientName);
             localIntent.putExtra("Age", this.activity.age);
             localIntent.putExtra("Gender", this.activity.gender);
             localIntent.putExtra("Uhid", this.activity.uhid);
             localIntent.putExtra("Bed_No", this.activity.bedNo);
             localIntent.putExtra("Employee_ID", this.activity._id);
             localIntent.putExtra("FirstName", this.activity.firstName);
             localIntent.putExtra("DoctorID", this.activity.Doc_Id);
             localIntent.putExtra("UserID", this.activity._UserId);
             localIntent.putExtra("EncNo", this.activity.enc_No);
             localBundle = ViewUtils.putExtraAndCreateBundle(localIntent,"EncId", this.activity.Enc_Id);
             localBundle.putSerializable("ARRAYLIST",this.activity.CaseSheet_ArrayList);
             localIntent.putExtra("BUNDLE",localBundle);
             this.activity.startActivity(localIntent);
             activity.finish();
             break;
      }
   }
}
