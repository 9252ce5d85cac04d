/*
 * Runs for the inpatient listing screen. doInBackground ignores its URL argument, builds the
 * address from the session's base URL and sends the current authorization header. onPostExecute
 * parses the body kept in the response field, saves the bearer token and the login flag in the
 * session, and starts one of four follow-up tasks chosen by activity.pendingRequest. For "ds" or
 * "m" the activity's selected encounter, registration and user ids must already be set.
 */
package com.zenrira;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the session's "refresh" endpoint, stores the returned token, then restarts the request
 * that pendingRequest names.
 */
class TokenRefreshTask10 extends AsyncTask<String, Void, String> {

    //Refreshing Token

    String response, token = "";
    final IpPatientListingActivity activity;

    TokenRefreshTask10(IpPatientListingActivity activity){
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String[] urls) {

        try {
            //Getting New Token//
            URL url = new URL(activity.session.getBaseUrl()+"refresh");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connect and read each give up after 10 seconds, which ends in the IOException
            // handler with response still null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            conn.setRequestProperty("Accept","application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", activity.session.getAuthorization());
            conn.connect();
            // The status is read but not kept; an error status makes getInputStream throw, which
            // also leaves response null.
            conn.getResponseCode();
            response = IpPatientListingActivity.readResponseBody(activity, conn.getInputStream());
            System.out.print(response);

        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result travels through the response field, so this null is not used.
        return null;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // Expects a body shaped like {"authorisation":{"token":"..."}}; a JSONException is
            // logged and ends the task.
            JSONObject token_json_object = new JSONObject(response == null ? "" : response);
            token_json_object = token_json_object.getJSONObject("authorisation");
            token = token_json_object.getString("token");
            System.out.print(token);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Runs only if parsing succeeded; the stored value is "Bearer " plus the parsed token.
        activity.session.putString("spToken", "Bearer "+token);
        activity.session.putBoolean("spSudahLogin", true);

        // pendingRequest must not be null; values other than d, i, ds and m start no follow-up
        // request.
        if(activity.pendingRequest.equals("d")) {
            //loading ip patient list starts
            try {
                IpPatientListTask fetchTask = new IpPatientListTask(activity);
                // For "d" the inpatient list is reloaded for activity.doctorId; e.g. a doctorId of
                // "D 1" is sent as Doctorid=D+1.
                fetchTask.execute(activity.serviceUrl + "LoadIPPatientsList?Doctorid=" + URLEncoder.encode(activity.doctorId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if(activity.pendingRequest.equals("i")){
            try{
                // For "i" the radio buttons switch to the speciality choice before the speciality
                // list loads, so the checked button matches the list shown; this branch catches
                // any exception.
                activity.myPatientsRadio.setChecked(false);
                activity.mySpecialityRadio.setChecked(true);
                IpPatientListTask2 fetchTask = new IpPatientListTask2(activity);
                fetchTask.execute(activity.serviceUrl + "LoadSpecPatientsList?Doctorid=" + URLEncoder.encode(activity.doctorId, "UTF-8"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(activity.pendingRequest.equals("ds")){
            try{

                // For "ds" the discharge confirmation goes out with fixed LocId 1, FacilityId 3
                // and EncStatusId 764; e.g. ids "42", "7" and "5" give
                // EncId=42&LocId=1&FacilityId=3&RegId=7&EncStatusId=764&PUsrid=5. A
                // NumberFormatException from parseInt is not caught by this branch's handler and
                // leaves onPostExecute.
                PatientListingStatusTask confirmTask = new PatientListingStatusTask(activity, null);
                // selectedEncId, selectedRegId and userId must hold decimal integers, since parseInt
                // turns "42" into 42 and throws for anything else.
                confirmTask.execute(activity.serviceUrl + "DischargeConfrmation?EncId=" + Integer.parseInt(URLEncoder.encode(activity.selectedEncId, "UTF-8"))
                        + "&LocId=" + 1 + "&FacilityId=" + 3 + "&RegId=" + Integer.parseInt(URLEncoder.encode(activity.selectedRegId, "UTF-8")) + "&EncStatusId=" + 764 + "&PUsrid=" + Integer.parseInt(URLEncoder.encode(activity.userId, "UTF-8")));

            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }else if(activity.pendingRequest.equals("m")){
            try {

                // For "m" the same ids go to MarkForDischarge with EncStatusId 183 instead of 764,
                // and a non-numeric id likewise escapes this branch's handler.
                PatientListingRefreshTask refreshTask =  new PatientListingRefreshTask(activity, null);
                refreshTask.execute(activity.serviceUrl + "MarkForDischarge?EncId=" + Integer.parseInt(URLEncoder.encode(activity.selectedEncId, "UTF-8"))
                        + "&LocId=" + 1 + "&FacilityId=" + 3 + "&RegId=" + Integer.parseInt(URLEncoder.encode(activity.selectedRegId, "UTF-8")) + "&EncStatusId=" + 183 + "&PUsrid=" + Integer.parseInt(URLEncoder.encode(activity.userId, "UTF-8")));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
