/*
 * POSTs to the URL in the first argument with the session helper's Authorization and JSON headers.
 * It returns the joined body, or a single space when nothing was read. onPostExecute ignores that
 * body. On any status other than 200 it sets pinEmpty3 to "h" and starts TokenRefreshTask12 on a
 * fixed refresh URL. In every case it then starts LoginResponseTask for GetCheckEmpoyee with the
 * employee number.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

class PostJsonTask extends AsyncTask<Object,Object, Object> {

    /**
     * Stays 0 when the connection throws. Since 0 is not 200, the refresh path runs in that case
     * too.
     */
    int responseCode=0;
    final PinVerificationActivity activity;



    /**
     * The listener argument is not stored.
     */
    PostJsonTask(PinVerificationActivity activity, OpenPrivacyPolicyListener openPrivacyPolicyListener) {
        this.activity=activity;
    }


    @Override
    protected Object doInBackground(Object[] data) {
        String url=(String) data[0];
        HttpURLConnection httpURLConnection = null;
        String result=" ";
        try {

            URL url1 = new URL(url);
            httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10 *1000);
            httpURLConnection.setReadTimeout(10 *1000);
            httpURLConnection.setRequestProperty("Authorization",activity.sessionHelper.getAuthorization());
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept",
                    "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
            try {
                StringBuilder sb = new StringBuilder();
                Log.d("url",String.valueOf(data[0]));
                Log.d("Response Code",String.valueOf(responseCode));
                // For error statuses getInputStream throws. The inner catch logs it, and result
                // keeps its initial space.
                BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                String line;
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
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        Log.d("result",String.valueOf(result));
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if(responseCode!=HttpURLConnection.HTTP_OK)
        {//Refresh token code

            activity.pinEmpty3 ="h";
            TokenRefreshTask12 ui = new TokenRefreshTask12(activity);
            ui.execute(new String[]{"https://doctors.clinic.example/refresh"});

        }
        // The check starts whether or not a refresh was started, and it does not wait for the
        // refresh task's result.
        try {
            LoginResponseTask checkTask = new LoginResponseTask(activity);
            // URLEncoder prepares the number for a query string, so "12 34" becomes "12+34". UTF-8
            // is always supported, so the catch below is not expected to run.
            checkTask.execute(new String[]{activity.baseUrl +"GetCheckEmpoyee?EmpNo=" +
                    URLEncoder.encode(activity.pinEmployeeNo, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
