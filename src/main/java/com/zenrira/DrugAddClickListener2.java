package com.zenrira;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

/**
 * Add button handler. It appends one drug row when the required fields are filled, and resets the
 * form on every click.
 */
class DrugAddClickListener2 implements View.OnClickListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    @Override
    public void onClick(View v) {
        // The stored names do not match their source views. selectedDuration reads doseEdit,
        // selectedInstructions reads durationEdit, selectedGenericName reads durationSpinner and
        // selectedDrugId reads instructionsEdit. The row text below depends on these pairings.
        activity.selectedDrugName = activity.drugSearch.getText().toString();
        activity.selectedDose = activity.genericView.getText().toString();
        activity.selectedDuration = ViewUtils.textOf(activity.doseEdit);
        activity.selectedUnit = activity.unitSpinner.getSelectedItem().toString();
        activity.selectedFrequency = activity.frequencySpinner.getSelectedItem().toString();
        activity.selectedInstructions = ViewUtils.textOf(activity.durationEdit);
        activity.selectedGenericName = activity.durationSpinner.getSelectedItem().toString();
        activity.selectedDrugId = activity.instructionsEdit.getText().toString();

        Log.d("drugname", activity.selectedDrugName);
        Log.d("druggeneric", activity.selectedDose);
        Log.d("drugdose", activity.selectedDuration);
        Log.d("drugunit", activity.selectedUnit);
        Log.d("drugfrequency", activity.selectedFrequency);
        Log.d("drugduration1", activity.selectedInstructions);
        Log.d("drugduration2", activity.selectedGenericName);

        // selectedDose and selectedDrugId are not required. A spinner value counts as filled
        // whenever its item text is non-empty, including at position 0.
        if (activity.selectedDrugName.isEmpty() || activity.selectedDuration.isEmpty() || activity.selectedUnit.isEmpty() || activity.selectedFrequency.isEmpty()
                || activity.selectedInstructions.isEmpty() || activity.selectedGenericName.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();
        } else {
            StringPair2 record = new StringPair2();
            record.first = activity.selectedDrugName;
            // Example: duration "1", unit "tab", frequency "BD", instructions "5", generic "days",
            // drug id "" gives "1 tab- BD- for 5 days()".
            record.second = activity.selectedDuration + " " + activity.selectedUnit + "- " + activity.selectedFrequency + "- for " + activity.selectedInstructions + " " + activity.selectedGenericName + "(" + activity.selectedDrugId + ")";

            activity.savedItems.add(record);
            Resources res =  activity.getResources();
            // A new adapter over the whole list is built on each add, so the list shows every row
            // so far. The cast requires savedItems to be an ArrayList.
            activity.drugData = new DrugListAdapter(activity, (ArrayList<StringPair2>)activity.savedItems, res);
            Others_Uhid_DrugPrescriptionActivity.drugList.setVisibility(View.VISIBLE);
            Others_Uhid_DrugPrescriptionActivity.drugList.setAdapter(activity.drugData);
            Others_Uhid_DrugPrescriptionActivity.saveButton.setVisibility(View.VISIBLE);
        }
        // The reset also runs after a rejected entry, so the user has to retype everything.
        activity.drugSearch.setText("");
        activity.genericView.setText("");
        activity.doseEdit.setText("");
        activity.unitSpinner.setSelection(0);
        activity.durationSpinner.setSelection(0);
        activity.frequencySpinner.setSelection(0);
        activity.durationEdit.setText("");
        activity.instructionsEdit.setText("");
    }

    DrugAddClickListener2(final Others_Uhid_DrugPrescriptionActivity activity) { this.activity=activity;}
}
