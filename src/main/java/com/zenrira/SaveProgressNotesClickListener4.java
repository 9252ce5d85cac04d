/*
 * Closes the activity's dialog and starts a NotesSaveTask that sends a progress note to the
 * SaveProgressNotes endpoint. The ids, note text and change time come from fields of
 * OPMgmt_ProgressNotesWritingActivity, which must be set before the click.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SaveProgressNotesClickListener4 implements OnClickListener {

	final OPMgmt_ProgressNotesWritingActivity activity;

	SaveProgressNotesClickListener4(OPMgmt_ProgressNotesWritingActivity oPMgmt_ProgressNotesWritingActivity) {
		activity = oPMgmt_ProgressNotesWritingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		try {
			// This URL is built only for the log and leaves out the notes. LocId is
			// Byte.parseByte("1"), which is 1. regId, encId, doctorId and userId must be decimal
			// integers; otherwise parseInt throws NumberFormatException, which is not caught.
			String url = activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId="
					+ (int) Byte.parseByte("1")
					+ "&FacId=3"
					+ "&RegId="
					+ Integer.parseInt(activity.regId)
					+ "&EncId="
					+ Integer.parseInt(activity.encId)
					+ "&DrId="
					+ Integer.parseInt(activity.doctorId)
					+ "&UsrId="
					+ Integer.parseInt(activity.userId)
					+ "&ProvId="
					+ Integer.parseInt(activity.doctorId)
					+ "&ChDt="
					+ URLEncoder.encode(activity.currentDateTime, "UTF-8") + "&pRtnVal=0";
			Log.d("url", url);
			NotesSaveTask notesSaveTask = new NotesSaveTask(activity, null);
			// This URL adds the URL-encoded Notes and sends RegId as raw text. doctorId fills both
			// DrId and ProvId.
			String urlforServer = activity.baseUrl+ "SaveProgressNotes?NoteID=0&LocId="
					+ (int) Byte.parseByte("1")
					+ "&FacId=3"
					+ "&RegId="
					+ activity.regId
					+ "&EncId="
					+ Integer.parseInt(activity.encId)
					+ "&DrId="
					+ Integer.parseInt(activity.doctorId)
					+ "&Notes="
					+ URLEncoder.encode(activity.notes, "UTF-8")
					+ "&UsrId="
					+ Integer.parseInt(activity.userId)
					+ "&ProvId="
					+ Integer.parseInt(activity.doctorId)
					+ "&ChDt="
					+ URLEncoder.encode(activity.currentDateTime, "UTF-8") + "&pRtnVal=0";
			notesSaveTask.execute(urlforServer);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
}
