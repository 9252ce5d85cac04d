/*
 * Renews the token for Mis_graphStatistics and retries the chart load that failed. doInBackground
 * sends a POST to activityHelper's base URL plus refresh with the current Authorization header and
 * keeps the body. onPostExecute reads the token, stores it and uses reportType to choose what to
 * resend: "i" starts WeeklyStatTask, "m" starts MonthlyStatTask and "y" starts
 * YearlyStatisticsTask. Each URL is built from the screen's baseUrl, employeeId, selectedStatistic
 * and branchId. YearlyStatisticsTask sets reportType to "y" before it starts this task.
 */
package com.zenrira.Mis;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticsTokenRefreshTask extends AsyncTask {
    final Mis_graphStatistics statistics;
    String responseBody;
    String token = "";

    StatisticsTokenRefreshTask(Mis_graphStatistics graphStatistics) {

        this.statistics = graphStatistics;

    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        String[] args = (String[]) params;
        try
        {

            // The refresh URL comes from activityHelper.getBaseUrl(), while the retried requests
            // below use the screen's baseUrl field.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(statistics.activityHelper.getBaseUrl()+"refresh").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Both connecting and reading give up after 10000 ms, and the resulting IOException
            // leaves responseBody null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", statistics.activityHelper.getAuthorization());

            urlConnection.connect();
            // The code is not stored. For an error status getInputStream throws, so responseBody
            // stays null.
            urlConnection.getResponseCode();

            InputStream inputStream = urlConnection.getInputStream();
            String responseText = Mis_graphStatistics.readStream(statistics, inputStream);
            String responseString = responseText;
            responseBody = responseString;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        try {
            // A null body becomes "{}", which parses but has no authorisation object, so
            // getJSONObject throws and the method returns.
            JSONObject jsonobj  = new JSONObject(responseBody != null ? responseBody : "{}");
            JSONObject res = jsonobj.getJSONObject("authorisation");
            // Expects the token at authorisation.token. If parsing fails, nothing is
            // stored and nothing is resent.
            token = res.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The "Bearer " prefix is stored with the token only after parsing succeeded.
        statistics.activityHelper.putString("spToken", "Bearer " + token);
        statistics.activityHelper.putBoolean("spSudahLogin", true);

        // Any other reportType still stores the token but starts no request.
        if (statistics.reportType.equals("i")) {
            try {
                Log.d("hospitalurl", statistics.baseUrl);
                // The weekly request names the employee parameter Empid, while the monthly and
                // yearly requests use Empno.
                String URL = statistics.baseUrl+"MISLastSevenDaysVales?Empid=" +
                        URLEncoder.encode(statistics.employeeId, "UTF-8") +
                        "&StatField=" + URLEncoder.encode(statistics.selectedStatistic, "UTF-8") +
                        "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8");
                new WeeklyStatTask(statistics).execute(new String[]{URL});
            } catch (UnsupportedEncodingException e) {
                // An encoding failure here only prints the trace, and no request is sent.
                e.printStackTrace();
            }

        } else if (statistics.reportType.equals("m")) {
            try {
                // The monthly retry also needs selectedMonth and selectedYear to be set.
                new MonthlyStatTask(statistics).execute(new String[]{statistics.baseUrl+"MISMonthlyVales?Empno=" +
                        URLEncoder.encode(statistics.employeeId, "UTF-8") +
                        "&StatField=" + URLEncoder.encode(statistics.selectedStatistic, "UTF-8") +
                        "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8") +
                        "&Monthid=" + URLEncoder.encode(statistics.selectedMonth, "UTF-8") +
                        "&Yearid=" + URLEncoder.encode(statistics.selectedYear, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (statistics.reportType.equals("y")) {

            try {
                // For the yearly retry, selectedYear supplies the Yearid parameter.
                new YearlyStatisticsTask(statistics).execute(new String[]{statistics.baseUrl+"MISYearlyVales?Empno=" +
                        URLEncoder.encode(statistics.employeeId, "UTF-8") +
                        "&StatField=" + URLEncoder.encode(statistics.selectedStatistic, "UTF-8") +
                        "&Facid=" + URLEncoder.encode(statistics.branchId, "UTF-8") +
                        "&Yearid=" + URLEncoder.encode(statistics.selectedYear, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
