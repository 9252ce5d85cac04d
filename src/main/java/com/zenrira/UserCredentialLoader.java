/*
 * Fetches user credential records on a background thread and shows the name and department on
 * FirstActivity_MIMS. doInBackground reads the body only for a 200 status and logs any failure.
 * onPostExecute starts a token refresh for the statuses named in its comment, then parses any
 * body. Parsing copies mobile, name and department into activity fields, collects one DoctorEntry
 * per record and updates two text views.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCredentialLoader extends AsyncTask<String, Void, String> {
    final FirstActivity_MIMS activity;

    /**
     * Set only for a 200 status, so any other status or a thrown exception leaves it null and
     * skips parsing.
     */
    String response;
    /**
     * Kept for onPostExecute; stays 0 when the request failed before a status was received.
     */
    int responseCode = 0;

    @Override
    protected String doInBackground(String[] args) {

        URL doctorURL;
        try {
            doctorURL = new URL(args[0]);

            HttpURLConnection doctorClient = (HttpURLConnection) doctorURL.openConnection();
            doctorClient.setRequestProperty("Authorization", activity.session.getAuthorization());
            responseCode = doctorClient.getResponseCode();
            String md = Integer.valueOf(responseCode).toString();
            Log.d("ResponseCode", md);

            // Because the body is read only on 200, a 401 is handled solely by the refresh branch
            // and getInputStream is never called for it.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Log.d("Inside_if()", "Test");
                InputStream in = doctorClient.getInputStream();
                response = activity.readStream(activity, in);
                Log.v("CatalogClient", response);
            }

        } catch (MalformedURLException me) {
            String mf = String.valueOf(me);

            Log.d("Test1",mf);
        } catch (IOException e) {
            String me = String.valueOf(e);
            Log.d("Test2",me);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A 401, 403 or 500 starts RefreshTokenTask2, after pendingRequest is set.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            RefreshTokenTask2 tokenTask = new RefreshTokenTask2(activity);
            String authURL = "";
            authURL = ViewUtils.buildUrl(activity.session, ViewUtils.newBuilder(authURL), "refresh");
            tokenTask.execute(new String[]{authURL});
        }

        if (response != null) {
            Log.d("Result", response);

            JSONObject userCredObject = null;
            try {
                userCredObject = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            JSONArray jsonArray = null;
            try {
                // Unlike the object parse above, a missing UserCredential key does not return;
                // jsonArray stays null and the guard below skips the loop.
                jsonArray = userCredObject.getJSONArray("UserCredential");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray != null) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject singleDoctorObject = jsonArray.getJSONObject(i);
                        DoctorEntry UserObject = new DoctorEntry();

                        // Several getString results are discarded, but each call still throws
                        // JSONException if its key is missing, which ends the loop. EMPNO, EMPID,
                        // HISUSERID and APPUSERID must therefore be present.
                        singleDoctorObject.getString("EMPNO");
                        // Each entry overwrites mobile, firstName and departmentName, so with several
                        // entries the last one's values remain.
                        activity.mobile = singleDoctorObject.getString("EMPMOB");
                        singleDoctorObject.getString("EMPMOB");
                        activity.firstName = singleDoctorObject.getString("EMPNAME");
                        singleDoctorObject.getString("EMPNAME");
                        singleDoctorObject.getString("EMPID");
                        singleDoctorObject.getString("HISUSERID");
                        // Only EMPSPECID is kept on the DoctorEntry added to activity.itemList.
                        UserObject.text = singleDoctorObject.getString("EMPSPECID");
                        singleDoctorObject.getString("APPUSERID");
                        activity.departmentName = singleDoctorObject.getString("EMPDEPTNAME");

                        activity.itemList.add(UserObject);

                        // The text views are looked up and set inside the loop, so they end up
                        // showing the last record; with two records, tvDoctor shows a space
                        // followed by the second EMPNAME.
                        TextView tv = (TextView) activity.findViewById(R.id.tvDoctor);
                        tv.setText(" "+activity.firstName);

                        TextView tvDept = (TextView)activity.findViewById(R.id.textViewdept);
                        tvDept.setText(""+activity.departmentName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public UserCredentialLoader(FirstActivity_MIMS activity) {
        this.activity = activity;
    }
}
