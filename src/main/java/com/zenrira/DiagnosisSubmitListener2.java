/*
 * Handles a click on the diagnosis submit button. It copies the group, onset date, diagnosis type,
 * location, primary diagnosis and condition from the form widgets into fields on the activity. It
 * shows a toast when any of those six values is empty. Otherwise it opens a YES/CANCEL
 * confirmation dialog whose handlers are given this listener, so they reach the activity through
 * its activity field.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

class DiagnosisSubmitListener2 implements View.OnClickListener {
    final Doctors_Uhid_IP_DiagnosisActivity activity;

    DiagnosisSubmitListener2(Doctors_Uhid_IP_DiagnosisActivity doctors_uhid_ipDiagnosisActivity) {
        activity=doctors_uhid_ipDiagnosisActivity;
    }

    @Override
    public void onClick(View v) {
        activity.diagnosisGroup = activity.spinnerGroup.getSelectedItem().toString();    //Group
        activity.onsetDate = activity.onsetDateField.getText().toString();    //Onset date
        // getCheckedRadioButtonId returns a view id, not a position, and the next lines use that
        // id to look the button up.
        activity.selectedIndex = activity.diagnosisTypeGroup.getCheckedRadioButtonId(); //Diagnosis type
        // -1 means no diagnosis type is checked; diagnosisType then keeps whatever it held before.
        if (activity.selectedIndex != -1) {
            Log.d("Test","0");

            // The checked button's visible label becomes the diagnosis type string.
            activity.diagnosisType = ((RadioButton) activity.findViewById(activity.selectedIndex)).getText().toString();
        }
        activity.location = activity.spinnerLocation.getSelectedItem().toString();    //Location
        activity.primaryDiagnosis = activity.spinnerType.getSelectedItem().toString();   //Primary Diagnosis
        activity.condition = activity.spinnerCondition.getSelectedItem().toString();  //Condition
        // Starts true and any empty value clears it, so a single blank field blocks submission.
        // All six checks run, even after one has failed.
        boolean isValidParam = true;

        if(activity.diagnosisGroup.isEmpty()){
            isValidParam = false;
        }

        if(activity.onsetDate.isEmpty()){
            isValidParam = false;
        }

        if(activity.diagnosisType.isEmpty()){
            isValidParam = false;
        }

        if(activity.location.isEmpty()){
            isValidParam = false;
        }

        if(activity.primaryDiagnosis.isEmpty()){
            isValidParam = false;
        }

        if(activity.condition.isEmpty()){
            isValidParam = false;
        }

        if(isValidParam) {
            //confirmation dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage("Do you want to proceed");
            // Both dialog handlers take this listener rather than the activity.
            alertDialogBuilder.setPositiveButton("YES", new SavedDialogClickListener(this));
            alertDialogBuilder.setNegativeButton("CANCEL", new DialogDismissClickListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else if(!isValidParam) {
            // Nothing is saved on this path. The entered values stay in the activity fields.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
            return;

        }
    }
}
