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

/**
 * Checks eight inputs plus date and time, converts the timestamp, computes body surface area, then
 * shows a confirmation dialog that cannot be cancelled.
 */
class VitalsSubmitClickListener2 implements android.view.View.OnClickListener{
    
    final Doctors_NameSearch_IP_VitalsActivity activity;
    
    VitalsSubmitClickListener2(Doctors_NameSearch_IP_VitalsActivity vitalsActivity){
        activity = vitalsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dateValue = ViewUtils.getLabelText(Doctors_NameSearch_IP_VitalsActivity.dateView);
        // This field holds the time label's text; it becomes the time half of dateTime below.
        activity.painScoreValue = ViewUtils.getLabelText(Doctors_NameSearch_IP_VitalsActivity.timeView);
        // baseUrl and noteOne hold the first two vital inputs. They are the two factors in the
        // body surface area formula.
        activity.baseUrl = ViewUtils.getInputText(activity.firstVitalInput);
        activity.noteOne = ViewUtils.getInputText(activity.secondVitalInput);
        activity.thirdVitalValue = ViewUtils.getInputText(activity.thirdVitalInput);
        activity.fourthVitalValue = ViewUtils.getInputText(activity.fourthVitalInput);
        activity.fifthVitalValue = ViewUtils.getInputText(activity.fifthVitalInput);
        activity.sixthVitalValue = ViewUtils.getInputText(activity.sixthVitalInput);
        activity.seventhVitalValue = ViewUtils.getInputText(activity.seventhVitalInput);
        activity.eighthVitalValue = ViewUtils.getInputText(activity.eighthVitalInput);
        activity.spinnerSelection = activity.vitalsSpinner.getSelectedItem().toString();
        // Every field must be filled in and an option chosen
        boolean isValid = !activity.dateValue.isEmpty();
        isValid &= !activity.painScoreValue.isEmpty();
        isValid &= !activity.baseUrl.isEmpty();
        isValid &= !activity.noteOne.isEmpty();
        isValid &= !activity.thirdVitalValue.isEmpty();
        isValid &= !activity.fourthVitalValue.isEmpty();
        isValid &= !activity.fifthVitalValue.isEmpty();
        isValid &= !activity.sixthVitalValue.isEmpty();
        isValid &= !activity.seventhVitalValue.isEmpty();
        isValid &= !activity.eighthVitalValue.isEmpty();
        if(!activity.spinnerSelection.equals("   [Select]") && isValid)
        {   
            String dateTime = activity.dateValue + " " +activity.painScoreValue;
            SimpleDateFormat format =new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            Date date1 = null;
            try {
                // If the text does not match the pattern, date1 stays null and the format call
                // below throws.
                date1 = format.parse(dateTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // Only the order of the fields changes, from day/month/year to year/month/day; the
            // time part is kept as is.
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss"); 
            activity.lastSavedValue=activity.timeFormat.format(date1);
            
            // Body surface area from the two measurements
            activity.temperatureValue = Math.sqrt((Float.parseFloat(activity.baseUrl) * Float.parseFloat(activity.noteOne))/3600);
            // Example: inputs 170 and 60 give sqrt(10200 / 3600) ≈ 1.68; swapping them gives the
            // same result. Float.parseFloat throws on non-numeric text, because validation only
            // checks that the fields are not empty.
            Log.d("pBSAa", String.valueOf(activity.temperatureValue));
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // dialog is a static field, so the instance assignment above and this class-qualified
            // read refer to the same dialog.
            ViewUtils.setWindowBackground(0, Doctors_NameSearch_IP_VitalsActivity.dialog.getWindow());
            activity.dialog.setContentView(R.layout.exitapp_fragment);
            // Back and outside touches do not close the dialog; only its two buttons do.
            activity.dialog.setCancelable(false);
            // These ids must exist in exitapp_fragment. Otherwise findViewById returns null and
            // the calls below throw.
            activity.cancelButton = ((Button) activity.dialog.findViewById(R.id.cancel));
            activity.headerTextView = ((TextView) activity.dialog.findViewById(R.id.txtcontentd));
            activity.headerTextView.setText("Do you want to proceed");
            activity.okButton = ((Button) activity.dialog.findViewById(R.id.ok));
            activity.cancelButton.setOnClickListener(new VitalsDialogDismissListener(activity));
            
            activity.okButton.setOnClickListener(new SaveVitalsClickListener4(activity));
            
            activity.dialog.show();
        }else{
            Log.d("Test_Else", "0");
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

}
