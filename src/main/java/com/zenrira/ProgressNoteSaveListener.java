/*
 * On a dialog button click, copies the notes box text into noteText of the activity held by the
 * ProceedDialogClickListener2 and logs its length. It then starts SaveProgressNoteTask2 on a fixed
 * SaveProgressNote endpoint and shows "Saved".
 */
package com.zenrira;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class ProgressNoteSaveListener implements android.content.DialogInterface.OnClickListener
{

    final ProceedDialogClickListener2 activity;

    ProgressNoteSaveListener(ProceedDialogClickListener2 dialogclicklistener2)
    {
        super();
        activity = dialogclicklistener2;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.activity.noteText = activity.activity.notesEdit.getText().toString();
        Log.d("Notes", String.valueOf(activity.activity.noteText.length()));
        (new SaveProgressNoteTask2(activity.activity, null)).execute(
                "https://clinic-server.example/api/Patients/SaveProgressNote"
        );
        // The toast follows execute directly and does not wait on any result from the task.
        Toast.makeText(activity.activity, "Saved", Toast.LENGTH_SHORT).show();
    }
}
