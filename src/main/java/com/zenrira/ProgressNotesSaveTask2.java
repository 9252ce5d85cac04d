/*
 * Refreshes the token in two steps that share the response field. doInBackground POSTs with the
 * helper's current Authorization header and keeps the reply body. onPostExecute parses
 * authorisation.token, saves it and sets "spSudahLogin". It may then rebuild the SaveProgressNotes
 * URL from the activity's fields and pass it to NotesSaveTask.
 */
package com.zenrira;

import android.os.AsyncTask;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the token, stores it under "spToken", and when notesText is "s" sends the
 * save-progress-notes request again.
 */
class ProgressNotesSaveTask2 extends AsyncTask<String, String, String> {
    String token = "";
    String response;
    final OPMgmt_ProgressNotesWritingActivity activity;

    ProgressNotesSaveTask2(OPMgmt_ProgressNotesWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection nc = (HttpURLConnection) new URL(activity.helper.getBaseUrl() + "refresh").openConnection();
            nc.setDoOutput(true);
            nc.setUseCaches(false);
            nc.setConnectTimeout(10000);
            nc.setReadTimeout(10000);
            nc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            nc.setRequestProperty("Accept", "application/json; charset=UTF-8");
            nc.setRequestMethod("POST");
            nc.setRequestProperty("Authorization", activity.helper.getAuthorization());
            nc.connect();
            // The status is not checked. An error status makes getInputStream throw, leaving
            // response null, so onPostExecute stops at once.
            nc.getResponseCode();
            response = OPMgmt_ProgressNotesWritingActivity.readStream(activity, nc.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (response == null) {
            return;
        }
        try {
            // A body without authorisation.token returns from the catch, so nothing is saved and
            // no notes are sent.
            token = new JSONObject(response).getJSONObject("authorisation").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.helper, "spToken");
        activity.helper.putBoolean("spSudahLogin", true);
        if (activity.notesText.equals("s")) {
            try {
                // encId, doctorId and userId pass through Integer.parseInt, so each must be a
                // decimal integer. Otherwise NumberFormatException escapes, because only
                // UnsupportedEncodingException is caught. For example, "0042" is sent as 42. regId
                // is appended unparsed, and doctorId fills both DrId and ProvId. LocId and FacId
                // are fixed, and notes and currentDateTime are URL-encoded.
                new NotesSaveTask(activity, null).execute(activity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=1&FacId=3&RegId="
                        + activity.regId + "&EncId=" + Integer.parseInt(activity.encId)
                        + "&DrId=" + Integer.parseInt(activity.doctorId)
                        + "&Notes=" + URLEncoder.encode(activity.notes, "UTF-8")
                        + "&UsrId=" + Integer.parseInt(activity.userId)
                        + "&ProvId=" + Integer.parseInt(activity.doctorId)
                        + "&ChDt=" + URLEncoder.encode(activity.currentDateTime, "UTF-8") + "&pRtnVal=0");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
