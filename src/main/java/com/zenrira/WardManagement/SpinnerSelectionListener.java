/*
 * Logs the pain score choice on Ward_VitalsActivity once the user has interacted. It passes the
 * spinner, a "user selected : " prefix and the activity's spinnerHint to appendAndLog.
 */
package com.zenrira.WardManagement;

import android.view.View;
import android.widget.AdapterView;

import outline.text.builder.util.StringBuilderUtil;

class SpinnerSelectionListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final Ward_VitalsActivity activity;

    SpinnerSelectionListener(Ward_VitalsActivity activity1)
    {
        activity = activity1;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // A spinner reports a selection when it is first laid out. The userInteracted check keeps
        // that first call from being logged.
        if(activity.userInteracted)
        {
            String s = activity.spinnerHint;
            StringBuilderUtil.appendAndLog(activity.painScoreSpinner, StringBuilderUtil.newBuilder("user selected : "), s);
        }
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
