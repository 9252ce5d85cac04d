/*
 * Sends a POST with no body written, carrying the session's authorization header, then records the
 * status and reads the reply as an integer. On the main thread, an auth or server error status
 * sets pendingRequest to "h" and starts a token refresh. Any other status ends the app's process,
 * including 0 when no status was read. The constructor keeps only the nurses activity, whose
 * session supplies both the header and the refresh URL.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class PostResponseCodeTask extends AsyncTask<String, String, Integer>
{
    final FirstActivity_Nurses activity;
    /**
     * Starts at 0 and stays there if the URL is malformed or the connection fails; 0 then takes
     * the process-ending branch.
     */
    int responseCode = 0;

    PostResponseCodeTask(FirstActivity_Nurses nurses, WardListingClickListener2 wardListingClickListener2)
    {
        activity = nurses;
    }

    protected Integer doInBackground(String[] params)
    {
        // Keeps this value when the body is empty or cannot be read. The body is returned through
        // Integer.parseInt; anything that is not a plain integer, this default included, gives null.
        String temp = " ";
        HttpURLConnection con = null;

        try
        {
            java.net.URL url = new URL(params[0]);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Authorization", this.activity.session.getAuthorization());
            con.setUseCaches(false);
            // Connecting and reading each wait at most 10000 ms (10 seconds); a timeout ends in
            // one of the catch blocks below.
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Accept", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.connect();

            responseCode = con.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();

            Log.d("Response Code", String.valueOf(responseCode));

            try
            {
                // getInputStream throws for error statuses. The inner catch logs that and keeps
                // temp at " ", so the result is null while responseCode is already set.
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
                String line = null;

                // Lines are joined without separators, so a body "12" followed by a newline
                // becomes "12" and parses to 12.
                while ((line = reader.readLine()) != null
                        )
                    stringBuilder.append(line);

                reader.close();

                if (stringBuilder.length() != 0)
                    temp = stringBuilder.toString();
            }
            catch (Exception e)
            {
                Log.e("_TAG", "" + "Buffer Error: " + e.getMessage());
            }

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path once a connection object exists, including after errors.
            if (con != null)
            {
                con.disconnect();
            }
        }
        try
        {
            // A body "1" returns 1; a body "OK" throws and returns null.
            return Integer.parseInt(temp);
        }
        catch (NumberFormatException e)
        {
            Log.e("_TAG", "" + "Parse Error: " + e.getMessage());
            return null;
        }
    }

    protected void onPostExecute(Integer result)
    {
        // Refresh the session token on auth or server errors
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            this.activity.pendingRequest = "h";
            StringBuilder builder = ViewUtils.newBuilder("");
            new RefreshTokenTask4(activity).execute(ViewUtils.buildUrl(this.activity.session, builder, "refresh"));
        } else {
            // The log-out record is sent: end the app process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // result is only logged, after either branch, and plays no part in choosing one.
        Log.d("Response", String.valueOf(result));
        Log.d("Test", "LogInfo");
    }
}
