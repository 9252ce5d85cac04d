/*
 * Fetches lab results for the name-search investigation screen and shows them in the
 * lv_investigationresults list. doInBackground issues a GET to the first URL parameter and keeps
 * the body in response. onPostExecute parses it into activity.jsonObject and activity.jsonArray.
 * It then turns each record into a ValueHolder that holds the service name and the value text.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;

public class LabResultsFetchTask extends AsyncTask
{
    final Others_NameSearch_InvestigationResultsActivity activity;

    public LabResultsFetchTask(Others_NameSearch_InvestigationResultsActivity activity)
    {
        this.activity = activity;
    }


    String response;


    @Override
    protected Object doInBackground(Object[] params) {

        // params must be a String[] at runtime, because the array itself is cast.
        String url = ((String[])params)[0];

        URL obj = null;
        try
        {
            obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)obj.openConnection();
            int responseCode=connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode","HttpOk");
            InputStream stream = connection.getInputStream();
            String data = Others_NameSearch_InvestigationResultsActivity.readStream(activity, stream);
            response = data;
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
    protected void onPostExecute(Object value)
    {
        super.onPostExecute((String) value);
        String result = response;
        if (result != null)
        {
            try
            {
                activity.jsonObject = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // An unparsable body ends the load without changing the list.
                return;
            }

            try
            {
                activity.jsonArray = activity.jsonObject.getJSONArray("LabResults");
            }

            catch (JSONException e)
            {
                // Unlike the parse step, a missing LabResults key does not return: jsonArray keeps
                // whatever it held before, and the null check below decides whether anything is
                // shown.
                e.printStackTrace();
            }
            try
            {
                if (activity.jsonArray != null)
                {

                    for (int i = 0; i < activity.jsonArray.length(); i++) {

                        JSONObject jRecord = activity.jsonArray.getJSONObject(i);

                        ValueHolder valueHolder = new ValueHolder();

                        valueHolder.first = jRecord.getString("ServiceName");
                        valueHolder.second = jRecord.getString("ValueText");
                        // These reads keep no value, but each record must carry all six keys; a
                        // missing one throws, the adapter is not set, and the earlier rows remain
                        // in list.
                        jRecord.getString("FieldType");
                        jRecord.getString("LimitType");
                        jRecord.getString("Minvalue");
                        jRecord.getString("MaxValue");
                        jRecord.getString("MinPanicValue");
                        jRecord.getString("MaxPanicValue");
                        // Results are appended, and this task does not clear list first.
                        activity.list.add(valueHolder);
                    }

                    ListView lv = activity.findViewById(R.id.lv_investigationresults);
                    activity.getResources();
                    LabResultsAdapter adapter = new LabResultsAdapter(activity, (ArrayList) activity.list);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }
}
