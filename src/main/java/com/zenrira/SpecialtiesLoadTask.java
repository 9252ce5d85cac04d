/*
 * Loads the specialty list for the referral request screen. doInBackground requests the given URL
 * and reads the body only on HTTP 200. onPostExecute parses the "SpecMasters" array and, for each
 * entry, appends SpecName to specialityList and a ValueHolder2 holding SpecId to
 * specialityEntries. Both lists are appended to and never cleared, so a repeated run adds
 * duplicates.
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

public class SpecialtiesLoadTask extends AsyncTask {

    final Others_ReferralRequestActivity activity;
    String response;

    public SpecialtiesLoadTask(Others_ReferralRequestActivity activity) {
        this.activity=activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be a real String[], as with execute(new String[]{url}). An Object[] holding
        // a string fails this cast.
        String requestUrl = ((String[]) params)[0];
        URL url;
        try {
            url = new URL(requestUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            // Any other status leaves response null, so nothing is parsed and no retry is made.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                response = Others_ReferralRequestActivity.readStream(activity, in);
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The body goes through the response field; the return value is unused.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if(response!=null){

            Log.d("Result", response);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not JSON stops here, and no entries are added.
                return;
            }

            JSONArray parentArray = null;
            try {
                // A missing "SpecMasters" key leaves parentArray null, so both lists stay
                // unchanged.
                parentArray = jsonObject.getJSONArray("SpecMasters");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (parentArray != null) {
                    for (int i = 0; i < parentArray.length(); i++) {
                        JSONObject specialityObject = parentArray.getJSONObject(i);
                        // The name is added before "SpecId" is read, so a missing "SpecId" leaves
                        // specialityList one entry longer than specialityEntries. Otherwise index i
                        // refers to the same specialty in both lists.
                        activity.specialityList.add(specialityObject.getString("SpecName"));
                        ValueHolder2 holder = new ValueHolder2();
                        holder.value = specialityObject.getString("SpecId");
                        specialityObject.getString("SpecName");
                        activity.specialityEntries.add(holder);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
