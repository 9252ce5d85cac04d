/*
 * Clears the notes text box of the name-search IP progress-notes activity on click, leaving the
 * field empty without asking for confirmation.
 */
package com.zenrira;

import android.view.View;

class ProgressNotesClearListener implements View.OnClickListener {
        final Doctors_NameSearch_IP_ProgressNotesWritingActivity activity;

        ProgressNotesClearListener(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.notesEditText.setText("");
        }
    }
