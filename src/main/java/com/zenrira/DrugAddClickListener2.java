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
        activity.mSelectedItemName = activity.ItemName.getText().toString();
        activity.mSelectedItemGeneric = activity.GenericView.getText().toString();
        activity.Dose = ViewUtils.textOf(activity.etDose);
        activity.mSelectedUnit = activity.sUnit.getSelectedItem().toString();
        activity.mSelectedFrequency = activity.sFrequency.getSelectedItem().toString();
        activity.Duration = ViewUtils.textOf(activity.etDuration);
        activity.mSelectedDuration = activity.sDuration.getSelectedItem().toString();
        activity.Instruction = activity.etInstruction.getText().toString();

        Log.d("drugname", activity.mSelectedItemName);
        Log.d("druggeneric", activity.mSelectedItemGeneric);
        Log.d("drugdose", activity.Dose);
        Log.d("drugunit", activity.mSelectedUnit);
        Log.d("drugfrequency", activity.mSelectedFrequency);
        Log.d("drugduration1", activity.Duration);
        Log.d("drugduration2", activity.mSelectedDuration);

        // mSelectedItemGeneric and Instruction are not required. A spinner value counts as filled
        // whenever its item text is non-empty, including at position 0.
        if (activity.mSelectedItemName.isEmpty() || activity.Dose.isEmpty() || activity.mSelectedUnit.isEmpty() || activity.mSelectedFrequency.isEmpty()
                || activity.Duration.isEmpty() || activity.mSelectedDuration.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG).show();
        } else {
            StringPair2 record = new StringPair2();
            record.first = activity.mSelectedItemName;
            // Example: dose "1", unit "tab", frequency "BD", duration "5", duration unit "days",
            // instructions "" gives "1 tab- BD- for 5 days()".
            record.second = activity.Dose + " " + activity.mSelectedUnit + "- " + activity.mSelectedFrequency + "- for " + activity.Duration + " " + activity.mSelectedDuration + "(" + activity.Instruction + ")";

            activity.ListItems.add(record);
            Resources res =  activity.getResources();
            // A new adapter over the whole list is built on each add, so the list shows every row
            // so far. The cast requires ListItems to be an ArrayList.
            activity.drugListAdapter = new DrugListAdapter(activity, (ArrayList<StringPair2>)activity.ListItems, res);
            Others_Uhid_DrugPrescriptionActivity.lvItem.setVisibility(View.VISIBLE);
            Others_Uhid_DrugPrescriptionActivity.lvItem.setAdapter(activity.drugListAdapter);
            Others_Uhid_DrugPrescriptionActivity.ibSave.setVisibility(View.VISIBLE);
        }
        // The reset also runs after a rejected entry, so the user has to retype everything.
        activity.ItemName.setText("");
        activity.GenericView.setText("");
        activity.etDose.setText("");
        activity.sUnit.setSelection(0);
        activity.sDuration.setSelection(0);
        activity.sFrequency.setSelection(0);
        activity.etDuration.setText("");
        activity.etInstruction.setText("");
    }

    DrugAddClickListener2(final Others_Uhid_DrugPrescriptionActivity activity) { this.activity=activity;}
}
