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
 * Posts to the service's "refresh" endpoint using the current Authorization header. It saves the
 * returned token as "Bearer " plus the token under "spToken". When pendingRequest is "d", it then
 * starts the referral list fetch.
 */
class ReferralTokenRefreshTask extends AsyncTask<String,Void,String> {
final ReplyToReferralListing activity;

ReferralTokenRefreshTask(ReplyToReferralListing activity) {
        this.activity=activity;
        }
String token="";
String response;

@Override
protected String doInBackground(String... params) {
        try {
        // params are ignored. The URL is the stored service URL with "refresh" appended.
        URL url=new URL(activity.notesService.getBaseUrl()+"refresh");
        HttpURLConnection con=(HttpURLConnection)url.openConnection();
        con.setDoOutput(true);
            con.setUseCaches(false);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setRequestProperty("Authorization", activity.notesService.getAuthorization());
            // The POST carries headers only and writes no body.
            con.connect();
            int i=con.getResponseCode();
            // The body is read whatever the status code. An error status makes getInputStream
            // throw, which leaves response null.
            response=ReplyToReferralListing.readResponse(activity,con.getInputStream());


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
        if(response==null) {
                return;
        }
        try {
                object=new JSONObject(response);
                JSONObject jobPer=object.getJSONObject("authorisation");
                // Expects {"authorisation":{"token":...}}. On a JSON error, nothing is saved.
                token=jobPer.getString("token");
        } catch (JSONException e) {
        e.printStackTrace();
        return;
        }

                ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "),token,activity.notesService,"spToken");
                // The login flag is set to true once a token was parsed.
                activity.notesService.putBoolean("spSudahLogin",true);
                // Only "d" triggers the listing fetch. Any other value ends the task after the
                // token is saved.
                if(activity.pendingRequest.equals("d")) {
                try {

                        Log.d("DoctorID", activity.doctorId);
                        //Map the serviceUrl, encId and doctorId into GET Request to fetch the referral notes list
                        Log.d("encid", URLEncoder.encode(activity.encId,"UTF-8"));
                        ReferralListingTask listingTask=new ReferralListingTask(activity);
                        // encId and doctorId are URL-encoded into the query, e.g. "A B" becomes
                        // "A+B".
                        listingTask.execute(activity.serviceUrl + "ReferralNotesListMethod?EncId=" + URLEncoder.encode(activity.encId,"UTF-8")+"&DoctId="+URLEncoder.encode(activity.doctorId,"UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    Log.d("Test","2");
                e.printStackTrace();
        }
        }


        }
        }
