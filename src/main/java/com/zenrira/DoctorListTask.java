/*
 * Loads the signed-in doctor's credentials with a GET that carries the session's Authorization
 * header, and shows the doctor's name and department on the first doctors screen. doInBackground
 * stores the status code and, for a 200 only, the body in fields; onPostExecute reads them on the
 * UI thread. For 401, 403 or 500 it sets pendingRequest and starts TokenRefreshTask8 instead of
 * parsing. Otherwise each "UserCredential" entry adds a DoctorEntry to itemList and updates
 * mobile, firstName and departmentName.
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

public class DoctorListTask extends AsyncTask<String, Void, String> {
    final FirstActivity_Doctors activity;
    String response;
     /**
      * Stays 0 when the connection fails. That leads into the parse branch with response null, so
      * nothing is shown.
      */
     int responseCode = 0;

    public DoctorListTask(FirstActivity_Doctors activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String[] urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestProperty("Authorization", this.activity.session.getAuthorization());
            this.responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            // Only a 200 reads the body. Any other status outside the three refresh codes leaves
            // response null, and the screen is not updated.
            if (this.responseCode == HttpURLConnection.HTTP_OK) {
                Log.d("Inside_if()", "Test");
                this.response = FirstActivity_Doctors.readStream(this.activity, connection.getInputStream());
                Log.v("CatalogClient", this.response);
            }

        } catch (final MalformedURLException e) {
            // Failures are only logged; the task then finishes with response null.
            Log.d("Test1", String.valueOf(e));
        } catch (final IOException e) {
            Log.d("Test2", String.valueOf(e));
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        JSONObject jsonObject;
        super.onPostExecute(result);
        if (this.responseCode != HttpURLConnection.HTTP_UNAUTHORIZED && this.responseCode != HttpURLConnection.HTTP_FORBIDDEN && this.responseCode != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            if (this.response != null) {
                JSONArray credentials = null;
                Log.d("Result", this.response);
                try {
                    jsonObject = new JSONObject(this.response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A null jsonObject makes the next step skip the lookup, so a malformed body
                    // leaves the screen unchanged.
                    jsonObject = null;
                }

                try {
                    credentials = jsonObject != null ? jsonObject.getJSONArray("UserCredential") : null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // credentials is still null when the body did not parse or has no "UserCredential"
                // key.
                if (credentials != null) {
                    try {
                        int i;
                        // Each entry overwrites mobile, firstName and departmentName, so the last
                        // credential wins. Every entry adds one DoctorEntry holding EMPSPECID.
                        for (i = 0; i < credentials.length(); ++i) {
                            JSONObject credential = credentials.getJSONObject(i);
                            DoctorEntry entry = new DoctorEntry();
                            // Values that are read without being kept still throw when their key
                            // is absent. A credential lacking EMPNO, EMPID, HISUSERID or APPUSERID
                            // therefore stops the loop at that entry.
                            credential.getString("EMPNO");
                            this.activity.mobile = credential.getString("EMPMOB");
                            credential.getString("EMPMOB");
                            this.activity.firstName = credential.getString("EMPNAME");
                            credential.getString("EMPNAME");
                            credential.getString("EMPID");
                            credential.getString("HISUSERID");
                            entry.text = credential.getString("EMPSPECID");
                            credential.getString("APPUSERID");
                            this.activity.departmentName = credential.getString("EMPDEPTNAME");
                            this.activity.itemList.add(entry);
                            // The views are looked up and set inside the loop, so afterwards they
                            // show the last entry's name, with a leading space, and its
                            // department.
                            TextView drName = (TextView) this.activity.findViewById(R.id.tvDoctor);
                            drName.setText(" " + this.activity.firstName);
                            TextView deptView = (TextView) this.activity.findViewById(R.id.textViewdept);
                            deptView.setText("" + this.activity.departmentName);
                        }

                    } catch (JSONException e) {
                        // Entries processed before the failing one stay in itemList and on screen.
                        e.printStackTrace();
                    }
                }

            }

        } else {
            // Token rejected: refresh it and mark the activity for a reload
            this.activity.pendingRequest = "d";
            // The refresh task is given a fixed address rather than one built from the session's
            // base URL.
            String[] tempUrl = new String[1];
            tempUrl[0] = "https://portal-a.clinic.example/refresh";
            new TokenRefreshTask8(this.activity).execute(tempUrl);
        }
    }
}
