/*
 * Loads the drug catalogue for the prescription screen. doInBackground sends a plain GET, without
 * an Authorization header, and keeps the body only on a 200 reply. onPostExecute parses the
 * DrugMaster array and appends each drug to the activity's drugNames and drugItems lists. A
 * missing body or unparseable JSON leaves both lists as they were.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugMasterTask2 extends AsyncTask {

    final IP_DrugPrescriptionActivity activity;

    String response;

    public DrugMasterTask2(IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String urlToRead = (String) params[0];
        try {
            URL url = new URL(urlToRead);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                response = activity.readStream(activity, connection.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);

        if(response != null) {
            Log.d("Result", response);

            // Parse failures are logged without returning; the null checks on object and array
            // carry the failure forward instead.
            JSONObject object = null;
            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray array = null;

            try {
                if (object != null) array = object.getJSONArray("DrugMaster");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(array != null) {
                try {
                    // Entries are appended without clearing, so running the task twice lists each
                    // drug twice. A JSONException in a later entry stops the loop but keeps the
                    // earlier ones.
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject jsonObject = array.getJSONObject(i);

                        String drugNameValue,drugItem;

                        drugNameValue = jsonObject.getString("ItemName");
                        // Both lookups finish before either add, so the two lists stay the same
                        // length and index-aligned. ItemName "A" with GenericName "B" gives "A|B".
                        drugItem = drugNameValue + "|" + jsonObject.getString("GenericName");

                        /*******************
                         * Drug Names
                         */
                        activity.drugNames.add(drugNameValue);
                        activity.drugItems.add(drugItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
