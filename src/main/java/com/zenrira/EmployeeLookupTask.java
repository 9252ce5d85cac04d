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

/**
 * Looks up an employee by the URL in urls[0] and, when the record matches the entered data, starts
 * the registration request. Results travel through the response and responseCode fields, not the
 * return value.
 */
public class EmployeeLookupTask extends AsyncTask {
    int responseCode = 0;
    String response;

    final MainActivity activity;

    public EmployeeLookupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            URL url = new URL((String) objects[0]);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestProperty("Authorization", activity.urlHelper.getAuthorizationHeader());


            // Stored before the body is read, so onPostExecute can still choose the token refresh
            // when getInputStream throws and response stays null.
            responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", String.valueOf("HttpOk"));


                // HttpURLConnection throws IOException here for error statuses (400 and up), so
                // response is only set for statuses below that.
                InputStream inputStream = connection.getInputStream();

                response = MainActivity.readStream(activity, inputStream);

                Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always null; onPostExecute reads the fields instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {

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
                // The body is expected as {"EmpDetails":[...]}.
                parentArray = jsonObject == null ? null : jsonObject.getJSONArray("EmpDetails");
                Log.d("ParentArray", String.valueOf(parentArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                // An empty JSONArray prints as "[]", while a null array prints as "null", so this
                // check and the null check below cover different cases.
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
                    // last one wins. An empty array runs this zero times.
                    for (int i = 0; i < parentArray.length(); i++) {

                        JSONObject Obj = parentArray.getJSONObject(i);


                        activity.sessionId = Obj.getString("EMPNO");
                        activity.deviceId = Obj.getString("EMPMOB");
                        activity.appVersion = Obj.getString("EMPNAME");
                        activity.language = Obj.getString("EMPID");
                        activity.region = Obj.getString("USERID");
                        activity.timezone = Obj.getString("EMPDEPTID");
                        activity.locale = Obj.getString("EMPDEPTNAME");
                        activity.label = Obj.getString("EMPSPECID");
                        activity.referrer = Obj.getString("EMPSPECNAME");
                        activity.message = Obj.getString("EMPTYPEID");
                        activity.note = Obj.getString("EMPTYPENAME");
                        activity.option = Obj.getString("APPUSERID");
                        activity.prompt = Obj.getString("APPID");
                        activity.query = Obj.getString("APPNAME");
                        activity.moduleId = Obj.getString("APPMODULEID");
                        activity.title = Obj.getString("APPMODULENAME");
                        activity.subtitle = Obj.getString("APPUSERRIGHTS");
                        activity.userName = Obj.getString("FUNCTIONID");
                        activity.password = Obj.getString("FUNCTIONNAME");

                    }

                    // Compared against EMPNO and EMPMOB as copied above. A mismatch only shows a
                    // toast; the registration condition below checks both again.
                    if (!activity.employeeId.equals(activity.sessionId)) {
                        Log.d("Test", "0");
                        Toast.makeText(activity, "Sorry, Employee number does not match records", Toast.LENGTH_LONG).show();
                    }

                    if (!activity.mobile.equals(activity.deviceId)) {
                        Log.d("Test", "1");
                        Toast.makeText(activity, "Sorry,Mobile number does not match records", Toast.LENGTH_LONG).show();
                    }

                    // Registration needs both matches plus pin equal to confirmPin. A pin mismatch
                    // shows no message here.
                    if ((activity.employeeId.equals(activity.sessionId)) &&
                            (activity.mobile.equals(activity.deviceId)) && (activity.pin.equals(activity.confirmPin))) {

                        Log.d("Test", activity.subtitle);

                        try {
                            activity.spareCount = activity.generateCode();

                            activity.hospitalCode = String.valueOf(activity.spareCount);

                            HospitalRegistrationTask hospitalRegistrationTask = new HospitalRegistrationTask(activity, null);
                            // pin must parse as an int, or NumberFormatException reaches the catch
                            // below and no request is sent. Parsing drops leading zeros, so "0123"
                            // is sent as 123.
                            hospitalRegistrationTask.execute(
                                    activity.baseUrl + "NewUserRegistration?EmpNo=" + URLEncoder.encode(activity.employeeId, "UTF-8") + "&MobNo=" + URLEncoder.encode(activity.mobile, "UTF-8") + "&DeviceId=" +
                                            URLEncoder.encode(activity.hospitalCode, "UTF-8") + "&PinNo=" + Integer.parseInt(URLEncoder.encode(activity.pin, "UTF-8"))  + "&pRtnVal=" +  0);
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
            if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == 500){
                // Set before the refresh task starts.
                activity.blank = "d";
                RefreshTokenTask8 refreshTokenTask8 = new RefreshTokenTask8(activity);
                refreshTokenTask8.execute(new String[]{ViewUtils.buildRequestUrl(activity.urlHelper, new StringBuilder(), "refresh")});
            }
        }
    }
}
