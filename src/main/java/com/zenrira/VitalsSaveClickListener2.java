/*
 * Handles the vitals save button: copies the date and time pickers' text, the seven measurement
 * fields and the pain-score choice into the activity's fields, then checks them. When every
 * required value is present it builds vitalsDateTime and asks for confirmation with a YES/CANCEL
 * dialog; otherwise it only shows a toast.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class VitalsSaveClickListener2 implements View.OnClickListener{
    final Others_Uhid_VitalsActivity activity;

    @Override
    public void onClick(View view) {
        Log.d("Test_IF", "0");
        Log.d("Test_Initialise", "0");
        // The picker views are static fields of the activity class, not members of this instance.
        activity.vitalsDate = ViewUtils.textOf(Others_Uhid_VitalsActivity.datePickerView);
        activity.vitalsTime = ViewUtils.textOf(Others_Uhid_VitalsActivity.timePickerView);
        activity.heightText = ViewUtils.textOf(activity.heightField);
        activity.weightText = ViewUtils.textOf(activity.weightField);
        activity.temperatureText = ViewUtils.textOf(activity.temperatureField);
        activity.respirationText = ViewUtils.textOf(activity.respirationField);
        activity.pulseText = ViewUtils.textOf(activity.pulseField);
        activity.bpSystolicText = ViewUtils.textOf(activity.bpSystolicField);
        activity.bpDiastolicText = ViewUtils.textOf(activity.bpDiastolicField);
        // painScoreText is stored but not tested below; spinnerTouched is checked instead.
        activity.painScoreText = activity.painScoreSpinner.getSelectedItem().toString();

        Log.d("Test_IF", "1");
        // Every value must be non-empty, and the pain-score spinner touched (no longer "[Select]").
        if ((!activity.vitalsDate.isEmpty()) && (!activity.vitalsTime.isEmpty())
                && (!activity.heightText.isEmpty()) && (!activity.weightText.isEmpty())
                && (!activity.temperatureText.isEmpty()) && (!activity.respirationText.isEmpty())
                && (!activity.pulseText.isEmpty()) && (!activity.bpSystolicText.isEmpty())
                && (!activity.bpDiastolicText.isEmpty()) && activity.spinnerTouched) {
            Log.d("Test_IF", "2");
            // Uses shiftedTime, not the vitalsTime read above, after the date and one space.
            activity.vitalsDateTime = activity.vitalsDate +" "+activity.shiftedTime;

            AlertDialog.Builder alert1 = new AlertDialog.Builder(activity);
            alert1.setMessage("Do you want to proceed");
            // This method saves nothing itself; both button handlers receive this listener.
            alert1.setPositiveButton("YES", new VitalsSaveDialogListener(this));
            alert1.setNegativeButton("CANCEL", new DialogDismissListener6(this));
            alert1.show();
        } else {
            Log.d("Test_Else", "0");
            // Nothing is cleared here, so the entered text remains for correction.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

    VitalsSaveClickListener2(final Others_Uhid_VitalsActivity activity) { this.activity=activity;}
}
