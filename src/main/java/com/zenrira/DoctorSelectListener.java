package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DoctorSelectListener implements AdapterView.OnItemClickListener {
    final FirstActivity_Others activity;

    DoctorSelectListener(FirstActivity_Others firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are scanned for the selected text. The part after the first "|" is kept, so
        // "Name|42" gives "42". The last match wins, and no match leaves unusedText unchanged.
        activity.mobileNo= String.valueOf(activity.doctorAutoComplete.getText());
        for (String s : (List<String>) activity.unusedSecondList) {
            if (s.contains(activity.mobileNo)) {
                activity.unusedText = s.substring(s.indexOf("|") + 1);
                Log.d("SubString", activity.unusedText);
            }
        }
        Log.d("Doctorid",activity. unusedText);
        Log.d("Doctorname", activity.mobileNo);
    }
}
