/*
 * POSTs to the URL in the first argument with the helper's Authorization header and JSON headers,
 * reads the whole response body and returns it parsed as an Integer. onPostExecute only logs that
 * number. On 401, 403 or 500 it also sets pendingRequest to "f" and starts
 * DischargeSummaryTokenTask2 on the base URL plus "refresh".
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class IntResponseTask extends AsyncTask<Object,Object, Object> {
    /**
     * Left at 0 when opening or connecting throws, so no refresh is started in that case.
     */
    int responseCode=0;
    final IP_DischargeSummaryDetailsActivity activity;

   /**
    * The listener argument is not stored.
    */
   IntResponseTask(IP_DischargeSummaryDetailsActivity activity, DischargeSummaryClickListener2 dischargeSummaryClickListener) {
        this.activity=activity;
    }


    @Override
    protected Object doInBackground(Object[] data) {
        String url = (String) data[0];
        HttpURLConnection httpURLConnection = null;
        // Starts as a single space so that, when no body is read, trim gives an empty string and
        // the parse falls back to 0.
        String result = " ";
        try {
            URL url1 = new URL(url);
            httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Both the connect and read timeouts are 10 000 ms.
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setRequestProperty("Authorization",activity.helper.getAuthorization());
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept",
                    "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
            try {
                StringBuilder sb = new StringBuilder();
                Log.d("Response Code",String.valueOf(responseCode));
                // For error statuses getInputStream throws. The inner catch logs it, and result
                // keeps its initial value.
                BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                String line;
                // Lines are appended without separators, so a body of "1" and "2" on two lines
                // parses as 12.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                if(sb.length()!=0)
                    result =sb.toString();
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Disconnect runs on every path, including after exceptions.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // The body must be a bare decimal integer such as "12"; an error status leaves no body,
        // which gives 0.
        try {
            return Integer.parseInt(result.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Object data) {
        Log.d("Response",String.valueOf(data));

        // Other failing codes, such as 404 or the 0 left by a failed connection, start no refresh.
        if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED||responseCode==HttpURLConnection.HTTP_FORBIDDEN||responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            activity.pendingRequest = "f";
            DischargeSummaryTokenTask2 ui = new DischargeSummaryTokenTask2(activity);
            ui.execute(new String[]{activity.helper.getBaseUrl() +"refresh"});

        }

    }

}
