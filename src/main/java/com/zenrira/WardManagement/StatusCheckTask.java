/*
 * Sends an authorized POST to the URL passed in and parses the whole reply body as an integer.
 * doInBackground returns that number, or 0 when the body is empty, unreadable or not numeric.
 * onPostExecute only logs the number. On a 401, 403 or 500 status, it sets Ward_DischargeSummary's
 * pendingRequest to "f" and starts DischargeSummaryLoginTask with the refresh URL.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import outline.text.builder.util.StringBuilderUtil;

class StatusCheckTask extends AsyncTask
{
    int responseCode;
    final Ward_DischargeSummary summary;

    protected Object doInBackground(Object aobj[])
    {
        HttpURLConnection obj = null;
        // The default is a single space, so an empty or failed read makes parseInt throw and the
        // task returns 0.
        String s1 = " ";
        try {
            URL url = new URL((String)aobj[0]);
            obj = (HttpURLConnection)url.openConnection();
            obj.setDoOutput(true);
            obj.setUseCaches(false);
            obj.setConnectTimeout(10000);
            obj.setReadTimeout(10000);
            obj.setRequestProperty("Authorization", summary.dbHelper.getAuthorization());
            obj.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            obj.setRequestProperty("Accept", "application/json; charset=UTF-8");
            obj.setRequestMethod("POST");
            obj.connect();
            responseCode = obj.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            try {
                // Lines are joined without separators. For example, a body "1\n" becomes "1" and
                // parses to 1.
                BufferedReader reader = new BufferedReader(new InputStreamReader(obj.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                if(builder.length() != 0)
                {
                    s1 = builder.toString();
                }
            }
            catch(Exception e)
            {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
        }
        catch(MalformedURLException e){
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // disconnect runs in finally, so the connection is released on every path.
            if(obj != null) {
                obj.disconnect();
            }
        }
        try
        {
            // parseInt does not trim or accept decimals, so a body such as " 1" or "1.0" gives 0.
            return Integer.parseInt(s1);
        }
        catch(NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
    }

    protected void onPostExecute(Object obj)
    {
        // The result is always an Integer, since doInBackground returns one on every path.
        obj = (Integer)obj;
        Log.d("Response", String.valueOf(obj));
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            summary.pendingRequest = "f";
            AsyncTask asynctask = new DischargeSummaryLoginTask(summary);
            String as[] = new String[1];
            as[0] = StringBuilderUtil.buildUrl(summary.dbHelper, StringBuilderUtil.newBuilder(""), "refresh");
            asynctask.execute(as);
        }
        
    }

    /**
     * The listener argument is not stored or used.
     */
    StatusCheckTask(Ward_DischargeSummary summary1, DischargeConfirmListener dischargeconfirmlistener)
    {
        responseCode = 0;
        summary = summary1;
    }
}
