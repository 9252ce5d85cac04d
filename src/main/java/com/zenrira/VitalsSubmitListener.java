/*
 * Checks the vitals form of OPMgmt_VitalsActivity when submit is tapped and, if it passes, asks
 * for confirmation in a dialog. It copies each input's text into string fields on the activity and
 * requires all ten to be non-empty and the pain-score spinner to have been touched. It then
 * rewrites the date and time year first into vitalsTime and computes scoreValue from height and
 * weight. The dialog's ok button gets SaveVitalsClickListener and its cancel button
 * DismissVitalsDialogListener, with the values left on the activity.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class VitalsSubmitListener implements View.OnClickListener {
    final OPMgmt_VitalsActivity activity;

    VitalsSubmitListener(OPMgmt_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // datePickerText and timePickerText are static on the activity class, unlike the other
        // inputs, which belong to the instance.
        activity.dateValue = ViewUtils.textOf(OPMgmt_VitalsActivity.datePickerText);
        activity.timeValue = ViewUtils.textOf(OPMgmt_VitalsActivity.timePickerText);
        activity.pendingValue = ViewUtils.textOf(activity.etHeight);
        activity.weightValue = ViewUtils.textOf(activity.etWeight);
        activity.temperatureValue = ViewUtils.textOf(activity.etTemperature);
        activity.respirationValue = ViewUtils.textOf(activity.etRespiration);
        activity.pulseValue = ViewUtils.textOf(activity.etPulse);
        activity.bpSystolicValue = ViewUtils.textOf(activity.etBPSystolic);
        activity.bpDiastolicValue = ViewUtils.textOf(activity.etBPDiastolic);
        activity.spo2Value = ViewUtils.textOf(activity.spo2);
        // The pain score is read before validation, so an untouched spinner still yields item 0's
        // text here; spinnerTouched alone decides whether it counts.
        activity.painScore = activity.SpinnerPainscore.getSelectedItem().toString();

        boolean isValid = true;
        // isValid sits on the right of &&, so every field is still checked after one fails; the
        // outcome equals requiring all of them to be non-empty.
        isValid = !activity.dateValue.isEmpty() && isValid;
        isValid = !activity.timeValue.isEmpty() && isValid;
        isValid = !activity.pendingValue.isEmpty() && isValid;
        isValid = !activity.weightValue.isEmpty() && isValid;
        isValid = !activity.temperatureValue.isEmpty() && isValid;
        isValid = !activity.respirationValue.isEmpty() && isValid;
        isValid = !activity.pulseValue.isEmpty() && isValid;
        isValid = !activity.bpSystolicValue.isEmpty() && isValid;
        isValid = !activity.bpDiastolicValue.isEmpty() && isValid;
        isValid = !activity.spo2Value.isEmpty() && isValid;
        // Until the pain-score spinner is touched, its closed view shows "[Select]" over item 0.
        isValid = activity.spinnerTouched && isValid;

        if (isValid) {

            String val1 = activity.dateValue + " " + activity.timeValue;
            // Date and time are joined with one space and parsed as day/month/year with a 24-hour
            // clock. They are then rewritten year first.
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date = null;

            try {
                // Parsing is lenient by default, so out-of-range parts roll over instead of
                // failing: a time of 25:00:00 becomes 01:00:00 on the next day. Only text that
                // breaks the layout, such as a missing seconds part, reaches the catch.
                date = format.parse(val1);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }

            // The same fields and 24-hour clock are kept, only reordered; the format object is
            // also stored on the activity.
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            activity.vitalsTime = activity.timeFormat.format(date);
            Log.d("pVTime", activity.vitalsTime);
            // Body surface area from height and weight (Mosteller formula)
            try {
                // Example: height 170 and weight 60 give 170 × 60 / 3600 ≈ 2.83, whose square root
                // is about 1.68. Non-numeric text goes to the catch, while a negative product
                // gives NaN with no exception.
                activity.scoreValue = Math.sqrt(((Float.parseFloat(activity.pendingValue) * (Float.parseFloat(activity.weightValue))) / 3600));
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }

            // The dialog and both buttons go into static fields of OPMgmt_VitalsActivity, so each
            // valid submit replaces the references from the one before.
            OPMgmt_VitalsActivity.dialog = new Dialog(activity);
            OPMgmt_VitalsActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, OPMgmt_VitalsActivity.dialog.getWindow());
            OPMgmt_VitalsActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back presses and taps outside the dialog do not close it.
            OPMgmt_VitalsActivity.dialog.setCancelable(false);
            OPMgmt_VitalsActivity.primaryButton = (Button) OPMgmt_VitalsActivity.dialog.findViewById(R.id.cancel);
            activity.messageText = (TextView) OPMgmt_VitalsActivity.dialog.findViewById(R.id.txtcontentd);
            activity.messageText.setText("Do you want to proceed");
            OPMgmt_VitalsActivity.secondaryButton = (Button) OPMgmt_VitalsActivity.dialog.findViewById(R.id.ok);
            // The view with id cancel is primaryButton and gets the dismiss listener; the view
            // with id ok is secondaryButton and gets the save listener.
            OPMgmt_VitalsActivity.primaryButton.setOnClickListener(new DismissVitalsDialogListener(activity));
            OPMgmt_VitalsActivity.secondaryButton.setOnClickListener(new SaveVitalsClickListener(activity));
            OPMgmt_VitalsActivity.dialog.show();
        } else {
            Log.d("Test_Else", "0");
            // Any empty field or an untouched pain-score spinner ends here, with no dialog shown.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
