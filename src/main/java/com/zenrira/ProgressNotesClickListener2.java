/*
 * Forwards each click on the view it is attached to into the progress notes activity's static
 * startSpeechRecognition, passing the activity it was given at construction.
 */
package com.zenrira;

import android.view.View;

class ProgressNotesClickListener2 implements View.OnClickListener {
    final Doctors_NameSearch_IP_ProgressNotesWritingActivity progressNotesActivity;

    ProgressNotesClickListener2(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity) {
        progressNotesActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Doctors_NameSearch_IP_ProgressNotesWritingActivity.startSpeechRecognition(progressNotesActivity);
    }
}
