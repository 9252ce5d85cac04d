/*
 * Logs a user in by POSTing the employee number and hospital code as query parameters to the base
 * URL's login endpoint, keeping the status code and body in fields because doInBackground returns
 * null. On the main thread, any status other than 200 closes the loading dialog and shows an error
 * toast. A 200 reply has its token read from the JSON and stored with the login flag and employee
 * id through urlHelper, after which MainActivity.checkVersion takes over.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask2 extends AsyncTask {
    final MainActivity activity;
    String response = "";
    /**
     * Stays 0 when the request fails before a status is read, so onPostExecute takes the error
     * branch.
     */
    int responseCode;

    LoginTask2(MainActivity activity, MainClickListener listener) {
        this.activity = activity;
    }

    protected Object doInBackground(Object[] object) {
        URL url = null;
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(this.activity.urlHelper.getBaseUrl());
            urlBuilder.append("login?emp_no=");
            // Each value is URL-encoded so characters such as & or spaces cannot break the query;
            // encode's UnsupportedEncodingException is an IOException and lands in the catch
            // below.
            urlBuilder.append(URLEncoder.encode(this.activity.employeeId, "UTF-8"));
            urlBuilder.append("&hospital=");
            urlBuilder.append(URLEncoder.encode(this.activity.selectedHospitalCode, "UTF-8"));
            url = new URL(urlBuilder.toString());
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setDoOutput(true);
            http.setUseCaches(false);
            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);

            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            http.setRequestProperty("Accept", "application/json; charset=UTF-8");
            // No body is written, even with output enabled; all parameters travel in the query
            // string.
            http.setRequestMethod("POST");
            http.connect();
            this.responseCode = http.getResponseCode();

            InputStream is = null;
            is = http.getInputStream();
            this.response = MainActivity.readStream(this.activity, is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Object s) {
        String result = (String) s;
        if (responseCode != HttpURLConnection.HTTP_OK) {
            activity.loadingDialog.cancel();
            Toast.makeText(activity, "Please enter correct details", Toast.LENGTH_LONG).show();
        } else {
            Log.d("server_response", String.valueOf(this.responseCode));
            try {
                // Expects {"authorisation":{"token":...}}; a missing key raises JSONException,
                // which is only logged, so nothing is stored and checkVersion is not called.
                String token = (new JSONObject(this.response)).getJSONObject("authorisation").getString("token");
                StringBuilder tokenBuilder = new StringBuilder();
                tokenBuilder.append("Bearer ");
                tokenBuilder.append(token);
                // The stored value carries the scheme prefix, e.g. token abc is saved as "Bearer
                // abc" under spToken.
                this.activity.urlHelper.putString("spToken", tokenBuilder.toString());
                this.activity.urlHelper.putBoolean("spSudahLogin", true);
                this.activity.urlHelper.putString("spNama", this.activity.employeeId);
                MainActivity.checkVersion(activity);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
