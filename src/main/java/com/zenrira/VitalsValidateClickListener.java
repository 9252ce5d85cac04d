/*
 * Checks the vitals form of Doctors_Uhid_IP_VitalsActivity and, if it passes, asks for
 * confirmation. onClick copies every input's text into fields on the activity, rejects the form if
 * any is empty or the pain spinner was never touched, and turns date and time into vitalsTime. It
 * also computes bsa from height and weight. Each failure shows the same toast and returns; success
 * opens a non-cancelable dialog whose buttons hand off to VitalsDialogCloseListener and
 * VitalsSaveClickListener.
 */
package com.zenrira;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class VitalsValidateClickListener implements View.OnClickListener{

    final Doctors_Uhid_IP_VitalsActivity activity;
    VitalsValidateClickListener(Doctors_Uhid_IP_VitalsActivity vitalsUhidActivity) {
        activity = vitalsUhidActivity;
    }


    @Override
    public void onClick(View v) {
        // Values go into activity fields, so they outlive this call and are overwritten on each
        // press.
        activity.dateText = ViewUtils.textOf(activity.datepickerview);
        activity.timeText = ViewUtils.textOf(activity.timepickerview);
        activity.heightText  = ViewUtils.textOf(activity.heightView);
        activity.weightText  = ViewUtils.textOf(activity.weightView);
        activity.temperatureText  = ViewUtils.textOf(activity.temperatureView);
        activity.respiratoryRateText  = ViewUtils.textOf(activity.respiratoryrateView);
        activity.pulseText  = ViewUtils.textOf(activity.pulseView);
        activity.bpSystolicText  = ViewUtils.textOf(activity.etBPS);
        activity.bpDiastolicText  = ViewUtils.textOf(activity.etBPD);
        activity.spo2Text  = ViewUtils.textOf(activity.etSPO2);
        // The pain score text is read whatever the selection; spinnerTouched, not this text,
        // decides whether the score counts.
        activity.painScoreText = activity.spinnerpainscore.getSelectedItem().toString();

        // every field must be filled and a pain score selected
        boolean validationFlag = true;
        // Every check runs even after one fails; only the combined flag matters, and one toast
        // covers all gaps.
        if( activity.dateText.isEmpty())
            validationFlag = false;
        if( activity.timeText.isEmpty())
            validationFlag = false;
        if( activity.heightText.isEmpty())
            validationFlag = false;
        if( activity.weightText.isEmpty())
            validationFlag = false;

        if( activity.temperatureText.isEmpty())
            validationFlag = false;
        if( activity.respiratoryRateText.isEmpty())
            validationFlag = false;
        if( activity.pulseText.isEmpty())
            validationFlag = false;
        if( activity.bpSystolicText.isEmpty())
            validationFlag = false;
        if( activity.bpDiastolicText.isEmpty())
            validationFlag = false;
        if( activity.spo2Text.isEmpty())
            validationFlag = false;
        // No pain score while the spinner still shows "[Select]", i.e. was never touched.
        if( !activity.spinnerTouched)
            validationFlag = false;

        if(validationFlag) {

            // Date and time are joined with a single space to fit the parse pattern "dd/MM/yyyy
            // HH:mm:ss" (the time picker writes the hour of the day).
            String newUhidVitalsDate = activity.dateText+" "+activity.timeText;
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date vitalsDate = null;
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range value, such as a
                // month of 13, rolls over into the next year instead of failing; only text that
                // does not fit the pattern reaches the catch.
                vitalsDate = newDateFormat.parse(newUhidVitalsDate);

            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }

            // The stored timestamp is re-emitted year first in "yyyy/MM/dd HH:mm:ss". The format
            // object is kept on the activity for later use.
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            activity.vitalsTime = activity.timeFormat.format(vitalsDate);
            Log.d("pVTime",activity.vitalsTime);
            // Body surface area from the two measurements, as the other vitals screens send it.
            try {
                // Example: height 170 and weight 65 give 170 × 65 = 11050, and 11050 / 3600 ≈
                // 3.069, so bsa is about 1.752. Non-numeric text throws and is caught below, while
                // a negative product gives NaN without an error.
                activity.bsa = Math.sqrt((Float.parseFloat(activity.heightText) * Float.parseFloat(activity.weightText)) / 3600);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }

            // custom dialog
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, activity.dialog.getWindow());
            activity.dialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so back presses and outside touches do not dismiss it; the two
            // button listeners are the way out.
            activity.dialog.setCancelable(false);

            activity.dialogCancelButton = (Button)activity.dialog.findViewById(R.id.cancel);
            activity.dialogMessageView = (TextView)activity.dialog.findViewById(R.id.txtcontentd);
            activity.dialogMessageView.setText("Do you want to proceed");
            activity.dialogOkButton = (Button)activity.dialog.findViewById(R.id.ok);
            activity.dialogCancelButton.setOnClickListener(new VitalsDialogCloseListener(activity));
            // Both listeners get the activity, where dialog, vitalsTime and bsa were just stored.
            activity.dialogOkButton.setOnClickListener(new VitalsSaveClickListener(activity));
            activity.dialog.show();

        }
        else
        {
            Log.d("Test_Else","0");
            Toast.makeText(activity,
                    "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
