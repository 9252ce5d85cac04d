/*
 * Sends a POST to the URL in params[0] and, if the server returns a non-empty body, shows a toast
 * that the doctor's remark was saved. doInBackground sets JSON content and accept headers,
 * connects, logs the status code and reads the reply line by line into one string. It disconnects
 * in finally whenever a connection was opened. The result starts as a single space and is replaced
 * only by a non-empty body, and onPostExecute compares against that same value to decide on the
 * toast.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ReferralPostTask extends AsyncTask {

    final ReplyToReferralActivity activity;

    /**
     * The listener is not stored.
     */
    ReferralPostTask(ReplyToReferralActivity activity, ReplyRemarksClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String result = " ";
        HttpURLConnection connect = null;
        StringBuilder stringBuilder;

        try {
            URL url = new URL((String)params[0]);

            connect = (HttpURLConnection) url.openConnection();
            connect.setDoOutput(true);
            connect.setUseCaches(false);
            // Both timeouts are 10000 ms; expiry ends in an IOException branch, and the
            // single-space result is returned.
            connect.setConnectTimeout(10000);
            connect.setReadTimeout(10000);
            connect.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            connect.setRequestProperty("Accept", "application/json; charset=UTF-8");

            connect.setRequestMethod("POST");
            connect.connect();
            // Get The Response Code
            int responseCode = connect.getResponseCode();
            stringBuilder = new StringBuilder();
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(responseCode));
            Log.d("Response Code", sb.toString());


            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(connect.getInputStream(), "utf-8"));
                String line = null;
                // readLine drops line breaks, so a body with the lines "ok" and "done" becomes
                // "okdone".
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
                br.close();
                // An empty body, such as a 200 reply with no content, leaves the single space and
                // so gives no toast.
                if(stringBuilder.length()!=0)  result = stringBuilder.toString();

            } catch (Exception e) {
                // Errors while reading, including an error status raised by getInputStream, are
                // logged under _TAG and also leave the single space.
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connect != null) {
                connect.disconnect();
            }
        }
        return result;

    }
    @Override
    protected void onPostExecute(Object result) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf((String) result));
        Log.d("Response", sb.toString());
        // A body is read only from a successful reply; a failed request leaves the single space.
        if (!" ".equals(result)) {
            Toast.makeText(activity, "Doctor's remark has been saved succesfully", Toast.LENGTH_LONG).show();
        }
    }
}
