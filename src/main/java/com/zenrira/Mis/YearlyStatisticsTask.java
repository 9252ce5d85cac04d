/*
 * Loads yearly values for Mis_graphStatistics and draws them on yearChart. onPreExecute shows a
 * progress dialog that cannot be cancelled. doInBackground sends a GET to the first argument with
 * the stored Authorization header. onPostExecute dismisses the dialog and starts
 * StatisticsTokenRefreshTask on a 401, 403 or 500. It then parses MISData into YearlyValue items,
 * sorts them by month, fills chartEntries and dateLabels, sets up yearChart and calls drawChart.
 * Results pass through fields of the Mis_graphStatistics instance, and the axis formatters read
 * them later.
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
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearlyStatisticsTask extends AsyncTask {
    final Mis_graphStatistics statistics;
    int responseCode = 0;
    String responseBody ;




    public YearlyStatisticsTask(Mis_graphStatistics graphStatistics) {
        this.statistics = graphStatistics;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        statistics.progressDialog = new ProgressDialog(statistics);
        statistics.progressDialog.setMessage("Loading");
        statistics.progressDialog.setCancelable(false);
        statistics.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String[] args = (String[]) params;

        try {


            URL url = new URL(args[0]);



            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", statistics.activityHelper.getAuthorization());
            // getResponseCode sends the request. On an error status getInputStream throws
            // IOException, so responseBody stays null and only responseCode reaches onPostExecute.
            responseCode = connection.getResponseCode();

            Log.d("ResponseCode-DailyStat", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("url-dailysatat", args[0]);
            InputStream inputStream = connection.getInputStream();
            String responseText = Mis_graphStatistics.readStream(statistics, inputStream);
            responseBody = responseText;
            Log.d("Response-DailyStat", responseBody);
            Log.v("CatalogClient", responseText);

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


        statistics.progressDialog.dismiss();
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // reportType "y" tells StatisticsTokenRefreshTask to resend the yearly request once it
            // has stored the new token.
            statistics.reportType = "y";
            StatisticsTokenRefreshTask tokenRefreshTask = new StatisticsTokenRefreshTask(statistics);
            tokenRefreshTask.execute(new String[]{statistics.activityHelper.getBaseUrl() + "refresh"});
        }
        if (responseBody != null) {
            JSONObject jsonobj;
            // chartEntries is replaced before parsing, so a parse failure leaves an empty list for
            // drawChart.
            statistics.chartEntries = new ArrayList<>();
            try {
                jsonobj = new JSONObject(responseBody);
                JSONArray array = jsonobj.getJSONArray("MISData");
                if (array != null) {
                    // dateLabels and dataValues are replaced only once MISData is found; if
                    // getJSONArray throws, the previous lists stay.
                    statistics.dateLabels = new ArrayList<>();
                    statistics.dataValues = new ArrayList<>();
                    ArrayList<YearlyValue> a1list = new ArrayList<YearlyValue>();
                    for (int i = 0; i < array.length(); i++) {
                        jsonobj = array.getJSONObject(i);
                        String data = jsonobj.getString("DataValue");
                        String year = jsonobj.getString("MisYear");
                        String month = jsonobj.getString("MisMonth");
                        // MisMonth must be an integer string. Otherwise Integer.parseInt throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        YearlyValue yearlyvalues = new YearlyValue(statistics, year, data, Integer.parseInt(month));
                        a1list.add(yearlyvalues);
                        // dataValues keeps the response order, while chartEntries and dateLabels
                        // below follow the sorted month order.
                        statistics.dataValues.add(jsonobj.getString("DataValue"));
                    }
                    // Only the month is compared; two items with the same month but different
                    // years keep their response order, since Collections.sort is stable.
                    Collections.sort(a1list, new MonthComparator(statistics));
                    for (int i = 0; i < a1list.size(); i++) {

                        int month = a1list.get(i).month;

                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
                        Date date = null;
                        try {
                            // A month such as 3 is parsed with pattern MM and printed as a short
                            // month name with pattern MMM, so each label is the year, a space and
                            // that name.
                            date = sdf1.parse(String.valueOf(month));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // The x value is the position after sorting, so x equal to i lines up with
                        // dateLabels entry i for EndLabelFormatter.
                        d.b.a.a.c.g entry = new d.b.a.a.c.g((float) i, Float.parseFloat(a1list.get(i).data));
                        statistics.chartEntries.add(entry);
                        statistics.dateLabels.add(a1list.get(i).year + " " + sdf.format(date));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            statistics.yearChart.setVisibility(View.VISIBLE);
            statistics.yearChart.c();
            statistics.yearChart.f().g(false);
            statistics.yearChart.A(true);
            statistics.yearChart.z(statistics);
            statistics.yearChart.Z(false);
            statistics.yearChart.n().g(false);
            statistics.yearChart.Y(true);

            statistics.yearChart.b0(true);
            statistics.yearChart.a0(false);
            d.b.a.a.b.o leftAxis = statistics.yearChart.q();
            leftAxis.G(true);
            leftAxis.F(1);
            leftAxis.L(d.b.a.a.b.n.BOTTOM);
            leftAxis.E(R.color.black);
            leftAxis.h(14f);
            leftAxis.j(10f, 10f, 0f);

            d.b.a.a.b.r rightAxis = statistics.yearChart.D();
            //setting the colours for axis
            rightAxis.E(R.color.black);
            statistics.yearChart.E().g(false);
            rightAxis.j(10f, 10f, 0f);
            rightAxis.h(14f);


            // Right-axis labels come from ThousandsFormatter, and left-axis labels from
            // EndLabelFormatter on the next line.
            rightAxis.H(new ThousandsFormatter(statistics,null));
            leftAxis.H(new EndLabelFormatter(statistics,null));


            statistics.yearChart.w();


            // drawChart runs even when parsing failed, and then it receives the empty chartEntries
            // list.
            Mis_graphStatistics.drawChart(statistics, statistics.chartEntries,statistics.yearChart);


        }
    }
}
