/*
 * Fills the onset date field of IP_DiagnosisActivity with today's date when clicked, using the
 * device's default locale and time zone.
 */
package com.zenrira;

import android.view.View;

import java.text.SimpleDateFormat;

class CurrentDateClickListener implements View.OnClickListener {
    final IP_DiagnosisActivity activity;

    CurrentDateClickListener(IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long date = System.currentTimeMillis();
        // The pattern gives a two-digit day and month and a four-digit year, with a space after
        // each slash and one trailing space.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/ MM/ yyyy ");
        String dateString = sdf.format(date);
        activity.onsetDateField.setText(dateString);
    }
}
