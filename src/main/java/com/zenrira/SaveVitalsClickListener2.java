/*
 * Checks the vitals form when clicked and, if it is complete, asks for confirmation before going
 * on. Every input is copied into the activity's fields first, so the values stay there whether or
 * not the check passes. The date and time come from static picker views on the activity class.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class SaveVitalsClickListener2 implements android.view.View.OnClickListener{

    final Others_VitalsActivity activity;

    SaveVitalsClickListener2(Others_VitalsActivity vitalsActivity){
        activity = vitalsActivity;
    }

    @Override
    public void onClick(View v) {
        Log.d("Test_IF", "0");
        Log.d("Test_Initialise", "0");
        activity.vitalsDate = ViewUtils.textOf(Others_VitalsActivity.datePickerView);
        activity.vitalsTime = ViewUtils.textOf(Others_VitalsActivity.timePickerView);
        activity.heightValue = ViewUtils.textOf(activity.heightField);
        activity.weightValue = ViewUtils.textOf(activity.weightField);
        activity.temperatureValue = ViewUtils.textOf(activity.temperatureField);
        activity.respirationValue = ViewUtils.textOf(activity.respirationField);
        activity.pulseValue = ViewUtils.textOf(activity.pulseField);
        activity.bpSystolicValue = ViewUtils.textOf(activity.bpSystolicField);
        activity.bpDiastolicValue = ViewUtils.textOf(activity.bpDiastolicField);
        // getSelectedItem() returns null when the spinner has no items, and the toString call
        // would then throw before any check runs.
        activity.painScoreText = activity.painScoreSpinner.getSelectedItem().toString();
        Log.d("Test_IF", "1");
        // Every field must be filled in and an option chosen
        boolean isValid = !activity.vitalsDate.isEmpty();
        isValid &= !activity.vitalsTime.isEmpty();
        isValid &= !activity.heightValue.isEmpty();
        isValid &= !activity.weightValue.isEmpty();
        isValid &= !activity.temperatureValue.isEmpty();
        isValid &= !activity.respirationValue.isEmpty();
        isValid &= !activity.pulseValue.isEmpty();
        isValid &= !activity.bpSystolicValue.isEmpty();
        isValid &= !activity.bpDiastolicValue.isEmpty();
        // The pain-score spinner must have been touched (no longer "[Select]"). Inputs that
        // contain only whitespace pass isEmpty.
        if(activity.spinnerTouched && isValid){
            Log.d("Test_IF", "2");
            // Joins the date with shiftedTime, not with the vitalsTime just read, so shiftedTime
            // has to be set beforehand; a null value gives the text "null".
            activity.vitalsDateTime = activity.vitalsDate+" "+activity.shiftedTime;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Do you want to proceed");
            // Both dialog listeners receive this listener rather than the activity. Nothing more
            // happens until YES is pressed.
            builder.setPositiveButton("YES", new VitalsSaveClickListener3(this));
            builder.setNegativeButton("CANCEL", new DismissDialogListener10(this));
            builder.show();
        }else{
            Log.d("Test_Else", "0");
            // One message covers both an empty field and an untouched spinner.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

}
