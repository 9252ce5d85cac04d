/*
 * Starts speech recognition in the progress-notes writing activity on a click, handing all the
 * work to that activity's static helper with the activity as argument.
 */
package com.zenrira;

import android.view.View;

class ProgressNotesClickListener3 implements View.OnClickListener {
    final Doctors_Uhid_IP_ProgressNotesWritingActivity activity;

    ProgressNotesClickListener3(Doctors_Uhid_IP_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Doctors_Uhid_IP_ProgressNotesWritingActivity activity = this.activity;
        Doctors_Uhid_IP_ProgressNotesWritingActivity.startSpeechRecognition(activity);
    }
}
