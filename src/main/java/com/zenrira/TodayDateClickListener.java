/*
 * Fills the onset-date field with today's date in the device's default time zone: two-digit day,
 * two-digit month and four-digit year, with a space after each slash and at the end.
 */
package com.zenrira;

import android.view.View;

import java.text.SimpleDateFormat;

class TodayDateClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        long date = System.currentTimeMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/ MM/ yyyy ");
        String dateString = sdf.format(date);
        activity.onsetDateInput.setText(dateString);
    }

    final Others_DiagnosisActivity activity;

    TodayDateClickListener(Others_DiagnosisActivity activity)
    {
        this.activity = activity;
    }
}
