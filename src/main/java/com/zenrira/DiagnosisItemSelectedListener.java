/*
 * Whenever a spinner item is selected, builds a "user selected : " message and passes it, together
 * with the activity's conditionSpinner and spinnerHint, to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DiagnosisItemSelectedListener
        implements AdapterView.OnItemSelectedListener
{

    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The selected position, view and id are not read; the appended text always comes from the
        // activity's spinnerHint field.
        String s = activity.spinnerHint;
        StringBuilder stringbuilder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.conditionSpinner, stringbuilder, s);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    DiagnosisItemSelectedListener(Doctors_NameSearch_IP_DiagnosisActivity diagnosisactivity)
    {
        super();
        activity = diagnosisactivity;
    }
}
