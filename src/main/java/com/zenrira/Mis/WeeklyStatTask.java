/*
 * Fetches a statistic series from the URL given as its first parameter and plots it on the
 * activity's week chart. onPreExecute shows a non-cancelable progress dialog kept on the activity;
 * doInBackground sends a GET with the helper's Authorization header and stores the status code and
 * body in fields; onPostExecute, on the UI thread, dismisses the dialog, starts a token refresh on
 * 401, 403 or 500, and, if a body arrived, turns each MISData row into a label, a raw value and,
 * when the value is non-empty, a chart point, then configures weekChart and calls drawChart.
 */
package com.zenrira.Mis;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.zenrira.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.util.text.outline.StringOutline;

public class WeeklyStatTask extends AsyncTask<String, Integer, String> {
    final Mis_graphStatistics activity;

    /**
     * Stays null when the URL, the connection or the read fails, which makes onPostExecute skip
     * parsing and drawing.
     */
    String response;
    /**
     * Remains 0 if an exception is thrown before getResponseCode returns.
     */
    int responseCode = 0;

    public WeeklyStatTask(Mis_graphStatistics activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            URL url = new URL(params[0]);
            String basicAuth = activity.activityHelper
                    .getAuthorization();

            HttpURLConnection urlConnection;
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty(
                    "Authorization", basicAuth);
            // getResponseCode sends the request; for 4xx and 5xx codes getInputStream throws, so
            // response stays null and only the refresh branch below acts.
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode-DailyStat", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(urlConnection.HTTP_OK));
            Log.d("url-dailysatat", params[0]);

            InputStream inputStream = urlConnection.getInputStream();

            response = Mis_graphStatistics.readStream(
                    activity, inputStream);

            Log.d("Response-DailyStat", response);

            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The return value is unused; onPostExecute reads the response and responseCode fields,
        // which AsyncTask makes visible there.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Dismissed first so the dialog closes whichever branches follow.
        activity.progressDialog.dismiss();

        // Authorization or server failure: run the refresh request
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

            // This task records "i" on the activity before starting the refresh request to the URL
            // StringOutline.buildUrl builds with "refresh".
            activity.reportType = "i";
            StatisticsTokenRefreshTask statisticsTokenRefreshTask = new StatisticsTokenRefreshTask(
                    activity);

            String refreshUrl = StringOutline.buildUrl(activity.activityHelper, new StringBuilder(""), "refresh");
            statisticsTokenRefreshTask.execute(new String[]{refreshUrl});
        }

        // Runs independently of the refresh branch: any body that arrived is parsed and drawn.
        if (response != null) {
            // A fresh list is set before parsing, so a JSON failure leaves the chart with no
            // points rather than the old ones.
            activity.chartEntries = new ArrayList();

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-array MISData throws JSONException, caught below, leaving
                // dateLabels and dataValues from the previous load.
                JSONArray jsonarray = jsonObject.getJSONArray("MISData");

                if (jsonarray != null) {
                    activity.dateLabels = new ArrayList<>();
                    activity.dataValues = new ArrayList<>();

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String dateString = jsonobject.getString("MisDate");

                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy/MM/dd");

                        // Each MisDate in yyyy/MM/dd form becomes a day and short month label,
                        // e.g. day 5 of month 3 gives "05 Mar" in an English locale.
                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");

                        Date date = null;
                        try {
                            date = sdf.parse(dateString);
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }

                        // An unparsable date adds no label while its value is still stored, so
                        // dateLabels can hold fewer items than dataValues.
                        if (date != null) {
                            activity.dateLabels.add(sdf2.format(date));
                        }

                        activity.dataValues.add(jsonobject
                                .getString("DataValue"));
                        // An empty DataValue is kept in dataValues but gets no point, and points
                        // keep their row index as x: rows 0 to 2 with row 1 empty give points at x
                        // 0 and x 2.
                        if (!jsonobject.getString("DataValue").equals("")) {
                            activity.chartEntries.add(new d.b.a.a.c.g(i, Float
                                    .parseFloat(jsonobject
                                            .getString("DataValue"))));
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The week chart is made visible only once a body has arrived.
            activity.weekChart.setVisibility(View.VISIBLE);

            activity.weekChart.w();

            activity.weekChart.c();
            activity.weekChart.f().g(false);
            activity.weekChart.A(true);
            activity.weekChart.z(activity);

            activity.weekChart.Z(false);
            activity.weekChart.n().g(false);
            activity.weekChart.Y(true);
            activity.weekChart.b0(true);
            activity.weekChart.a0(false);

            d.b.a.a.b.o leftAxis = activity.weekChart.q();
            leftAxis.G(true);
            leftAxis.F(1f);
            leftAxis.L(d.b.a.a.b.n.BOTTOM);
            leftAxis.E(R.color.black);

            leftAxis.h(14f);

            leftAxis.j(10f, 10f, 0f);

            d.b.a.a.b.r xAxis = activity.weekChart.D();
            xAxis.E(R.color.black);

            activity.weekChart.E().g(false);

            xAxis.H(new ThousandsFormatter(activity, null));

            xAxis.j(10f, 10f, 0f);
            xAxis.h(14f);

            leftAxis.H(new EndLabelFormatter(activity, null));

            activity.weekChart.w();

            // Drawing comes last so it uses the chartEntries and dateLabels just built.
            Mis_graphStatistics.drawChart(activity, activity.chartEntries, activity.weekChart);
        }
    }
}
