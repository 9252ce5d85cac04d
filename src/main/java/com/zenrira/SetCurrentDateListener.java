/*
 * When clicked, writes the current date into the activity's onset date field.
 */
package com.zenrira;

import android.view.View;

import java.text.SimpleDateFormat;

class SetCurrentDateListener implements View.OnClickListener {


    final Doctors_Uhid_IP_DiagnosisActivity activity;


    SetCurrentDateListener(Doctors_Uhid_IP_DiagnosisActivity doctors_Uhid_IP_DiagnosisActivity) {
        this.activity = doctors_Uhid_IP_DiagnosisActivity;
    }


    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The spaces in the pattern are kept, so day 5 of month 3 gives "05/ 03/ " plus the
        // four-digit year and a trailing space, in the default time zone.
        String sdate = new SimpleDateFormat("dd/ MM/ yyyy ").format(Long.valueOf(currentTimeMillis));
        this.activity.onsetDateField.setText(sdate);
    }
}
