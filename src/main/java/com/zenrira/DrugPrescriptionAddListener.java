/*
 * Adds one drug line to the inpatient prescription list from the form fields. It copies the text
 * fields and spinner selections into the activity's fields. If drug name, dose, unit, frequency,
 * duration and duration unit are all non-empty, it appends a name/dosage StringPair2 to unitList,
 * builds a new DrugListAdapter over that list, and shows the list and the save button. In both
 * cases the form is then cleared and the spinners reset to their first item.
 */
package com.zenrira;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

class DrugPrescriptionAddListener implements View.OnClickListener {
    final IP_DrugPrescriptionActivity activity;

    DrugPrescriptionAddListener(IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.drugName = activity.drugSearch.getText().toString();
        activity.genericName = activity.genericView.getText().toString();
        activity.dose = ViewUtils.textOf(activity.doseEdit);
        // getSelectedItem returns null on a spinner with no items, so each spinner needs items
        // before this runs.
        activity.unit = activity.unitSpinner.getSelectedItem().toString();
        activity.frequency = activity.frequencySpinner.getSelectedItem().toString();
        activity.duration = ViewUtils.textOf(activity.durationEdit);
        activity.durationUnit = activity.durationSpinner.getSelectedItem().toString();
        activity.instructions = activity.instructionsEdit.getText().toString();

        Log.d("drugname", activity.drugName);
        Log.d("druggeneric", activity.genericName);
        Log.d("drugdose", activity.dose);
        Log.d("drugunit", activity.unit);
        Log.d("drugfrequency", activity.frequency);
        Log.d("drugduration1", activity.duration);
        Log.d("drugduration2", activity.durationUnit);

        // Generic name and instructions are not checked, so they may be empty.
        if (!activity.drugName.isEmpty() && !activity.dose.isEmpty() && !activity.unit.isEmpty()
                && !activity.frequency.isEmpty() && !activity.duration.isEmpty() && !activity.durationUnit.isEmpty()) {
            StringPair2 unit1 = new StringPair2();
            unit1.first = activity.drugName;
            // For dose "5", unit "ml", frequency "TID", duration "3", duration unit "days" and
            // instructions "after food", this gives "5 ml- TID- for 3 days(after food)". Empty
            // instructions still leave "()".
            unit1.second = activity.dose + " " + activity.unit + "- " + activity.frequency + "- for " +
                    activity.duration + " " + activity.durationUnit + "(" + activity.instructions + ")";
            activity.unitList.add(unit1);
            Resources resources = activity.getResources();
            // A fresh adapter is made on every add over the same growing list; the cast requires
            // unitList to be an ArrayList.
            activity.drugAdapter = new DrugListAdapter(activity, (ArrayList<StringPair2>) activity.unitList, resources);
            IP_DrugPrescriptionActivity.drugListView.setVisibility(View.VISIBLE);
            IP_DrugPrescriptionActivity.drugListView.setAdapter(activity.drugAdapter);
            IP_DrugPrescriptionActivity.saveButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();

        }
        // The reset also runs after a failed check, so a partly filled form is cleared along with
        // the warning toast.
        activity.drugSearch.setText("");
        activity.genericView.setText("");
        activity.doseEdit.setText("");
        activity.unitSpinner.setSelection(0);
        activity.durationSpinner.setSelection(0);
        activity.frequencySpinner.setSelection(0);
        activity.durationEdit.setText("");
        activity.instructionsEdit.setText("");

    }
}
