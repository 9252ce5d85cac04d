/*
 * Click handler for adding a drug on the inpatient prescription screen. It copies every form field
 * into the activity, checks that the required ones are filled, formats a dose line, appends it to
 * the activity's drug list and rebinds the list. It then resets the form whether or not the entry
 * was accepted.
 */
package com.zenrira;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

class DrugAddClickListener implements View.OnClickListener
{
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    DrugAddClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity main)
    {
        activity = main;
    }

    public void onClick(View v)
    {
        // The activity's fields are overwritten before validation, so they hold the last attempt
        // even when it is rejected.
        activity.drugName = activity.drugAutoComplete.getText().toString();
        activity.drugGeneric = activity.genericView.getText().toString();
        activity.drugDose = ViewUtils.textOf(activity.doseEdit);
        // getSelectedItem returns null for an empty spinner, so each of the three spinners needs
        // at least one entry, or toString throws.
        activity.drugUnit = activity.unitSpinner.getSelectedItem().toString();
        activity.drugFrequency = activity.frequencySpinner.getSelectedItem().toString();
        activity.drugDuration = ViewUtils.textOf(activity.durationEdit);
        activity.drugDurationUnit = activity.durationSpinner.getSelectedItem().toString();
        activity.drugInstructions = activity.instructionsEdit.getText().toString();
        Log.d("drugname", activity.drugName);
        Log.d("druggeneric", activity.drugGeneric);
        Log.d("drugdose", activity.drugDose);
        Log.d("drugunit", activity.drugUnit);
        Log.d("drugfrequency", activity.drugFrequency);
        Log.d("drugduration1", activity.drugDuration);
        Log.d("drugduration2", activity.drugDurationUnit);

        // The generic name and instructions are optional. The other six values must be non-empty.
        if (!activity.drugName.isEmpty() && !activity.drugDose.isEmpty() && !activity.drugUnit.isEmpty() && !activity.drugFrequency.isEmpty() && !activity.drugDuration.isEmpty() && !activity.drugDurationUnit.isEmpty())
        {
            StringPair2 item = new StringPair2();
            item.first = activity.drugName;
            // For dose "500", unit "mg", frequency "TID", duration "5" and unit "Days", the
            // builder holds "500 mg- TID- for 5 Days(" before the instructions and ")" are passed
            // to concat.
            StringBuilder sb = new StringBuilder();
            sb.append(activity.drugDose);
            sb.append(" ");
            sb.append(activity.drugUnit);
            sb.append("- ");
            sb.append(activity.drugFrequency);
            sb.append("- for ");
            sb.append(activity.drugDuration);
            sb.append(" ");
            sb.append(activity.drugDurationUnit);
            sb.append("(");
            item.second = ViewUtils.concat(sb, activity.drugInstructions, ")");
            activity.drugItems.add(item);
            Resources res = activity.getResources();
            // Builds a new adapter over the whole list on every add and attaches it to the static
            // list view. The list and the save button become visible after the first accepted
            // entry.
            activity.drugHelper = new DrugListAdapter(activity,(ArrayList<StringPair2>) activity.drugItems,res);
            Doctors_Uhid_IP_DrugPrescriptionActivity.drugListView.setVisibility(View.VISIBLE);
            Doctors_Uhid_IP_DrugPrescriptionActivity.drugListView.setAdapter(activity.drugHelper);
            Doctors_Uhid_IP_DrugPrescriptionActivity.saveButton.setVisibility(View.VISIBLE);
        }
        else
        {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();
        }

        // This reset runs in both branches, so a rejected entry is also cleared and must be typed
        // again.
        activity.drugAutoComplete.setText("");
        activity.genericView.setText("");
        activity.doseEdit.setText("");
        activity.unitSpinner.setSelection(0);
        activity.durationSpinner.setSelection(0);
        activity.frequencySpinner.setSelection(0);
        activity.durationEdit.setText("");
        activity.instructionsEdit.setText("");

    }
}
