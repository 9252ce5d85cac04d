package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Checks the vitals form and asks for confirmation. Saving only happens through the YES handler.
 */
class SaveVitalsClickListener2 implements android.view.View.OnClickListener{

    final Others_VitalsActivity activity;

    SaveVitalsClickListener2(Others_VitalsActivity vitalsActivity){
        activity = vitalsActivity;
    }

    @Override
    public void onClick(View v) {
        Log.d("Test_IF", "0");
        Log.d("Test_Initialise", "0");
        // Values are kept in activity fields rather than locals, so code outside this method can
        // read them after the dialog opens.
        activity.unusedText7 = ViewUtils.getLabelText(Others_VitalsActivity.dateView);
        activity.timeText = ViewUtils.getLabelText(Others_VitalsActivity.timeView);
        activity.firstVitalValue = ViewUtils.getInputText(activity.firstVitalInput);
        activity.secondVitalValue = ViewUtils.getInputText(activity.secondVitalInput);
        activity.thirdVitalValue = ViewUtils.getInputText(activity.thirdVitalInput);
        activity.fourthVitalValue = ViewUtils.getInputText(activity.fourthVitalInput);
        activity.fifthVitalValue = ViewUtils.getInputText(activity.fifthVitalInput);
        activity.sixthVitalValue = ViewUtils.getInputText(activity.sixthVitalInput);
        activity.seventhVitalValue = ViewUtils.getInputText(activity.seventhVitalInput);
        // Throws if the spinner has no items, because getSelectedItem() then returns null.
        activity.spinnerSelection = activity.vitalsSpinner.getSelectedItem().toString();
        Log.d("Test_IF", "1");
        // Every field must be filled in and an option chosen
        boolean isValid = !activity.unusedText7.isEmpty();
        isValid &= !activity.timeText.isEmpty();
        isValid &= !activity.firstVitalValue.isEmpty();
        isValid &= !activity.secondVitalValue.isEmpty();
        isValid &= !activity.thirdVitalValue.isEmpty();
        isValid &= !activity.fourthVitalValue.isEmpty();
        isValid &= !activity.fifthVitalValue.isEmpty();
        isValid &= !activity.sixthVitalValue.isEmpty();
        isValid &= !activity.seventhVitalValue.isEmpty();
        // The placeholder text, including its three leading spaces, must match exactly or it
        // counts as a real choice. Inputs that contain only whitespace pass isEmpty.
        if(!activity.spinnerSelection.equals("   [Select]") && isValid){
            Log.d("Test_IF", "2");
            activity.unusedText9 = activity.unusedText7+" "+activity.unusedText10;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Do you want to proceed");
            // Both dialog handlers receive this listener, not the activity.
            builder.setPositiveButton("YES", new VitalsSaveClickListener3(this));
            builder.setNegativeButton("CANCEL", new DismissDialogListener10(this));
            builder.show();
        }else{
            Log.d("Test_Else", "0");
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

}
