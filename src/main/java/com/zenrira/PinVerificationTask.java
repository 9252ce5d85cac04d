/*
 * Verifies a PIN against the server and routes the user from the result. onPostExecute takes one
 * path. A 401, 403 or 500 starts a token refresh. When no body arrived, the user returns to
 * MainActivity. An empty UserCredential list gives an invalid-PIN toast and closes the screen.
 * Otherwise it copies the credential fields onto the activity, resolves the hospital config for
 * the PIN and posts a login record through PostJsonTask.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import data.config.ConfigLoader;

import com.zenrira.model.ApiConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the entered PIN with the server. The status code goes into activity.responseCode and the
 * body into response, and onPostExecute reads both.
 */
public class PinVerificationTask extends AsyncTask<String, Void, String> {
    /**
     * The PIN screen supplies the auth header, the entered PIN and the views. The task writes the
     * employee and app fields back into it.
     */
    final PinVerificationActivity activity;
    /**
     * Null unless the server answered 200 and the body was read.
     */
    String response;

    protected String doInBackground(String... urls) {
        URL url = null;
        try {
            url = new URL(urls[0]);
            Log.d("Url", String.valueOf(urls[0]));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // activity.sessionHelper supplies the Authorization header. getResponseCode sends the
            // request and blocks until the status arrives.
            conn.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            activity.responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(activity.responseCode));

            // Only a 200 body is read. Any other status leaves response null, which onPostExecute
            // treats as no data: a 404, for example, sends the user to MainActivity.
            if(activity.responseCode == HttpURLConnection.HTTP_OK){
                Log.d("Inside_if()", "Test");
                // Fetch the content as a String
                InputStream in = conn.getInputStream();
                response = activity.readStream(activity, in);
                Log.v("CatalogClient", "Response received");
            }
        } catch (MalformedURLException e) {
            Log.d("Test1", String.valueOf(e));
        } catch (IOException e) {

            Log.d("Test2", String.valueOf(e));
        }

        // The result is always null, and onPostExecute works from response and
        // activity.responseCode.
        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // 401, 403 and 500 start a token refresh, which repeats this check.
        if (activity.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || activity.responseCode == HttpURLConnection.HTTP_FORBIDDEN || activity.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pinEmpty3 = "d";
            new TokenRefreshTask12(activity).execute("https://portal.example/refresh");
            return;

        }

        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        if (response != null) {
            Log.d("Result", "Response received");

            // Parse the response
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJSONArray("UserCredential");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // JSONArray prints an empty array as "[]". An empty, missing or unreadable
                // UserCredential list means the PIN matched nothing: a toast is shown and the
                // screen closes.
                if (jsonArray == null || String.valueOf(jsonArray).equals("[]")) {
                    Log.d("Test", "0");


                    activity.progressDialog.cancel();

                    Toast.makeText(activity.getApplicationContext(),
                            "Invalid pin number", Toast.LENGTH_LONG).show();
                    activity.finish();




                } else {
                    activity.progressDialog.cancel();

                    // Each credential row overwrites the same activity fields, so with several
                    // rows the last row's values are kept. spTypeid is saved to sessionHelper for
                    // each row.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject e = jsonArray.getJSONObject(k);
                        activity.employeeNo = e.getString("EMPNO");
                        activity.employeeMobile = e.getString("EMPMOB");
                        activity.employeeName = e.getString("EMPNAME");
                        activity.employeeId = e.getString("EMPID");
                        activity.userId = e.getString("HISUSERID");
                        activity.departmentId = e.getString("EMPDEPTID");
                        activity.departmentName = e.getString("EMPDEPTNAME");
                        activity.specialtyId = e.getString("EMPSPECID");
                        activity.specialtyName = e.getString("EMPSPECNAME");
                        activity.employeeTypeId = e.getString("EMPTYPEID");
                        activity.sessionHelper.putString("spTypeid", activity.employeeTypeId);
                        activity.employeeTypeName = e.getString("EMPTYPENAME");
                        activity.appUserId = e.getString("APPUSERID");
                        activity.appId = e.getString("APPID");
                        activity.pinNo = e.getString("PINNO");
                        activity.credentialAppName = e.getString("APPNAME");
                        activity.appModuleId = e.getString("APPMODULEID");
                        activity.appModuleName= e.getString("APPMODULENAME");
                        activity.appUserRights = e.getString("APPUSERRIGHTS");

                    }

                    // A role counts as defined unless APPUSERRIGHTS reads as the text "null". In
                    // that case the role message is shown and the screen stays open.
                    if (!activity.appUserRights.equals("null")) {


                        // Linking the Server Url
                        if (activity.enteredPin.equals(activity.pinNo)) {
                            // findConfig is checked before getConfigs, and an empty config list
                            // leaves hospitalCode and hospitalId unchanged.
                            if (ConfigLoader.findConfig(activity, activity.enteredPin) != null) {
                                ArrayList<ApiConfig> serverUrls = ConfigLoader.getConfigs(activity, activity.enteredPin);
                                if (serverUrls.size()!= 0) {
                                    // With several configs for the same key, the last one's hospital
                                    // code and id are kept.
                                    for (int l = 0; l < serverUrls.size(); l++) {
                                        activity.hospitalCode = serverUrls.get(l).getHospitalName();
                                        activity.hospitalId = serverUrls.get(l).getHospitalId();
                                    }
                                }
                            }
                            try {
                                activity.progressDialog.cancel();


                                new PostJsonTask(activity,null).
                                        execute(activity.baseUrl+"UserLogInfo?UserId="
                                                +Integer.parseInt(URLEncoder.encode(activity.appUserId,"UTF-8"))+"&Appid="
                                                +Integer.parseInt(URLEncoder.encode(activity.appId,"UTF-8"))+"&MobNo="
                                                +URLEncoder.encode(activity.employeeMobile,"UTF-8")+"&LogInOutTime="
                                                +URLEncoder.encode(activity.pinTimestamp,"UTF-8")+"&InOrOut=I");

                            } catch (UnsupportedEncodingException e2) {
                                        // Every Java platform must support UTF-8, so this branch
                                        // is not expected to run.
                                        e2.printStackTrace();
                            }



                        } else {
                            activity.progressDialog.cancel();
                            Toast.makeText(activity, "Sorry, Invalid Pin Number..Please try again..",
                                    Toast.LENGTH_LONG).show();
                            activity.pin1Field.setText("");
                            activity.pin2Field.setText("");
                            activity.pin3Field.setText("");
                            activity.pin4Field.setText("");
                            activity.pin1Field.requestFocus();



                        }


                    } else {

                        Log.d("Test", "Second");

                        // Each branch that shows a toast cancels the progress dialog first.
                        activity.progressDialog.cancel();

                        Toast.makeText(activity, "Your role has not defined.." +
                                        " Kindly contact IT department for further support(Ext: 5550100)",
                                Toast.LENGTH_LONG).show();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // A null response sends the user to MainActivity, passing deviceId as "Device ID",
            // and closes this screen.
            Intent intent1 = new Intent(activity.getApplicationContext(), MainActivity.class);

            intent1.putExtra("Device ID", activity.deviceId);
            activity.startActivity(intent1);
            // overridePendingTransition follows startActivity directly, so the slide-up animation
            // applies to this launch.
            activity.overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
            activity.finish();

        }
    }

    @SuppressWarnings("unused")
    public PinVerificationTask(PinVerificationActivity activity) {

        super();
        this.activity = activity;
    }


}
