/*
 * Validates the diagnosis form on Doctors_NameSearch_IP_DiagnosisActivity. Each click copies four
 * spinner selections, the onset-date text and the checked radio button's label into activity
 * fields. Only when all six are non-empty does it ask for confirmation in a YES/CANCEL dialog;
 * otherwise it shows a toast asking for valid details.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class SubmitClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    SubmitClickListener(Doctors_NameSearch_IP_DiagnosisActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        // Each spinner must have a selected item, because a null from getSelectedItem makes
        // toString throw.
        activity.appUserId = activity.groupSpinner.getSelectedItem().toString();

        activity. regId= ViewUtils.textOf(activity.onsetDateEdit);

        activity. selectedIndex = activity.diagnosisTypeGroup.getCheckedRadioButtonId();
        // With no radio button checked, mobileNo keeps its earlier value, so an earlier choice can
        // still pass the check.
        if (activity.selectedIndex != -1) {
            Log.d("Test","0");
           activity. mobileNo = ((RadioButton) activity.findViewById(activity.selectedIndex)).getText().toString();
        }

        activity. drName = activity.locationSpinner.getSelectedItem().toString();
        activity. summaryText = activity.typeSpinner.getSelectedItem().toString();
        activity. saveLabel= activity.conditionSpinner.getSelectedItem().toString();

        // every field is checked, so all of them are evaluated
        if(!activity. appUserId.isEmpty() & !activity. regId.isEmpty() & !activity. mobileNo.isEmpty() & !activity. drName.isEmpty() &
                !activity. summaryText.isEmpty() & !activity.saveLabel.isEmpty())
        {
            final AlertDialog.Builder alertbuilder
                    = new AlertDialog.Builder(activity);
            alertbuilder.setMessage("Do you want to proceed");
            alertbuilder.setPositiveButton("YES", new SavedToastListener(SubmitClickListener.this));
            alertbuilder.setNegativeButton("CANCEL", new DismissClickListener3(SubmitClickListener.this));
            alertbuilder.show();
        }
        else
        {
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
         }

}
