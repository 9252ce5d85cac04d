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
 * Click handler for the vitals form. It reads every field onto the activity, requires each one to
 * be filled, and then asks for confirmation before saving.
 */
class VitalsValidateClickListener implements View.OnClickListener{

    final Doctors_Uhid_IP_VitalsActivity activity;
    VitalsValidateClickListener(Doctors_Uhid_IP_VitalsActivity vitalsUhidActivity) {
        activity = vitalsUhidActivity;
    }


    @Override
    public void onClick(View v) {
        // Values are stored on the activity, not in locals, so the save listener attached below
        // can read this same snapshot of the form.
        activity.unusedString11 = ViewUtils.textOf(activity.datepickerview);
        activity.unusedString12 = ViewUtils.textOf(activity.timepickerview);
        activity.unusedString2  = ViewUtils.inputTextOf(activity.heightView);
        activity.unusedString3  = ViewUtils.inputTextOf(activity.weightView);
        activity.unusedString4  = ViewUtils.inputTextOf(activity.temperatureView);
        activity.unusedString5  = ViewUtils.inputTextOf(activity.respiratoryrateView);
        activity.unusedString6  = ViewUtils.inputTextOf(activity.pulseView);
        activity.unusedString7  = ViewUtils.inputTextOf(activity.etBPS);
        activity.unusedString8  = ViewUtils.inputTextOf(activity.etBPD);
        activity.unusedString9  = ViewUtils.inputTextOf(activity.etSPO2);
        // Assumes the spinner holds at least one item, because getSelectedItem is read without a
        // check.
        activity.unusedString10 = activity.spinnerpainscore.getSelectedItem().toString();

        // every field must be filled and a pain score selected
        boolean validationFlag = true;
        if( activity.unusedString11.isEmpty())
            validationFlag = false;
        if( activity.unusedString12.isEmpty())
            validationFlag = false;
        if( activity.unusedString2.isEmpty())
            validationFlag = false;
        if( activity.unusedString3.isEmpty())
            validationFlag = false;

        if( activity.unusedString4.isEmpty())
            validationFlag = false;
        if( activity.unusedString5.isEmpty())
            validationFlag = false;
        if( activity.unusedString6.isEmpty())
            validationFlag = false;
        if( activity.unusedString7.isEmpty())
            validationFlag = false;
        if( activity.unusedString8.isEmpty())
            validationFlag = false;
        if( activity.unusedString9.isEmpty())
            validationFlag = false;
        // No pain score while the spinner still shows "[Select]", i.e. was never touched.
        if( !activity.unusedFlag)
            validationFlag = false;

        if(validationFlag) {

            // Date and time are joined with a single space to fit the parse pattern "dd/MM/yyyy
            // HH:mm:ss" (the time picker writes the hour of the day).
            String newUhidVitalsDate = activity.unusedString11+" "+activity.unusedString12;
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date vitalsDate = null;
            try {
                vitalsDate = newDateFormat.parse(newUhidVitalsDate);

            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
                return;
            }

            // The stored timestamp is re-emitted year first in "yyyy/MM/dd HH:mm:ss". The format
            // object is kept on the activity for later use.
            activity.timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            activity.unusedString = activity.timeFormat.format(vitalsDate);
            Log.d("pVTime",activity.unusedString);

            // custom dialog
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, activity.dialog.getWindow());
            activity.dialog.setContentView(R.layout.exitapp_fragment);
            // Not cancellable, so the dialog closes only through the Cancel or OK buttons wired
            // below.
            activity.dialog.setCancelable(false);

            activity.dialogCancelButton = (Button)activity.dialog.findViewById(R.id.cancel);
            activity.unusedTextView3 = (TextView)activity.dialog.findViewById(R.id.txtcontentd);
            activity.unusedTextView3.setText("Do you want to proceed");
            activity.dialogOkButton = (Button)activity.dialog.findViewById(R.id.ok);
            activity.dialogCancelButton.setOnClickListener(new VitalsDialogCloseListener(activity));
            // OK hands control to VitalsSaveClickListener with the same activity, so it sees the
            // strings captured above.
            activity.dialogOkButton.setOnClickListener(new VitalsSaveClickListener(activity));
            activity.dialog.show();

        }
        else
        {
            // A single blank field or the placeholder pain score lands here, and nothing is saved.
            Log.d("Test_Else","0");
            Toast.makeText(activity,
                    "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
