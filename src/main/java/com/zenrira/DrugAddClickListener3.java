/*
 * Turns the drug form's current inputs into one prescription entry and shows the growing list.
 * onClick reads every field into the activity's selected* fields and rejects the entry with a
 * toast if a required one is empty. Otherwise it appends a name/detail pair to
 * activity.selectedList and rebuilds the list adapter over that whole list. The form is then reset
 * either way.
 */
package com.zenrira;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

class DrugAddClickListener3 implements View.OnClickListener {
    /**
     * Owning screen; every input, selection field and list this listener reads or writes lives on
     * it.
     */
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    DrugAddClickListener3(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    /**
     * The fields are copied into the activity before validation so that the empty checks and the
     * text building below both work from the same stored values.
     */
    public void onClick(View v) {
        this.activity.selectedDrugName = activity.drugAutoComplete.getText().toString();
        this.activity.selectedGeneric = activity.genericView.getText().toString();
        this.activity.selectedDose = ViewUtils.textOf(this.activity.doseEdit);
        this.activity.selectedUnit = activity.unitSpinner.getSelectedItem().toString();
        this.activity.selectedFrequency = activity.frequencySpinner.getSelectedItem().toString();
        this.activity.selectedDuration = ViewUtils.textOf(this.activity.durationEdit);
        this.activity.selectedDurationUnit = activity.durationSpinner.getSelectedItem().toString();
        this.activity.selectedInstructions = activity.instructionsEdit.getText().toString();
        Log.d("drugname", this.activity.selectedDrugName);
        Log.d("druggeneric", this.activity.selectedGeneric);
        Log.d("drugdose", this.activity.selectedDose);
        Log.d("drugunit", this.activity.selectedUnit);
        Log.d("drugfrequency", this.activity.selectedFrequency);
        Log.d("drugduration1", this.activity.selectedDuration);
        Log.d("drugduration2", this.activity.selectedDurationUnit);
        // Only the generic name and the instructions may be left empty; all six other values must
        // be non-empty or no entry is added.
        if (this.activity.selectedDrugName.isEmpty() ||
        this.activity.selectedDose.isEmpty() ||
        this.activity.selectedUnit.isEmpty() ||
        this.activity.selectedFrequency.isEmpty() ||
        this.activity.selectedDuration.isEmpty() ||
        this.activity.selectedDurationUnit.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();
        } else {
            // first holds the drug name and second holds the detail line.
            StringPair2 drugInfo = new StringPair2();
            drugInfo.first = this.activity.selectedDrugName;
            // For dose "5", unit "ml", frequency "TID", duration "3" and unit "Days", the builder
            // reaches "5 ml- TID- for 3 Days(" before the instructions and ")" are passed with it
            // to ViewUtils.concat.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.activity.selectedDose);
            stringBuilder.append(" ");
            stringBuilder.append(this.activity.selectedUnit);
            stringBuilder.append("- ");
            stringBuilder.append(this.activity.selectedFrequency);
            stringBuilder.append("- for ");
            stringBuilder.append(this.activity.selectedDuration);
            stringBuilder.append(" ");
            stringBuilder.append(this.activity.selectedDurationUnit);
            stringBuilder.append("(");
            drugInfo.second = ViewUtils.concat(stringBuilder, this.activity.selectedInstructions, ")");
            // Entries are only ever appended here, so adding the same drug twice gives two rows.
            this.activity.selectedList.add(drugInfo);
            Resources resources = this.activity.getResources();
            Doctors_NameSearch_IP_DrugPrescriptionActivity doctors_NameSearch_IP_DrugPrescriptionActivity = this.activity;
            // A fresh adapter is built over the full selectedList on every add, so the list always
            // shows every entry added so far, not just the new one.
            doctors_NameSearch_IP_DrugPrescriptionActivity.model = new DrugListAdapter(doctors_NameSearch_IP_DrugPrescriptionActivity, (ArrayList) doctors_NameSearch_IP_DrugPrescriptionActivity.selectedList, resources);
            // drugListView and saveButton are reached through the class name, so they are static
            // fields of the activity; both are shown once the first entry exists.
            Doctors_NameSearch_IP_DrugPrescriptionActivity.drugListView.setVisibility(View.VISIBLE);
            Doctors_NameSearch_IP_DrugPrescriptionActivity.drugListView.setAdapter(this.activity.model);
            Doctors_NameSearch_IP_DrugPrescriptionActivity.saveButton.setVisibility(View.VISIBLE);
        }
        // The reset runs after both branches, so a rejected entry is cleared as well and must be
        // typed again; each spinner returns to position 0.
        this.activity.drugAutoComplete.setText("");
        this.activity.genericView.setText("");
        this.activity.doseEdit.setText("");
        this.activity.unitSpinner.setSelection(0);
        this.activity.durationSpinner.setSelection(0);
        this.activity.frequencySpinner.setSelection(0);
        this.activity.durationEdit.setText("");
        this.activity.instructionsEdit.setText("");
    }
}
