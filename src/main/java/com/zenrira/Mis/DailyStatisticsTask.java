/*
 * Fetches one day's revenue details with an authorized GET on a background thread and shows them
 * in the activity's list. doInBackground keeps only the status code and body, in fields.
 * onPostExecute runs on the UI thread and dismisses the dialog opened in onPreExecute. On 401, 403
 * or 500 it starts a TokenRefreshTask; it then parses any body into parallel label and value lists
 * on the activity and binds a RevenueAdapter. The body is still parsed when a refresh starts, so
 * both paths can run in one pass.
 */
package com.zenrira.Mis;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyStatisticsTask extends AsyncTask<String, Object, String>{
    /**
     * Stays 0 if the connection fails before a status arrives, and 0 matches none of the refresh
     * codes.
     */
    int responseCode = 0;
    final Mis_DailyStatistics statistics;
    /**
     * Null when the request threw, which makes onPostExecute skip all parsing and leave the list
     * view as it was.
     */
    String response;

    public DailyStatisticsTask(Mis_DailyStatistics statistics){
        super();
        this.statistics = statistics;
    }

    @Override
    protected String doInBackground(String[] params)
    {
        String[] urls = params;
        try {
            URL myFileUrl = new URL(urls[0]);
            HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
            conn.setRequestProperty("Authorization", statistics.activityHelper.getAuthorization());
            // getResponseCode sends the request. For a 4xx or 5xx status, getInputStream then
            // throws IOException, so response stays null while responseCode keeps the status for
            // onPostExecute.
            responseCode = conn.getResponseCode();
            Log.d("ResponseCode-DailyStat", String.valueOf(this.responseCode));

            Log.d("ResponseCode", String.valueOf(200));
            Log.d("url-dailysatat", urls[0]);
            this.response = statistics.readStream(conn.getInputStream());
            Log.d("Response-DailyStat", this.response);
            Log.v("CatalogClient", this.response);
        }
        catch(MalformedURLException e){
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        // The return value is not used; results travel through the response and responseCode
        // fields.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The dialog was created in onPreExecute, so it is dismissed first, whatever the outcome.
        statistics.progressDialog.dismiss();
        statistics.listItems.clear();
        // token rejected or server error: refresh the token, then reload
        if ((this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) || (this.responseCode == HttpURLConnection.HTTP_FORBIDDEN) || (this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)) {
            // Marks the daily request as the one TokenRefreshTask must resend after it stores a
            // new token.
            statistics.pendingRequest = "i";
            TokenRefreshTask task = new TokenRefreshTask(statistics);
            String[] urls = new String[1];
            urls[0] = ViewUtils.buildUrl(statistics.activityHelper, ViewUtils.newBuilder(""), "refresh");
            task.execute(urls);
        }
        // Parse failures below are logged and leave responseJson or revenueDetails null, so no
        // earlier figures are shown.
        if (this.response != null)
        {
            Log.d("Result",response );
            try
            {
                statistics.responseJson = new JSONObject(response);
            }
            catch (JSONException e)
            {
                statistics.responseJson = null;
                e.printStackTrace();
            }

            try{
                statistics.revenueDetails = null;
                if (statistics.responseJson != null)
                    statistics.revenueDetails =  statistics.responseJson.getJSONArray("MISRevenueDetails");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                // New lists on each run, so rows from a previously chosen date never mix with the
                // new ones. Each kept key adds one entry to both lists, which keeps them the same
                // length.
                statistics.values = new ArrayList();
                statistics.labels = new ArrayList();
                statistics.valueRows = new ArrayList();
                statistics.labelRows = new ArrayList();
                if(statistics.revenueDetails != null){
                    // Each array element is a JSON object, and every key except MIS_Date becomes
                    // one row. For example, an element with MIS_Date and "Cash":"120" yields the
                    // single label "Cash" with the value "120".
                    for(int i = 0; i < statistics.revenueDetails.length(); i++){
                        JSONObject jsonObject = statistics.revenueDetails.getJSONObject(i);
                        Iterator<String> keys= jsonObject.keys();
                        while( keys.hasNext() )
                        {
                            String key = keys.next();
                            String value=jsonObject.getString(key);
                            if(!String.valueOf(key).equals("MIS_Date")) {
                                statistics.labels.add(String.valueOf(key));
                                statistics.values.add(String.valueOf(value));
                            }
                        }
                    }
                }
                Log.d("Size", String.valueOf(statistics.listItems.size()));
                statistics.revenueListView = (ListView) statistics.findViewById(R.id.lv);
                statistics.summaryListView = (ListView) statistics.findViewById(R.id.lv1);
                Resources res = statistics.getResources();
                // With no values the list view is hidden rather than bound to an empty adapter.
                if(statistics.values.size() != 0) {
                    statistics.revenueListView.setVisibility(View.VISIBLE);
                    statistics.adapter = new RevenueAdapter(statistics, statistics.values,statistics.labels, res);
                    statistics.revenueListView.setAdapter(statistics.adapter);
                    statistics.adapter.notifyDataSetChanged();
                } else {
                    statistics.revenueListView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built with the activity as context and made non-cancelable, so the screen stays blocked
        // until onPostExecute dismisses it.
        statistics.progressDialog = new ProgressDialog(statistics);
        statistics.progressDialog.setMessage("Loading");
        statistics.progressDialog.setCancelable(false);
        statistics.progressDialog.show();
    }
}
