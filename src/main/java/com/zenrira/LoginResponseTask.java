/*
 * Runs the login follow-up request off the main thread and routes the user by employee type.
 * doInBackground sends a GET with the session's Authorization header and leaves the status in
 * responseCode and the body in response; onPostExecute reads those fields, not its result
 * argument. A parsed body yields the distinct EMPTYPEID values, saves them to the session and
 * opens the matching home screen or a chooser, then finishes the PIN activity. A missing body on
 * status 401, 403 or 500 starts a token refresh instead.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseTask extends AsyncTask<String,String,String> {
    /**
     * Stays 0 when the URL or connection fails before a status is read; 0 matches no case in the
     * switch in onPostExecute, so nothing happens then.
     */
    int responseCode = 0;
    /**
     * Null unless the body was read; null selects the refresh branch in onPostExecute.
     */
    String response;
    final PinVerificationActivity activity;
    /**
     * args[0] is the full request URL; the method always returns null because results travel
     * through the fields.
     */
    protected String doInBackground(String... args) {
        try {

            //instantiate our url object
            URL url = new URL(args[0]);

            //instantiate our HttpUrlConnection object using our url
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            //get our response code and store it in responseCode
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode",String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));

            Log.d("ResponseCode","HttpOk");



            // For error statuses such as 401, getInputStream throws IOException, so response stays
            // null while responseCode keeps the status for onPostExecute.
            response = PinVerificationActivity.readStream(activity,connection.getInputStream());
            Log.v("CatalogClient", response);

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
        JSONObject jsonObject = null;
        Activity currentActivity;
        Intent next;



        if (response != null)
        {
            Log.d("Result",response);
            try {
                jsonObject = new JSONObject(response);
                ArrayList<String> usertypes = new ArrayList<String>();
                // getJSONArray throws when EmpDetails is missing or not an array; the catch below
                // then starts nothing and leaves this activity open.
                JSONArray TypeArray = jsonObject.getJSONArray("EmpDetails");

                if(TypeArray!=null)
                {
                    // Collects distinct type ids in first-seen order, for example 1, 7, 1 gives
                    // [1, 7].
                    for (int i=0;i<TypeArray.length();i++){
                        JSONObject jsonObject1 = TypeArray.getJSONObject(i);
                        String currentType = jsonObject1.getString("EMPTYPEID");
                        if(!usertypes.contains(currentType))
                            usertypes.add(currentType);
                    }
                    // Joins with a trailing comma: [1, 7] is stored as "1,7," and an empty list as
                    // an empty string.
                    String typesMerged = "";
                    for(int i =0;i<usertypes.size();i++) {
                        typesMerged += usertypes.get(i) + ",";
                    }
                    activity.sessionHelper.putString("usertypes", typesMerged);
                    // A single type picks the screen: 1 doctors, 7 nurses, 3 MIMS; any other
                    // single value returns without navigating or finishing. Zero or several types
                    // go to ChooseUserActivity.
                    if (usertypes.size()==1) {
                        if(usertypes.get(0).equals("1")) {
                            next = new Intent(activity.getApplicationContext(), FirstActivity_Doctors.class);
                            next.putExtra("FirstName", activity.employeeName);
                            next.putExtra("Employee_ID", activity.employeeNo);
                            next.putExtra("DoctorID", activity.employeeId);
                            next.putExtra("UserID", activity.userId);
                            next.putExtra("AppUserID", activity.appUserId);
                            next.putExtra("Mobile", activity.employeeMobile);
                            activity.startActivity(next);
                            currentActivity = activity;
                        }
                        else if(usertypes.get(0).equals("7")){
                            next = new Intent(activity.getApplicationContext(), FirstActivity_Nurses.class);
                            next.putExtra("FirstName", activity.employeeName);
                            next.putExtra("Employee_ID", activity.employeeNo);
                            next.putExtra("DoctorID", activity.employeeId);
                            next.putExtra("UserID", activity.userId);
                            next.putExtra("AppUserID", activity.appUserId);
                            next.putExtra("Mobile", activity.employeeMobile);
                            activity.startActivity(next);
                            currentActivity = activity;
                        }
                        else if(usertypes.get(0).equals("3")){

                            next = new Intent(activity.getApplicationContext(), FirstActivity_MIMS.class);
                            next.putExtra("FirstName", activity.employeeName);
                            next.putExtra("Employee_ID", activity.employeeNo);
                            next.putExtra("DoctorID", activity.employeeId);
                            next.putExtra("UserID", activity.userId);
                            next.putExtra("AppUserID", activity.appUserId);
                            next.putExtra("Mobile", activity.employeeMobile);
                            activity.startActivity(next);
                            currentActivity = activity;
                        }
                        else
                            return;
                    }

                    else{

                        next = new Intent(activity.getApplicationContext(), ChooseUserActivity.class);
                        next.putExtra("FirstName", activity.employeeName);
                        next.putExtra("Employee_ID", activity.employeeNo);
                        next.putExtra("DoctorID", activity.employeeId);
                        next.putExtra("UserID", activity.userId);
                        next.putExtra("AppUserID", activity.appUserId);
                        next.putExtra("Mobile", activity.employeeMobile);
                        // The chooser also receives the distinct type list under typelist.
                        next.putStringArrayListExtra("typelist",usertypes);
                        activity.startActivity(next);
                        currentActivity = activity;
                    }

                }
                else{
                    Log.d("Test", "4");
                    next = new Intent(activity.getApplicationContext(), MainActivity.class);
                    next.putExtra("Device ID",activity.deviceId);
                    activity.startActivity(next);
                    currentActivity = activity;
                }
                // Every path reaching here has assigned currentActivity, which is the same object
                // as activity; the transition is set right after startActivity.
                currentActivity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);


                // Finishing removes the PIN screen so back navigation does not return to it.
                activity.finish();
            }  catch (JSONException e) {
                e.printStackTrace();

            }

        }
        else
        {
            // Only 401, 403 and 500 trigger a refresh: pinEmpty3 is set to "d" and
            // TokenRefreshTask12 gets a URL built from the session helper and "refresh"; any other
            // status, including 0, ends here.
            switch (responseCode){
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case HttpURLConnection.HTTP_FORBIDDEN:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:

                    activity.pinEmpty3 = "d";
                    new TokenRefreshTask12(activity).execute(ViewUtils.buildUrl(activity.sessionHelper, new StringBuilder(), "refresh"));
                    break;
            }


        }



    }

    /**
     * Holds the PIN activity whose fields supply the header, the intent extras and the device id.
     */
    public LoginResponseTask(PinVerificationActivity activity) {
        this.activity = activity;
    }
}
