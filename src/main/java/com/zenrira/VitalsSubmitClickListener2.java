/*
 * Validates the vitals form on click, converts the entered date and time, computes a body surface
 * area, then shows a custom confirmation dialog that cannot be cancelled. Inputs are copied into
 * the activity's fields, checked for emptiness along with the spinner flag, and only then parsed.
 * Each failure shows the same toast and returns before any dialog is built. vitalsTime and
 * bsaValue are already on the activity when the dialog appears, and the OK and Cancel listeners
 * receive that activity.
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

class VitalsSubmitClickListener2 implements android.view.View.OnClickListener{
    
    final Doctors_NameSearch_IP_VitalsActivity activity;
    
    VitalsSubmitClickListener2(Doctors_NameSearch_IP_VitalsActivity vitalsActivity){
        activity = vitalsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.currentDate = ViewUtils.textOf(Doctors_NameSearch_IP_VitalsActivity.datePickerText);
        activity.currentTime = ViewUtils.textOf(Doctors_NameSearch_IP_VitalsActivity.timePickerText);
        // heightEntry and weightEntry hold the first two vital inputs. They are the two factors in the
        // body surface area formula.
        activity.heightEntry = ViewUtils.textOf(activity.heightEdit);
        activity.weightEntry = ViewUtils.textOf(activity.weightEdit);
        activity.temperatureEntry = ViewUtils.textOf(activity.temperatureEdit);
        activity.respirationEntry = ViewUtils.textOf(activity.respirationEdit);
        activity.pulseEntry = ViewUtils.textOf(activity.pulseEdit);
        activity.systolicEntry = ViewUtils.textOf(activity.bpSystolicEdit);
        activity.diastolicEntry = ViewUtils.textOf(activity.bpDiastolicEdit);
        activity.spo2Entry = ViewUtils.textOf(activity.spo2Edit);
        // getSelectedItem() returns null on an empty spinner, and the toString call would then
        // throw before validation.
        activity.painScoreEntry = activity.painScoreSpinner.getSelectedItem().toString();
        // Every field must be filled in and an option chosen
        boolean isValid = !activity.currentDate.isEmpty();
        isValid &= !activity.currentTime.isEmpty();
        isValid &= !activity.heightEntry.isEmpty();
        isValid &= !activity.weightEntry.isEmpty();
        isValid &= !activity.temperatureEntry.isEmpty();
        isValid &= !activity.respirationEntry.isEmpty();
        isValid &= !activity.pulseEntry.isEmpty();
        isValid &= !activity.systolicEntry.isEmpty();
        isValid &= !activity.diastolicEntry.isEmpty();
        isValid &= !activity.spo2Entry.isEmpty();
        if(activity.spinnerTouched && isValid)
        {   
            String dateTime = activity.currentDate + " " +activity.currentTime;
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
            // forward instead of failing the parse.
            SimpleDateFormat format =new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date1 = null;
            try {
                // If the text does not match the pattern, the user is asked for valid details
                // and nothing is formatted.
                date1 = format.parse(dateTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
            // Rewrites the same moment from dd/MM/yyyy to yyyy/MM/dd order; the time and seconds
            // are kept.
            activity.vitalsTime=activity.timeFormat.format(date1);
            
            // Body surface area from the two measurements
            try {
                // A negative product gives NaN from Math.sqrt with no toast, since only
                // NumberFormatException is caught.
                activity.bsaValue = Math.sqrt((Float.parseFloat(activity.heightEntry) * Float.parseFloat(activity.weightEntry))/3600);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }
            // Example: inputs 170 and 60 give sqrt(10200 / 3600) ≈ 1.68; swapping them gives the
            // same result. Non-numeric text shows the "valid details" toast, because validation
            // only checks that the fields are not empty.
            Log.d("pBSAa", String.valueOf(activity.bsaValue));
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Reads the dialog through the class, which is the same static field just assigned
            // through the instance.
            ViewUtils.setWindowBackground(0, Doctors_NameSearch_IP_VitalsActivity.dialog.getWindow());
            activity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back does not close the dialog; the two button listeners decide what happens next.
            activity.dialog.setCancelable(false);
            activity.cancelButton = ((Button) activity.dialog.findViewById(R.id.cancel));
            activity.messageText = ((TextView) activity.dialog.findViewById(R.id.txtcontentd));
            activity.messageText.setText("Do you want to proceed");
            activity.okButton = ((Button) activity.dialog.findViewById(R.id.ok));
            // Both listeners get the activity, where the dialog, the buttons and the computed
            // values are stored.
            activity.cancelButton.setOnClickListener(new VitalsDialogDismissListener(activity));
            
            activity.okButton.setOnClickListener(new SaveVitalsClickListener4(activity));
            
            activity.dialog.show();
        }else{
            Log.d("Test_Else", "0");
            // Reached when any input is empty or the spinner was not touched.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

}
