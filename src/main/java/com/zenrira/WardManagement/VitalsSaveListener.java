/*
 * Validates the vitals form on save and, if it passes, asks for confirmation before the save runs.
 * It copies every form value into fields of Ward_VitalsActivity, requires all ten texts plus a
 * touched pain-score spinner, reformats the entered date and time, and computes body surface area.
 * Any failure stops with the same "Please enter the valid details" toast; success shows a
 * non-cancelable dialog whose OK button hands off to SaveVitalsClickListener.
 */
package com.zenrira.WardManagement;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class VitalsSaveListener implements View.OnClickListener {
    private final Ward_VitalsActivity activity;

    VitalsSaveListener(Ward_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Date and time are read from static views on Ward_VitalsActivity, while the other inputs
        // come from instance fields.
        activity.vitalDate = ViewUtils.textOf(Ward_VitalsActivity.datePickerText);
        activity.vitalTime = ViewUtils.textOf(Ward_VitalsActivity.timePickerText);
        activity.heightText = ViewUtils.textOf(activity.heightField);
        activity.weightText = ViewUtils.textOf(activity.weightField);
        activity.temperatureText = ViewUtils.textOf(activity.temperatureField);
        activity.respirationText =ViewUtils.textOf(activity.respirationField);
        activity.pulseText =ViewUtils.textOf(activity.pulseField);
        activity.systolicText =ViewUtils.textOf(activity.bpSystolicField);
        activity.diastolicText =ViewUtils.textOf(activity.bpDiastolicField);
        activity.spo2Text =ViewUtils.textOf(activity.spo2Field);
        // The spinner must hold at least one item. The check below refuses a spinner never touched,
        // which still shows "[Select]".
        activity.painScore = activity.painScoreSpinner.getSelectedItem().toString();
        // Each text must be non-null for isEmpty to work; a value made only of spaces counts as
        // present.
        boolean valuesPresent = !activity.vitalDate.isEmpty() &&
                !activity.vitalTime.isEmpty() &&
                !activity.heightText.isEmpty() &&
                !activity.weightText.isEmpty() &&
                !activity.temperatureText.isEmpty() &&
                !activity.respirationText.isEmpty() &&
                !activity.pulseText.isEmpty() &&
                !activity.systolicText.isEmpty() &&
                !activity.diastolicText.isEmpty() &&
                !activity.spo2Text.isEmpty() &&
                activity.spinnerTouched;
        if (valuesPresent) {
            String dTim= activity.vitalDate +" "+activity.vitalTime;
            // Input is day-first with the hour of the day. The output below keeps the same time
            // pattern but puts the year first.
            SimpleDateFormat simpletimeformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date dateip = null;
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range part such as day 32
                // rolls into the next month instead of failing.
                dateip = simpletimeformat.parse(dTim);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // The stored string is zero-padded, so a picked time of 8:35:9 comes out as 08:35:09
            // after the year-first date.
            activity.formattedVitalTime = activity.timeFormat.format(dateip);
            Log.d("pVTime", activity.formattedVitalTime);
            // BSA(Body surface area)=SQRT((Ht X Wt)/3600)
            try {
                // Height is used in centimetres here: 170 cm and 60 kg give sqrt(10200 / 3600) =
                // sqrt(2.83), about 1.68. A negative product yields NaN rather than an exception.
                activity.bodySurfaceArea = Math.sqrt((Float.parseFloat(activity.heightText) * Float.parseFloat(activity.weightText)) / 3600);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }
            //confirm dialog
            Ward_VitalsActivity.dialog = new Dialog(activity);
            // The dialog and its buttons sit in static fields, so each save click replaces the
            // single tracked dialog.
            Ward_VitalsActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, Ward_VitalsActivity.dialog.getWindow());
            Ward_VitalsActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back and outside taps cannot close it; only its two buttons can.
            Ward_VitalsActivity.dialog.setCancelable(false);
            //cancel button for the dialog .
            Ward_VitalsActivity.cancelButton = (Button) Ward_VitalsActivity.dialog.findViewById(R.id.cancel);
            //Set the confirmation text
            activity.infoText = ((TextView) Ward_VitalsActivity.dialog.findViewById(R.id.txtcontentd));
            activity.infoText.setText("Do you want to proceed");
            // OK button for dialog
            Ward_VitalsActivity.okButton = (Button) Ward_VitalsActivity.dialog.findViewById(R.id.ok);
            // Cancel only dismisses; OK triggers the save.
            Ward_VitalsActivity.cancelButton.setOnClickListener(new DismissClickListener(activity));
            //set the listeners for the save button
            Ward_VitalsActivity.okButton.setOnClickListener(new SaveVitalsClickListener(activity));
            Ward_VitalsActivity.dialog.show();
        } else {
            // Reached when any text is empty or the spinner was never touched; nothing is parsed
            // or computed.
            Log.d("Test_Else", "0");
            Toast toast = Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
