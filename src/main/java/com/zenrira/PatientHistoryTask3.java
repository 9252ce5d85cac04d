/*
 * Loads a patient's history from the server into IP_PatientHistoryActivity. The background step
 * sends the request with the activity helper's Authorization header and keeps the status code and
 * body in fields; onPostExecute starts a token refresh on an auth or server error, then parses the
 * body, fills the activity's history list and binds a HistoryAdapter, or shows the empty-history
 * dialog when there are no rows.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask3 extends AsyncTask
{
    /**
     * Set in doInBackground and read in onPostExecute; it stays null when the request or the
     * stream read fails.
     */
    String result;
    final IP_PatientHistoryActivity activity;

    int responseCode = 0;

    @Override
    protected Object doInBackground(Object[] params)
    {

        String url1 = (String) params[0];

        try
        {
            URL url = new URL(url1);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());


            responseCode = urlConnection.getResponseCode();

            Log.d("ResponseCode",String.valueOf(responseCode));

            final int HttpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode",String.valueOf(HttpOk));
            Log.d("ResponseCode","HttpOk");

            // For 4xx and 5xx responses HttpURLConnection.getInputStream throws an IOException, so
            // result stays null and only the status-code branch in onPostExecute acts.
            result = IP_PatientHistoryActivity.readStream(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", result);

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {

            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o)
    {


        super.onPostExecute((String) o);

        // Auth or server error: request a token refresh
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            // The pending-request marker is set before the refresh task starts, so it is already
            // in place when that task completes.
            activity.pendingRequest = "d";

            new HistoryRetryTask(activity).execute(new String[]{ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(""), "refresh")});
        }

        if (result!=null) {

            Log.d("Result", result);



            try {
                activity.jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty JSONArray serialises to "[]", so this branch is the no-rows case.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");

                    IP_PatientHistoryActivity.showEmptyHistoryDialog(activity);
                } else {

                    // An entry missing any key read below throws JSONException, ending the loop
                    // with the earlier rows already added but no adapter bound.
                    for(int i=0;i<activity.jsonArray.length();i++)
                    {


                        JSONObject json_data = activity.jsonArray.getJSONObject(i);


                        ServiceDetailRow item = new ServiceDetailRow();


                        item.fieldName = json_data.getString("FieldName");
                        item.fieldValue = json_data.getString("FieldValue");
                        json_data.getString("DescriptiveValue");


                        item.createdBy = json_data.getString("CreatedBy");

                        json_data.getString("CreatedBy");
                        json_data.getString("CreatedDate");


                        item.createdDate = json_data.getString("CreatedDate");


                        // Rows are appended to historyList without clearing it first.
                        activity.historyList.add(item);

                    }

                    Resources res =activity.getResources();
                    ListView historyView = (ListView)activity.findViewById(R.id.lv_patienthistory);
                    BaseAdapter historyAdapter = new HistoryAdapter(activity, (ArrayList<ServiceDetailRow>) activity.historyList,res);
                    historyView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();


                    // The shared hiddenTextView gets black text and is attached as the list's
                    // footer after the adapter is set.
                    IP_PatientHistoryActivity.hiddenTextView.setTextColor(Color.parseColor("#000000"));
                    historyView.addFooterView(IP_PatientHistoryActivity.hiddenTextView);



                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }



    public PatientHistoryTask3(IP_PatientHistoryActivity activity)
    {
        this.activity = activity;
    }
}
