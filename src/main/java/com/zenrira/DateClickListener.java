/*
 * When clicked, fills the diagnosis screen's onset-date field with today's date in the default
 * time zone, formatted as two-digit day and month and four-digit year, each followed by
 * slash-space, with a trailing space.
 */
package com.zenrira;

import android.view.View;

import java.text.SimpleDateFormat;

class DateClickListener implements View.OnClickListener {
    final Others_Uhid_DiagnosisActivity diagnosisActivity;

    DateClickListener(Others_Uhid_DiagnosisActivity activity) {
        this.diagnosisActivity = activity;
    }

    @Override
    public void onClick(View view) {
        long date = System.currentTimeMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/ MM/ yyyy ");
        String dateString = sdf.format(date);

        diagnosisActivity.onsetDateField.setText(dateString);
    }
}
