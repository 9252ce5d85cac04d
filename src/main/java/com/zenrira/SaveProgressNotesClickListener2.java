/*
 * On click, closes the activity's static dialog, then starts SaveProgressNotesTask2 with a
 * SaveProgressNotes URL built from the activity's ids, the blank note text and the timestamp.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveProgressNotesClickListener2 implements View.OnClickListener {
    final Doctors_NameSearch_IP_ProgressNotesWritingActivity activity;

    SaveProgressNotesClickListener2(Doctors_NameSearch_IP_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Doctors_NameSearch_IP_ProgressNotesWritingActivity.dialog.dismiss();

        try
        {
            // encId, doctorId and userId, and regId in this log line, must be decimal integer
            // strings. Otherwise Integer.parseInt throws an uncaught NumberFormatException, and
            // because this line runs first, no request starts.
            Log.d("url",activity.baseUrl+"SaveProgressNotes?NoteID=0&LocId="+Byte.parseByte("1")+"&FacId=3&RegId="+Integer.parseInt(activity.regId)+"&EncId="+Integer.parseInt(activity.encId)+"&DrId="+Integer.parseInt(activity.doctorId)+"&UsrId="+Integer.parseInt(activity.userId)+"&ProvId="+Integer.parseInt(activity.doctorId)+"&ChDt="+activity.timestamp+"&pRtnVal=0");
            // Notes and ChDt are URL-encoded as UTF-8, so "a b" becomes "a+b"; regId goes in as
            // the raw string.
            new SaveProgressNotesTask2(activity).execute(activity.baseUrl+"SaveProgressNotes?NoteID=0&LocId="+Byte.parseByte("1")+"&FacId=3&RegId="+activity.regId+"&EncId="+Integer.parseInt(activity.encId)+"&DrId="+Integer.parseInt(activity.doctorId)+"&Notes="+URLEncoder.encode(activity.blank, "UTF-8")+"&UsrId="+Integer.parseInt(activity.userId)+"&ProvId="+Integer.parseInt(activity.doctorId)+"&ChDt="+URLEncoder.encode(activity.timestamp, "UTF-8")+"&pRtnVal=0");
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch only satisfies the checked
            // exception.
            e.printStackTrace();
        }
    }

}
