/*
 * Looks up an employee record over HTTP and, if it matches what the user entered, starts device
 * registration. doInBackground sends a request with the activity's Authorization header to the URL
 * given as the first argument and keeps the status code and body in fields, returning null.
 * onPostExecute, on the UI thread, reads those fields: a body is parsed and its "EmpDetails"
 * entries copied into the activity, then checked against the entered employee number, mobile and
 * PIN. A missing body with status 401, 403 or 500 instead starts a token refresh via
 * RefreshTokenTask8.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeLookupTask extends AsyncTask {
    /**
     * Written by doInBackground and read in onPostExecute; stays 0 if the connection fails before
     * a status arrives.
     */
    int responseCode = 0;
    /**
     * Stays null when any IOException occurs, which sends onPostExecute down its else branch.
     */
    String response;

    final MainActivity activity;

    public EmployeeLookupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            // Only objects[0] is used; it must be a full URL string, otherwise
            // MalformedURLException is caught and logged.
            URL url = new URL((String) objects[0]);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestProperty("Authorization", activity.urlHelper.getAuthorization());


            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", String.valueOf("HttpOk"));


                // The body is read whatever the status; for an error status getInputStream throws
                // IOException, so response stays null.
                InputStream inputStream = connection.getInputStream();

                response = MainActivity.readStream(activity, inputStream);

                Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {

        // o is the null returned by doInBackground, so the work below relies only on the response
        // and responseCode fields.
        String s = (String) o;

        super.onPostExecute(s);

        if (response != null) {
            Log.d("Result", response);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray parentArray = null;

            try {
                // A body that is not JSON, or lacks "EmpDetails", leaves parentArray null and ends
                // in the "Invalid User" toast.
                parentArray = jsonObject == null ? null : jsonObject.getJSONArray("EmpDetails");
                Log.d("ParentArray", String.valueOf(parentArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                // An empty array is caught by its text form "[]"; it still passes the null check,
                // so the loop runs zero times and the comparisons below see whatever the record
                // fields already held.
                if (String.valueOf(parentArray).equals("[]")) {

                    Log.d("Test", "0");
                    Toast.makeText(activity, "Sorry, Invalid User", Toast.LENGTH_LONG).show();
                }
                if (parentArray == null){
                    Log.d("Test", "4");
                    Toast.makeText(activity, "Sorry, Invalid User", Toast.LENGTH_LONG).show();
                }
                else {

                    // Each entry overwrites the same activity fields, so with several entries the
                    // last one wins.
                    for (int i = 0; i < parentArray.length(); i++) {

                        JSONObject Obj = parentArray.getJSONObject(i);


                        activity.recordEmployeeNo = Obj.getString("EMPNO");
                        activity.recordMobile = Obj.getString("EMPMOB");
                        activity.employeeName = Obj.getString("EMPNAME");
                        activity.doctorId = Obj.getString("EMPID");
                        activity.userId = Obj.getString("USERID");
                        activity.departmentId = Obj.getString("EMPDEPTID");
                        activity.departmentName = Obj.getString("EMPDEPTNAME");
                        activity.specialtyId = Obj.getString("EMPSPECID");
                        activity.specialtyName = Obj.getString("EMPSPECNAME");
                        activity.employeeTypeId = Obj.getString("EMPTYPEID");
                        activity.employeeTypeName = Obj.getString("EMPTYPENAME");
                        activity.appUserId = Obj.getString("APPUSERID");
                        activity.appId = Obj.getString("APPID");
                        activity.credentialAppName = Obj.getString("APPNAME");
                        activity.moduleId = Obj.getString("APPMODULEID");
                        activity.appModuleName = Obj.getString("APPMODULENAME");
                        activity.appUserRights = Obj.getString("APPUSERRIGHTS");
                        activity.functionId = Obj.getString("FUNCTIONID");
                        activity.functionName = Obj.getString("FUNCTIONNAME");

                    }

                    // The two mismatch checks are independent, so both toasts can show for one
                    // response.
                    if (!activity.employeeId.equals(activity.recordEmployeeNo)) {
                        Log.d("Test", "0");
                        Toast.makeText(activity, "Sorry, Employee number does not match records", Toast.LENGTH_LONG).show();
                    }

                    if (!activity.mobile.equals(activity.recordMobile)) {
                        Log.d("Test", "1");
                        Toast.makeText(activity, "Sorry,Mobile number does not match records", Toast.LENGTH_LONG).show();
                    }

                    // Registration proceeds only when employee number and mobile match the record
                    // and the two PIN entries are equal; a PIN mismatch shows no message here.
                    if ((activity.employeeId.equals(activity.recordEmployeeNo)) &&
                            (activity.mobile.equals(activity.recordMobile)) && (activity.pin.equals(activity.confirmPin))) {

                        Log.d("Test", activity.appUserRights);

                        try {
                            activity.generatedCode = activity.generateCode();

                            activity.deviceCode = String.valueOf(activity.generatedCode);

                            HospitalRegistrationTask hospitalRegistrationTask = new HospitalRegistrationTask(activity, null);
                            // The PIN goes through Integer.parseInt, so it must be digits only and
                            // leading zeros are dropped: "0123" is sent as PinNo=123. A
                            // non-numeric PIN throws NumberFormatException, which the catch below
                            // logs, and no request is made.
                            hospitalRegistrationTask.execute(
                                    activity.baseUrl + "NewUserRegistration?EmpNo=" + URLEncoder.encode(activity.employeeId, "UTF-8") + "&MobNo=" + URLEncoder.encode(activity.mobile, "UTF-8") + "&DeviceId=" +
                                            URLEncoder.encode(activity.deviceCode, "UTF-8") + "&PinNo=" + Integer.parseInt(URLEncoder.encode(activity.pin, "UTF-8"))  + "&pRtnVal=" +  0);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            // The request was rejected: fetch a fresh token
            if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
                // Marker left on the activity before the refresh task, which is built with the
                // same activity, is started.
                activity.pendingRequest = "d";
                RefreshTokenTask8 refreshTokenTask8 = new RefreshTokenTask8(activity);
                // The refresh URL comes from ViewUtils.buildUrl given urlHelper and "refresh".
                refreshTokenTask8.execute(new String[]{ViewUtils.buildUrl(activity.urlHelper, new StringBuilder(), "refresh")});
            }
        }
    }
}
