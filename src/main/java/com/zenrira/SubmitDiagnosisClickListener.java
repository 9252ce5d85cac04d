/*
 * Gathers the diagnosis form into fields of the activity when the submit button is clicked, then
 * asks for confirmation only when every value is non-empty. In the confirmation dialog, YES hands
 * this listener to SavedClickListener2 and CANCEL goes to DialogDismissListener. An incomplete
 * form shows a toast instead.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class SubmitDiagnosisClickListener implements View.OnClickListener {
    final Others_Uhid_DiagnosisActivity activity;

    SubmitDiagnosisClickListener(Others_Uhid_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Each spinner's selection is stored as its text, so a selected entry whose text is empty
        // fails the check below.
        activity.groupValue = activity.groupSpinner.getSelectedItem().toString();
        activity.onsetDateValue = ViewUtils.textOf(activity.onsetDateField);

        activity.mode = activity.diagnosisTypeGroup
                .getCheckedRadioButtonId();
        // -1 means no radio button is checked. diagnosisTypeValue then keeps whatever value it held
        // before.
        if (activity.mode != -1) {
            Log.d("Test", "0");
            // The checked button's id is looked up in the activity, and that button's label
            // becomes the diagnosis type.
            activity.diagnosisTypeValue = ((RadioButton) activity
                    .findViewById(activity.mode)).getText()
                    .toString();
        }

        activity.locationValue = activity.locationSpinner.getSelectedItem()
                .toString();
        activity.typeValue = activity.typeSpinner.getSelectedItem()
                .toString();
        activity.conditionValue = activity.conditionSpinner.getSelectedItem()
                .toString();

        // Every field is checked, without short-circuiting
        if ((!activity.groupValue.isEmpty())
                & (!activity.onsetDateValue.isEmpty())
                & (!activity.diagnosisTypeValue.isEmpty())
                & (!activity.locationValue.isEmpty())
                & (!activity.typeValue.isEmpty())
                & (!activity.conditionValue.isEmpty())
                ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Do you want to proceed");

            builder.setPositiveButton("YES", new SavedClickListener2(this));
            builder.setNegativeButton("CANCEL", new DialogDismissListener(this));

            builder.show();

        } else {

            // Nothing is saved on this path; the values read above stay in the activity's fields.
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
