/*
 * Fills the activity's onset date field with today's date when clicked, using a pattern with a
 * space after each slash and a trailing space.
 */
package com.zenrira;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class DateFillClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_DiagnosisActivity activity;

    DateFillClickListener(Doctors_NameSearch_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final long initial = System.currentTimeMillis();

        // The date comes from the device clock, formatted in the default time zone and locale.
        DateFormat dateFormat = new SimpleDateFormat("dd/ MM/ yyyy ");

        String fullDate = dateFormat.format(initial);

        activity.onsetDateEdit.setText(fullDate);
    }
}
