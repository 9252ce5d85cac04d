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
        // "Name|42" gives "42". The last match wins, and no match leaves drId unchanged.
        activity.doctorName= String.valueOf(activity.doctorAutoComplete.getText());
        for (String s : (List<String>) activity.items) {
            if (s.equals(activity.doctorName) || s.startsWith(activity.doctorName + "|")) {
                activity.drId = s.substring(s.indexOf("|") + 1);
                Log.d("SubString", activity.drId);
            }
        }
        Log.d("Doctorid",activity. drId);
        Log.d("Doctorname", activity.doctorName);
    }
}
