/*
 * Handles the OK button of the save confirmation dialog. It closes the shared static dialog and
 * builds the SaveProgressNotes request URL from fields held by the writing activity. It then hands
 * the URL to a SaveNotesTask, whose status handling decides whether the screen closes.
 */
package com.zenrira.WardManagement;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ConfirmSaveClickListener implements View.OnClickListener {
    final Ward_ProgressNotesWritingActivity writingActivity;

    ConfirmSaveClickListener(final Ward_ProgressNotesWritingActivity activity) {
        this.writingActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is a static field of the activity, so this dismisses whichever dialog
        // SubmitNotesClickListener last created.
        Ward_ProgressNotesWritingActivity.dialog.dismiss();
        try {
            // Each id goes through Integer.parseInt, so a non-numeric id throws
            // NumberFormatException before any request starts; the catch below covers only the
            // encoding step.
            Log.d("url", writingActivity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=3&RegId=" + writingActivity.regId + "&EncId=" + Integer.parseInt(writingActivity.encId) + "&DrId=" + Integer.parseInt(writingActivity.doctorId) + "&UsrId=" + Integer.parseInt(writingActivity.userId) + "&ProvId=" + Integer.parseInt(writingActivity.doctorId) + "&ChDt=" + URLEncoder.encode(writingActivity.changeDate, "UTF-8") + "&pRtnVal=0");
            new SaveNotesTask(writingActivity, null).execute(writingActivity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=" + writingActivity.hospitalId + "&RegId=" + writingActivity.regId + "&EncId=" + Integer.parseInt(writingActivity.encId) + "&DrId=" + Integer.parseInt(writingActivity.doctorId) + "&Notes=" + URLEncoder.encode(writingActivity.notesText, "UTF-8") + "&UsrId=" + Integer.parseInt(writingActivity.userId) + "&ProvId=" + Integer.parseInt(writingActivity.doctorId) + "&ChDt=" + URLEncoder.encode(writingActivity.changeDate, "UTF-8") + "&pRtnVal=0");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
