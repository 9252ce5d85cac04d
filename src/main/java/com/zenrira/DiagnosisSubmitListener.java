/*
 * Validates the diagnosis form when its submit view is clicked. Four spinner selections, one text
 * input and the checked radio button's label are copied into the activity's string fields, which
 * keep these values even when validation fails. If all six are non-empty, a confirmation dialog is
 * shown whose YES and CANCEL listeners receive this object and reach the same activity through it.
 * Otherwise a long toast asks for valid details.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

class DiagnosisSubmitListener implements View.OnClickListener {
    final Others_DiagnosisActivity activity;

    public void onClick(View v) {
        this.activity.groupName = this.activity.groupSpinner.getSelectedItem().toString();
        this.activity.locationName = this.activity.onsetDateInput.getText().toString();
        // getCheckedRadioButtonId returns -1 when no button is checked. typeName then keeps
        // whatever it held before, so the check below tests that earlier value.
        this.activity.selectedIndex = this.activity.diagnosisTypeGroup.getCheckedRadioButtonId();
        if (this.activity.selectedIndex != -1) {
            Log.d("Test", "0");
            this.activity.typeName = ((RadioButton) this.activity.findViewById(this.activity.selectedIndex)).getText().toString();
        }
        this.activity.groupCode = this.activity.typeSpinner.getSelectedItem().toString();
        this.activity.locationCode = this.activity.conditionSpinner.getSelectedItem().toString();
        this.activity.conditionName = this.activity.locationSpinner.getSelectedItem().toString();
        if (!(this.activity.groupName.isEmpty() || this.activity.locationName.isEmpty() || this.activity.typeName.isEmpty() || this.activity.conditionName.isEmpty() || this.activity.groupCode.isEmpty() || this.activity.locationCode.isEmpty())) {
            AlertDialog.Builder obj = new AlertDialog.Builder(this.activity);
            obj.setMessage("Do you want to proceed");
            obj.setPositiveButton("YES", new SavedToastClickListener(this));
            obj.setNegativeButton("CANCEL", new DialogDismissListener2(this));
            obj.show();
        } else {
            Toast.makeText(this.activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }

    DiagnosisSubmitListener(Others_DiagnosisActivity activity) {
        this.activity = activity;
    }
}
