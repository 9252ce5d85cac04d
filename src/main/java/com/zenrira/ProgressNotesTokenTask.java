package com.zenrira;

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
 * Refreshes the token through the helper's "refresh" endpoint. When pendingRequest is "d", it then fetches
 * the progress notes.
 */
class ProgressNotesTokenTask extends AsyncTask<String,Void,String> {//AsyncTask class to get the secure token from the server
final Doctors_NameSearch_IP_ProgressNotesActivity activity;

ProgressNotesTokenTask(Doctors_NameSearch_IP_ProgressNotesActivity activity) {
            this.activity=activity;
            }
String token="";
String response;

@Override
protected String doInBackground(String... params) {
            try {
            // params are ignored. The URL is the helper's service URL with "refresh" appended.
            URL url=new URL(activity.helper.getBaseUrl()+"refresh");
            HttpURLConnection con=(HttpURLConnection)url.openConnection();
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setRequestProperty("Authorization", activity.helper.getAuthorization());
            // Only headers are sent. The POST has no body.
            con.connect();
            int i=con.getResponseCode();
            // Read regardless of the status code. An error status throws here, and response stays
            // null.
            response=Doctors_NameSearch_IP_ProgressNotesActivity.readStream(activity, con.getInputStream());


            } catch (MalformedURLException e) {
            e.printStackTrace();
            } catch (IOException e) {
            e.printStackTrace();
            }

            return null;
            }





@Override
protected void onPostExecute(String result) {
            super.onPostExecute(result);

            JSONObject object;
            try {
            object=new JSONObject(response == null ? "" : response);
            JSONObject jobPer=object.getJSONObject("authorisation");
            // Expects {"authorisation":{"token":...}}. If parsing fails, nothing is stored and
            // nothing is resent.
            token=jobPer.getString("token");
            } catch (JSONException e) {
            e.printStackTrace();
            return;
            }

            //Stores the new token upon receiving it
            ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "),token,activity.helper,"spToken");
            //Login Flag is set
            activity.helper.putBoolean("spSudahLogin",true);
            // The notes are fetched only for "d". Otherwise nothing follows the token save.
            if(activity.pendingRequest.equals("d")) {
            try {

            Log.d("DoctorID", activity.doctorId);
            //Map the baseUrl and encId into GET Request to fetch the progress notes
            ProgressNotesFetchTask3 fetchTask=new ProgressNotesFetchTask3(activity);
            // encId is URL-encoded before being put into the query string. doctorId is only
            // logged.
            fetchTask.execute(activity.baseUrl + "ProgressNotes?EncId=" + URLEncoder.encode(activity.encId,"UTF-8"));

            } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
            }
            }


            }
            }
