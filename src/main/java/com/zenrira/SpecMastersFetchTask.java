/*
 * Loads the speciality master list for the referral request screen. doInBackground fetches the
 * first parameter's URL with no Authorization header and keeps the body only for a 200 response.
 * onPostExecute parses the SpecMasters array. For each row it appends the speciality name to
 * specialityList and a ValueHolder2 carrying its SpecId to specialityEntries, so both lists grow
 * in the same order.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecMastersFetchTask extends AsyncTask {
    final Others_Uhid_ReferralRequestActivity activity;
    String response;

    @Override
    protected Object doInBackground(Object[] param)
    {
        String[] myTaskParams = (String[])param;

        try
        {
            URL url = new URL(myTaskParams[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int statusCode = HttpURLConnection.HTTP_OK;
            // Any non-200 status leaves response null, and onPostExecute then does nothing; there
            // is no token refresh here.
            if (conn.getResponseCode() == statusCode)
            {
                InputStream in = conn.getInputStream();
                response = activity.readResponse(activity, in);
                Log.v("CatalogClient", response);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object param)
    {
        super.onPostExecute((String)param);

        if(response != null)
        {
            Log.d("Result", response);
            JSONObject json_data = null;
            try
            {
                json_data = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }

            JSONArray items = null;
            try
            {
                // A missing SpecMasters key is only logged; items stays null and the loop is
                // skipped.
                items = json_data.getJSONArray("SpecMasters");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            if (items != null)
            {
                try
                {
                    // The name is added before SpecId is read, so a row lacking SpecId leaves one
                    // more name than entry and stops the loop.
                    // {"SpecId":"7","SpecName":"Cardiology"} adds "Cardiology" and an entry with
                    // value "7".
                    for (int i = 0; i < items.length(); i++)
                    {
                        json_data = items.getJSONObject(i);
                        String label = json_data.getString("SpecName");
                        activity.specialityList.add(label);
                        ValueHolder2 item = new ValueHolder2();
                        item.value = json_data.getString("SpecId");
                        label = json_data.getString("SpecName");
                        activity.specialityEntries.add(item);
                    }
                } catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
            }
        }
    }

    public SpecMastersFetchTask(Others_Uhid_ReferralRequestActivity a)
    {
        activity = a;
    }
}
