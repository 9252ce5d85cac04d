/*
 * On each spinner selection, passes the activity's sFrequency, a builder that starts with "user
 * selected : " and the activity's spinHint to ViewUtils.appendAndLog.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import common.util.text.builder.ViewUtils;

class DrugSelectionListener2 implements android.widget.AdapterView.OnItemSelectedListener
{

    final Others_Uhid_DrugPrescriptionActivity activity;

    DrugSelectionListener2(Others_Uhid_DrugPrescriptionActivity others_uhid_drugprescriptionactivity)
    {
        super();
        activity = others_uhid_drugprescriptionactivity;
    }

    /**
     * The selected position, id and row view are never read; only the activity's current fields
     * reach the log helper. Clearing the selection does nothing.
     */
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        String fragment = activity.spinHint;
        StringBuilder builder = ViewUtils.newBuilder("user selected : ");
        ViewUtils.appendAndLog(activity.sFrequency, builder, fragment);
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
