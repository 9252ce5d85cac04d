/*
 * When a drug suggestion is picked, reads the brand text now in the activity's item field and
 * shows the matching generic name in the generic view.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DrugItemClickListener implements AdapterView.OnItemClickListener {
    final Others_Uhid_DrugPrescriptionActivity activity;

    DrugItemClickListener(Others_Uhid_DrugPrescriptionActivity others_Uhid_DrugPrescriptionActivity) {
        this.activity = others_Uhid_DrugPrescriptionActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        // The position and id arguments are ignored, so the lookup key is the field's current
        // text.
        this.activity.mSelectedItemName = String.valueOf(this.activity.ItemName.getText());
        Log.d("BrandName", this.activity.mSelectedItemName);
        for (String selectedDrug : (List<String>) this.activity.SelectedItems) {
            // Only the entry whose name equals the selected text sets the generic name.
            if (selectedDrug.equals(this.activity.mSelectedItemName) || selectedDrug.startsWith(this.activity.mSelectedItemName + "|")) {
                // Entries have the form brand|generic, and the text after the first bar becomes
                // the generic name, so Abc|xyz gives xyz. An entry equal to the name with no bar
                // gives indexOf -1, so substring(0) shows the whole entry.
                String subString = selectedDrug.substring(selectedDrug.indexOf("|") + 1);
                Log.d("SubString", subString);
                this.activity.GenericView.setText(subString);
                // Stops at the first match. If nothing matches, the generic view keeps its old
                // text.
                break;
            }
        }
    }
}
