/*
 * Runs after a failed save. doInBackground POSTs to the session base URL plus "refresh" with the
 * current Authorization header and keeps the body. onPostExecute parses the token and saves it,
 * then rebuilds the SaveProgressNotes URL from the writing activity's fields and starts a new
 * SaveNotesTask. Because SaveNotesTask starts this task again on another 401, 403 or 500, the two
 * can take turns more than once.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets a new auth token after a save failed with 401/403/500, stores it, and repeats the save when
 * pendingRequest is "h".
 */
class SessionRefreshSaveTask extends AsyncTask{
    final Ward_ProgressNotesWritingActivity writingActivity;
    String responseBody;
    String token = "";

    SessionRefreshSaveTask(final Ward_ProgressNotesWritingActivity activity) {
        this.writingActivity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        HttpURLConnection conn = null;
        URL url;
        try {

            url = new URL(this.writingActivity.sessionHelper.getBaseUrl()+"refresh");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");


            conn.setRequestProperty("Authorization",this.writingActivity.sessionHelper.getAuthorization());
            conn.connect();

            int responseCode=conn.getResponseCode();





            // An error status makes getInputStream throw, so responseBody stays null and the parse
            // below fails.
            responseBody = Ward_ProgressNotesWritingActivity.readStream(this.writingActivity,conn.getInputStream());




        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        JSONObject jsonObject;
        try {
            // A null body is replaced by "", which the JSONObject constructor rejects, so the
            // JSONException path returns without saving or retrying.
            jsonObject = new JSONObject(responseBody == null ? "" : responseBody);
            // If parsing fails, the catch returns before anything is saved.
            token=jsonObject.getJSONObject("authorisation").getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        // Example: token xyz is saved under "spToken" as "Bearer xyz" through sessionHelper.
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, this.writingActivity.sessionHelper, "spToken");
        // The login flag is set only when a new token was parsed.
        this.writingActivity.sessionHelper.putBoolean("spSudahLogin", true);
        // Retry the save that failed with the old token
        if (this.writingActivity.pendingRequest.equals("h")) {
            try {
                // Logs the request without the notes text; RegId is parsed here with
                // Integer.parseInt, so a non-numeric regId throws NumberFormatException before the
                // save starts.
                Log.d("url", this.writingActivity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=3&RegId=" + Integer.parseInt(this.writingActivity.regId) + "&EncId=" + Integer.parseInt(this.writingActivity.encId) + "&DrId=" + Integer.parseInt(this.writingActivity.doctorId) + "&UsrId=" + Integer.parseInt(this.writingActivity.userId) + "&ProvId=" + Integer.parseInt(this.writingActivity.doctorId) + "&ChDt=" + URLEncoder.encode(this.writingActivity.changeDate, "UTF-8") + "&pRtnVal=0");
                // The notes text and change date are URL-encoded with UTF-8 and the numeric ids go
                // through Integer.parseInt, so the retry sends the same fields as
                // ConfirmSaveClickListener sends for the first save.
                new SaveNotesTask(writingActivity, null).execute(this.writingActivity.baseUrl + "SaveProgressNotes?NoteID=0&LocId=" + Byte.parseByte("1") + "&FacId=" + this.writingActivity.hospitalId + "&RegId=" + this.writingActivity.regId + "&EncId=" + Integer.parseInt(this.writingActivity.encId) + "&DrId=" + Integer.parseInt(this.writingActivity.doctorId) + "&Notes=" + URLEncoder.encode(this.writingActivity.notesText, "UTF-8") + "&UsrId=" + Integer.parseInt(this.writingActivity.userId) + "&ProvId=" + Integer.parseInt(this.writingActivity.doctorId) + "&ChDt=" + URLEncoder.encode(this.writingActivity.changeDate, "UTF-8") + "&pRtnVal=0");
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
