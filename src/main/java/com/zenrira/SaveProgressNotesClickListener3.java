/*
 * Confirm button handler that closes the activity's shared dialog and saves a new progress note
 * through SaveNotesTask. It logs one URL, then builds the one actually sent. The URL that is sent
 * also carries the URL-encoded note text and appends regId as written instead of parsing it.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveProgressNotesClickListener3 implements View.OnClickListener {
    final Doctors_Uhid_IP_ProgressNotesWritingActivity activity;

    SaveProgressNotesClickListener3(Doctors_Uhid_IP_ProgressNotesWritingActivity doctors_uhid_ip_progressNotesWritingActivity) {
        activity = doctors_uhid_ip_progressNotesWritingActivity;
    }

    public void onClick(View view) {
        // The dialog is closed first, so it is already gone if building the URL throws.
        Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.dismiss();
        try {
            // Parses to 1 and widens to int, so LocId is always 1, just as FacId is always 3 and
            // NoteID always 0.
            int locId = Byte.parseByte("1");
            // Integer.parseInt needs each id to be a decimal integer string. Any other value
            // throws NumberFormatException, which the catch below does not handle, so onClick ends
            // there.
            Log.d("url", (new StringBuilder())
                .append(activity.baseUrl)
                .append("SaveProgressNotes?NoteID=0&LocId=")
                .append(locId)
                .append("&FacId=3&RegId=")
                .append(Integer.parseInt(activity.regId))
                .append("&EncId=")
                .append(Integer.parseInt(activity.encId))
                .append("&DrId=")
                .append(Integer.parseInt(activity.doctorId))
                .append("&UsrId=")
                .append(Integer.parseInt(activity.userId))
                .append("&ProvId=")
                .append(Integer.parseInt(activity.doctorId))
                .append("&ChDt=")
                .append(URLEncoder.encode(activity.dateTime, "UTF-8"))
                .append("&pRtnVal=0").toString());
            SaveNotesTask savenotestask = new SaveNotesTask(activity, null);
            String urls[] = new String[1];
            // Parsing normalises the ids, so an encId of "0045" is sent as EncId=45, while regId
            // goes in unchanged. Notes and the date are URL-encoded, so spaces, & or = in them
            // stay inside their own parameters.
            urls[0] = (new StringBuilder())
                .append(activity.baseUrl)
                .append("SaveProgressNotes?NoteID=0&LocId=")
                .append(locId)
                .append("&FacId=3&RegId=")
                .append(activity.regId)
                .append("&EncId=")
                .append(Integer.parseInt(activity.encId))
                .append("&DrId=")
                .append(Integer.parseInt(activity.doctorId))
                .append("&Notes=")
                .append(URLEncoder.encode(activity.notes, "UTF-8"))
                .append("&UsrId=")
                .append(Integer.parseInt(activity.userId))
                .append("&ProvId=")
                .append(Integer.parseInt(activity.doctorId))
                .append("&ChDt=")
                .append(URLEncoder.encode(activity.dateTime, "UTF-8"))
                .append("&pRtnVal=0").toString();
            savenotestask.execute(urls);
        }
        catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }
    }
}
