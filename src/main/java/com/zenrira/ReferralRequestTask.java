/*
 * Sends a referral save request as a POST to the URL it is given and, if the reply body is a whole
 * number, shows a Saved toast and clears the referral form on the activity. doInBackground returns
 * that number as an Integer or null, and onPostExecute acts only on a non-null result.
 */
package com.zenrira;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ReferralRequestTask extends AsyncTask {

    final Activity activity;

    ReferralRequestTask(Activity activity, DropDownShowListener dropDownShowListener) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // Here one array element is cast, not the array, so any execute call whose first argument
        // is a String works.
        String wsURL = (String) arg0[0];
        HttpURLConnection conn = null;
        StringBuilder result = new StringBuilder();
        // If the body is empty or fails to read, response stays a single space. Integer.parseInt
        // then fails and null is returned.
        String response = " ";
        try {
            URL url = new URL(wsURL);
            conn = (HttpURLConnection) url.openConnection();
            // No body is written, so the POST goes out empty; the 10-second connect and read
            // limits end a stalled call with an IOException, caught below.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.connect();
            int resCode = conn.getResponseCode();
            Log.d("Response Code", String.valueOf(resCode));

            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

                String line;
                // Lines are joined without separators, so a body of 12 followed by a newline
                // becomes "12" and parses to 12.
                while ((line = br.readLine()) != null) {
                    result.append(line);
                }
                br.close();
                if (result.length() != 0) {
                    response = result.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // parseInt does not trim, so a reply with spaces around the number, such as " 5", also
            // gives null.
            return Integer.parseInt(response);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result logs as the text null.
        Log.d("Response", String.valueOf((Integer) result));
        // A failed request or an unreadable reply gives null: nothing is shown as saved, and the
        // referral form keeps what was typed.
        if (result == null)
            return;
        Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
        ((TextView) activity.findViewById(R.id.autoTVspec)).setText("");
        ((TextView) activity.findViewById(R.id.autoTVdr)).setText("");
        ((TextView) activity.findViewById(R.id.etReferralReason)).setText("");
    }
}
