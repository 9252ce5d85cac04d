/*
 * Copies the notes field into the activity's savedNotes when the dialog button is pressed and
 * starts SaveProgressNoteTask against the fixed save endpoint. It shows "Saved" right away without
 * waiting for the task, so the toast does not reflect the outcome.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class SaveNoteDialogListener implements DialogInterface.OnClickListener {
    final ProgressNotesClickListener owner;

    SaveNoteDialogListener(ProgressNotesClickListener outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.savedNotes = owner.activity.notesEditText.getText().toString();
        Log.d("Notes", String.valueOf(owner.activity.savedNotes.length()));
        new SaveProgressNoteTask(owner.activity, null).execute(new String[]{"https://clinic-portal.example/api/Patients/SaveProgressNote"});
        Toast.makeText(owner.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
