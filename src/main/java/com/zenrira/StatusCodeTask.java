/*
 * Sends a POST to the given URL without writing a request body, reads the reply and parses it as
 * an integer. onPostExecute then shows a success toast on
 * Others_Uhid_OP_DischargeSummaryDetailsActivity. Only whether a number came back matters, not its
 * value.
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

class StatusCodeTask extends AsyncTask {
    final Others_Uhid_OP_DischargeSummaryDetailsActivity activity;
    StatusCodeTask(Others_Uhid_OP_DischargeSummaryDetailsActivity op_dischargeSummaryDetailsActivity, DischargeSummaryClickListener3 dischargeSummaryClickListener3) {
        activity = op_dischargeSummaryDetailsActivity;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        String requestUrl1 = (String) arg0[0];
        // Starts as a single space, so every failure and an empty body fail the integer parse
        // below and give null.
        String data = " ";
        StringBuilder stringBuilder;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(requestUrl1);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000 /* milliseconds */);
            httpURLConnection.setReadTimeout(10000 /* milliseconds */);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            int code = httpURLConnection.getResponseCode();
            stringBuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(code));
            try {
                // getInputStream throws for error statuses; the catch below takes it, and data
                // keeps its initial space.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                String line = null;
                // Lines are joined with no separator, so a body of "1" followed by a newline reads
                // as "1".
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                if (stringBuilder.length() != 0)
                    data = stringBuilder.toString();
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        try {
            // Surrounding spaces or quotes also make parsing fail: "1" gives 1 and a toast, while
            // "OK" or a quoted "1" gives null.
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result1)
    {
        Integer result2 = (Integer) result1;
        Log.d("Response", String.valueOf(result2));
        // A failed request or an unreadable reply gives null, and no success is shown.
        if (result2 != null)
            Toast.makeText(activity, "Successfully Finalized", Toast.LENGTH_LONG).show();

    }
}
