/*
 * Handles the confirmation button for saving progress notes. It dismisses the activity's static
 * confirmation dialog and logs the save URL without the notes. It then starts
 * SaveProgressNotesTask with the same query plus the URL-encoded notes text.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveProgressNotesClickListener implements View.OnClickListener {
    final IP_ProgressNotesWritingActivity activity;

    @Override
    public void onClick(View v) {

        // The dialog closes before any id is parsed, so it is gone even when parsing below throws.
        IP_ProgressNotesWritingActivity.confirmDialog.dismiss();
        try {
            // regId, encId, doctorId and userId must be integer text, or Integer.parseInt throws
            // NumberFormatException out of onClick. Notes are taken from notesText and
            // URL-encoded; LocId evaluates to 1 and FacId is 3.
            Log.d("url", activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + ((int) Byte.parseByte("1")) + "&FacId=3&RegId=" + Integer.parseInt(activity.regId) + "&EncId=" + Integer.parseInt(activity.encId) + "&DrId=" + Integer.parseInt(activity.doctorId) + "&UsrId=" + Integer.parseInt(activity.userId) + "&ProvId=" + Integer.parseInt(activity.doctorId) + "&ChDt=" + URLEncoder.encode(activity.currentDateTime, "UTF-8") + "&pRtnVal=0");
            SaveProgressNotesTask saveProgressNotesTask = new SaveProgressNotesTask(activity, null);
            // The logged URL is built first, so a non-numeric id throws before any task starts.
            // RegId is sent as typed while the other ids are reparsed: with regId and encId both
            // "007", the URL carries RegId=007 and EncId=7. notesText must be non-null for
            // URLEncoder.encode.
            saveProgressNotesTask.execute(activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + ((int) Byte.parseByte("1")) + "&FacId=3&RegId=" + activity.regId + "&EncId=" + Integer.parseInt(activity.encId) + "&DrId=" + Integer.parseInt(activity.doctorId) + "&Notes=" + URLEncoder.encode(activity.notesText, "UTF-8") + "&UsrId=" + Integer.parseInt(activity.userId) + "&ProvId=" + Integer.parseInt(activity.doctorId) + "&ChDt=" + URLEncoder.encode(activity.currentDateTime, "UTF-8") + "&pRtnVal=0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    SaveProgressNotesClickListener(IP_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }
}
