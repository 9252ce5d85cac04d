package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BrandNameItemClickListener implements AdapterView.OnItemClickListener {
    final Others_DrugPrescriptionActivity activity;
    BrandNameItemClickListener(Others_DrugPrescriptionActivity activity) {
        this.activity=activity;
    }
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The text of the search view is matched, not the clicked item, and it is stored in
        // selectedDrug.
        activity.selectedDrug = String.valueOf(activity.drugSearchView.getText());
        Log.d("BrandName", activity.selectedDrug);
        for (String containsString : (List<String>) activity.addedDrugs) {
            // The entry whose name equals the text sets the generic name. For "Abc|xyz" the view
            // shows "xyz". An entry with no "|" gives indexOf -1, and then the whole entry is shown.
            if (containsString.equals(activity.selectedDrug) || containsString.startsWith(activity.selectedDrug + "|")) {
                String subString = containsString.substring(containsString.indexOf("|") + 1);
                Log.d("SubString", subString);
                activity.genericNameView.setText(subString);
            }
        }
    }
}
