/*
 * Click handler for the add-drug button on the prescription screen. It copies the form's text
 * views and spinners into the activity's selected* fields. When the required fields are non-empty,
 * it appends a name/detail pair to drugList and rebinds the static drugListView with a new
 * DrugListAdapter over the whole list. Otherwise a toast asks for the details. In both cases the
 * form is reset afterwards.
 */
package com.zenrira;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

class AddDrugClickListener implements View.OnClickListener {
    final Others_DrugPrescriptionActivity activity;

    @Override
    public void onClick(View v) {
        // Each selected* field takes the value of the view named on its own line, so
        // selectedDuration holds doseEdit's text. The checks and the detail text below read these
        // fields.
        activity.selectedDrug = activity.drugSearchView.getText().toString();
        activity.selectedDose = activity.genericNameView.getText().toString();
        activity.selectedDuration = ViewUtils.textOf(activity.doseEdit);
        activity.selectedUnit = activity.unitSpinner.getSelectedItem().toString();
        activity.selectedFrequency = activity.frequencySpinner.getSelectedItem().toString();
        activity.selectedInstructions = ViewUtils.textOf(activity.durationEdit);
        activity.selectedDrugCode = activity.durationSpinner.getSelectedItem().toString();
        activity.selectedGenericName = activity.instructionsEdit.getText().toString();
        Log.d("drugname", activity.selectedDrug);
        Log.d("druggeneric", activity.selectedDose);
        Log.d("drugdose", activity.selectedDuration);
        Log.d("drugunit", activity.selectedUnit);
        Log.d("drugfrequency", activity.selectedFrequency);
        Log.d("drugduration1", activity.selectedInstructions);
        Log.d("drugduration2", activity.selectedDrugCode);
        // selectedDose and selectedGenericName are not checked, so the generic-name and
        // instructions inputs may be left blank.
        if (!activity.selectedDrug.isEmpty() && !activity.selectedDuration.isEmpty() && !activity.selectedUnit.isEmpty() && !activity.selectedFrequency.isEmpty() && !activity.selectedInstructions.isEmpty() && !activity.selectedDrugCode.isEmpty()) {
            StringPair2 entry = new StringPair2();
            entry.first = activity.selectedDrug;
            // With "1", "Tab", "BD", "5" and "Days" in the checked fields, the prefix is "1 Tab-
            // BD- for 5 Days(". concat is then given selectedGenericName and ")" to finish it.
            entry.second = ViewUtils.concat(new StringBuilder(activity.selectedDuration + " " + activity.selectedUnit + "- " + activity.selectedFrequency + "- for " + activity.selectedInstructions + " " + activity.selectedDrugCode + "("), activity.selectedGenericName, ")");
            activity.drugList.add(entry);
            Resources res = activity.getResources();
            // A new adapter is built on every add and is given the whole list, so earlier entries
            // stay shown.
            activity.dataStore = new DrugListAdapter(activity, (ArrayList) activity.drugList, res);
            Others_DrugPrescriptionActivity.drugListView.setVisibility(View.VISIBLE);
            Others_DrugPrescriptionActivity.drugListView.setAdapter(activity.dataStore);
            Others_DrugPrescriptionActivity.footerSaveButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();

        }
        // This reset runs after both branches, so the input is cleared even when the toast
        // rejected it.
        activity.drugSearchView.setText("");
        activity.genericNameView.setText("");
        activity.doseEdit.setText("");
        activity.unitSpinner.setSelection(0);
        activity.durationSpinner.setSelection(0);
        activity.frequencySpinner.setSelection(0);
        activity.durationEdit.setText("");
        activity.instructionsEdit.setText("");
    }

    AddDrugClickListener(Others_DrugPrescriptionActivity activity)
    {
        this.activity=activity;
    }

}
