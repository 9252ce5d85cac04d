/*
 * Background GET that loads the signed-in employee's record for the nurses' home screen.
 * doInBackground sends the session's Authorization header to the URL in the first argument and
 * keeps the body only on HTTP 200. onPostExecute runs on the UI thread. On 401, 403 or 500 it sets
 * pendingRequest to "d" and starts RefreshTokenTask4. It then parses the body's UserCredential
 * array into DoctorEntry items and the activity's name, mobile and department fields.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListTask2 extends AsyncTask<Object,Object, Object> {

    final FirstActivity_Nurses activity;
    /**
     * Stays 0 if the connection throws, and 0 matches none of the refresh codes.
     */
    int statusCode=0;
    /**
     * Set only on HTTP 200, so after a status that starts a refresh it is null and no parsing
     * happens.
     */
    String responseBody;

    public DoctorListTask2(FirstActivity_Nurses activity) {
        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] data) {
        String url=(String) data[0];
        try
        {
            URL url1 = new URL(url);
            HttpURLConnection httpCon = (HttpURLConnection) url1.openConnection();
            httpCon.setRequestProperty("Authorization",activity.session.getAuthorization());
            statusCode=httpCon.getResponseCode();

            Log.d("ResponseCode",String.valueOf(statusCode));
            if(statusCode==HttpURLConnection.HTTP_OK)
            {
                Log.d("Inside_if()","Test");
                responseBody=FirstActivity_Nurses.readStreamToString(activity,httpCon.getInputStream());
                Log.v("CatalogClient", responseBody);
            }
        }
        catch (MalformedURLException e) {
            Log.d("Test1",String.valueOf(e));
            // Handle invalid URL
        } catch (IOException e) {
            Log.d("Test2",String.valueOf(e));
            // Handle I/O error
        }
        // The outcome travels through statusCode and responseBody, so onPostExecute always
        // receives null.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if(statusCode==HttpURLConnection.HTTP_UNAUTHORIZED||statusCode==HttpURLConnection.HTTP_FORBIDDEN||statusCode==HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            //Refresh Token code
            activity.pendingRequest= "d";
            RefreshTokenTask4 ui = new RefreshTokenTask4(activity);
            ui.execute(new String[]{activity.session.getBaseUrl()+"refresh"});
        }
        if (responseBody != null)
        {
            Log.d("Result",responseBody);
            JSONObject mainJsonObject = null;
            try {
                // A parse error leaves mainJsonObject null, and the null checks below then skip
                // the rest.
                mainJsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray userCredential = null;
            try {
                if (mainJsonObject != null) {
                    userCredential = mainJsonObject.getJSONArray("UserCredential");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (userCredential != null) {
                    for (int i = 0; i < userCredential.length(); i++) {
                        JSONObject jsonObject = userCredential.getJSONObject(i);
                        DoctorEntry entry = new DoctorEntry();
                        // The getString calls whose values are dropped still throw JSONException
                        // when a key is missing. That ends the whole loop, so later elements are
                        // not added.
                        jsonObject.getString("EMPNO");

                        activity.mobile = jsonObject.getString("EMPMOB");
                        jsonObject.getString("EMPMOB");

                        activity.firstName = jsonObject.getString("EMPNAME");
                        jsonObject.getString("EMPNAME");

                        jsonObject.getString("EMPID");
                        jsonObject.getString("HISUSERID");

                        entry.text = jsonObject.getString("EMPSPECID");

                        jsonObject.getString("APPUSERID");
                        activity.departmentName = jsonObject.getString("EMPDEPTNAME");

                        // Each element overwrites firstName, mobile and departmentName, so after
                        // the loop the two text views show the last element's values. An empty
                        // array changes nothing.
                        activity.items.add(entry);
                        ((TextView) (activity.findViewById(R.id.tvDoctor))).setText( " "+activity.firstName);
                        ((TextView) (activity.findViewById(R.id.textViewdept))).setText(""+activity.departmentName);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


}
