/*
 * Sends a POST to the given URL and shows "Successfully Finalized" when the reply body is a whole
 * number. doInBackground opens the connection with JSON headers and ten-second timeouts, reads the
 * whole reply and returns it parsed as an integer, or null. onPostExecute decides on the toast
 * from that value alone.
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

class ResponseCodeTask5 extends AsyncTask {

    final Others_NameSearch_DischargeSummaryDetailsActivity activity;

    /**
     * The listener argument is ignored.
     */
    ResponseCodeTask5(Others_NameSearch_DischargeSummaryDetailsActivity activity , ConfirmDialogClickListener2 listener) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        HttpURLConnection connection = null; // Connection with the url
        // response holds only the status code, for logging. The return value comes from result,
        // which starts as a single space.
        int response = 0;
        String result = " ";

        try {
            URL url = new URL((String) params[0]); // URL to call

            connection = (HttpURLConnection) url.openConnection();

            connection.setDoOutput(true);
            connection.setUseCaches(false);

            // A connect timeout raises an IOException for the outer catch, and a read timeout is
            // caught inside the reading block. Either way result stays " " and the task yields
            // null.
            connection.setConnectTimeout(10000);

            connection.setReadTimeout(10000);

            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");

            connection.setRequestMethod("POST");

            // Connect
            connection.connect();

            //Get Response Code

            response = connection.getResponseCode();

            StringBuilder builder = new StringBuilder();

            Log.d("Response Code", String.valueOf(response));

            try {
                // Lines are joined without separators, so a reply of "1" on one line reads as "1".
                // A failed read here, such as one caused by an error status, is logged and leaves
                // result unchanged.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8")); // For reading data from URL

                String line = null;

                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();

                if (builder.length() != 0) {
                    result = builder.toString();
                }
            } catch (Exception ex) {

                Log.e("_TAG", "Buffer Error: " + ex.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The body must be a decimal integer. result starts as " ", which Integer.parseInt
        // rejects, so an empty body or a failed read gives null.
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            Log.e("_TAG", "Non-numeric response: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result logs as "null". The toast below appears for any parsed number, 0 included.
        Log.d("Response", String.valueOf((Integer) result));
        // A failed request or an unreadable reply gives null, and no success is shown.
        if (result != null)
            Toast.makeText(activity, "Successfully Finalized", Toast.LENGTH_LONG).show();
    }
}
