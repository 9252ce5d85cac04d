/*
 * Logs in by sending a POST with the employee number and hospital code in the query string to the
 * session helper's base URL plus "login". On success it stores the returned token and starts a
 * version check. doInBackground fills text and responseCode, and onPostExecute reads them on the
 * UI thread, with the branch chosen by responseCode alone. Each failure path cancels the
 * activity's progressDialog and shows the same toast, while the success path leaves the dialog
 * untouched.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask<Object, Void, Void> {

    /**
     * Reply body; stays empty when the request fails before reading.
     */
    String text = "";


    final PinVerificationActivity activity;


    LoginTask(PinVerificationActivity pinVerificationActivity, OpenPrivacyPolicyListener listener) {
        activity = pinVerificationActivity;
    }


    protected Void doInBackground(Object... objects) {
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            // Both values are URL-encoded with UTF-8, so an employee number containing spaces or &
            // still arrives as one parameter.
            URL url = new URL(activity.sessionHelper.getBaseUrl() + "login?emp_no=" + URLEncoder.encode(activity.pinEmployeeNo, "UTF-8") + "&hospital=" + URLEncoder.encode(activity.hospitalCode, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            // If the connection fails before this point, responseCode keeps its default of 0 and
            // onPostExecute reports the failure.
            responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            text = PinVerificationActivity.readStream(activity, inputStream);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }


    /**
     * Written on the background thread and read in onPostExecute.
     */
    int responseCode;


    /**
     * Runs on the UI thread. Only a 200 reply proceeds. A reply without authorisation.token throws
     * JSONException, so nothing is saved and no version check starts; the spinner then closes.
     */
    protected void onPostExecute(Void aVoid) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Log.d("server_response", String.valueOf(responseCode));
            try {
                JSONObject jsonObject = new JSONObject(text);
                String token = jsonObject.getJSONObject("authorisation").getString("token");
                // For example, token abc is saved as "Bearer abc", and the entered employee number
                // is stored under spNama beside it.
                activity.sessionHelper.putString("spToken", "Bearer " + token);
                activity.sessionHelper.putBoolean("spSudahLogin", true);
                activity.sessionHelper.putString("spNama", activity.pinEmployeeNo);
                try {
                    // The version check uses activity.baseUrl, a separate field from the session
                    // helper's base URL used for the login call, with the app name URL-encoded
                    // into the GETVERSION query.
                    new PinVerificationTask2(activity).execute(
                            activity.baseUrl + "GETVERSION?appname=" + URLEncoder.encode(activity.appName, "UTF-8")
                    );
                } catch (UnsupportedEncodingException e8) {
                    Log.d("Test", "2");
                    e8.printStackTrace();
                }
            } catch (JSONException e7) {
                e7.printStackTrace();
                activity.progressDialog.cancel();
                Toast.makeText(activity, "Please enter correct details", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other result, including a failed connection, cancels the spinner and asks for
            // correct details, as the registration screen's login does.
            activity.progressDialog.cancel();
            Toast.makeText(activity, "Please enter correct details", Toast.LENGTH_LONG).show();
        }
    }

}
