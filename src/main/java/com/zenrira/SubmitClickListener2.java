/*
 * Reads the IP diagnosis form's group, onset date, diagnosis type, location, type and condition
 * into the activity's fields. It then either asks for confirmation or shows a toast. Only when all
 * six strings are non-empty does the dialog open, and its YES button runs SaveToastListener.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

class SubmitClickListener2 implements View.OnClickListener {
        final IP_DiagnosisActivity activity;

        SubmitClickListener2(IP_DiagnosisActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Spinner values are the toString text of the selected item, so the check below only
            // tests whether that text is empty.
            this.activity.selectedGroup = this.activity.groupSpinner.getSelectedItem().toString();
            this.activity.onsetDate = this.activity.onsetDateField.getText().toString();
            this.activity.checkedTypeId = this.activity.diagnosisTypeGroup.getCheckedRadioButtonId();
            // The value -1 means no radio button is checked; diagnosistype then keeps whatever
            // value it held before this click.
            if(this.activity.checkedTypeId != -1) {
                Log.d("Test", "0");
                this.activity.diagnosistype = ((RadioButton) this.activity.findViewById(this.activity.checkedTypeId)).getText().toString();
            }

            this.activity.location = this.activity.locationSpinner.getSelectedItem().toString();
            this.activity.selectedType = this.activity.typeSpinner.getSelectedItem().toString();
            this.activity.selectedCondition = this.activity.conditionSpinner.getSelectedItem().toString();
            // Every field is checked; none is skipped
            boolean valid = !this.activity.selectedGroup.isEmpty() & !this.activity.onsetDate.isEmpty() & !this.activity.diagnosistype.isEmpty() & !this.activity.location.isEmpty() & !this.activity.selectedType.isEmpty() & !this.activity.selectedCondition.isEmpty();
            if(valid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("Do you want to proceed");
                builder.setPositiveButton("YES", new SaveToastListener(this));
                builder.setNegativeButton("CANCEL", new DismissClickListener4(this));
                builder.show();
            }
            else {
                Toast.makeText(this.activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
            }
        }
    }
