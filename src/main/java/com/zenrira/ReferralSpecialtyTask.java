/*
 * Requests the list of specialties a patient can be referred to with an authorized HTTP GET, then
 * on the UI thread either starts a token refresh after a 401, 403 or 500 or adds each returned
 * specialty to two lists on the activity. The body is read only for a 200 status and kept in a
 * field that onPostExecute parses. Run it with the URL as the first parameter.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// asynctask to get specializations available for referral to a patient
public class ReferralSpecialtyTask extends AsyncTask {
    String response;
    final IP_ReferralRequestActivity activity;
    int responseCode;

    //get specializations available for referral to a patient and read the response when successful
    @Override
    protected Object doInBackground(Object[] params) {
        String url = (String) params[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String headerValue = activity.sessionHelper.getAuthorization();
            connection.setRequestProperty("Authorization", headerValue);

            responseCode = connection.getResponseCode();
            // Any other status leaves response null, so only a 200 reply is ever parsed.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response = IP_ReferralRequestActivity.readInputStream(activity, connection.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //parse the response and set values of the response to various variables
    @Override
    protected void onPostExecute(Object l) {
        super.onPostExecute((String) l);
        JSONArray jsonArray = null;
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Sets pendingRequest to "g" before handing the activity to ReferralRefreshTask with
            // the refresh URL.
            activity.pendingRequest = "g";
            AsyncTask service1;
            service1 = new ReferralRefreshTask(activity);
            String[] so = new String[1];
            so[0] = ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh");
            service1.execute(so);
        }
        if (response != null) {
            Log.d("Result", response);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // A missing SpecMasters array leaves jsonArray null and nothing is added.
                jsonArray = jsonObject.getJSONArray("SpecMasters");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                try {
                    // Each successful pass adds the SpecName to specialityList and a ValueHolder2
                    // holding the SpecId to specialityValueList, so matching indexes in the two
                    // lists describe the same specialty; with three elements, index 2 in both is
                    // the third one. The lists are appended to, not cleared.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        activity.specialityList.add(c.getString("SpecName"));
                        ValueHolder2 valueHolder = new ValueHolder2();
                        valueHolder.value = c.getString("SpecId");
                        c.getString("SpecName");
                        activity.specialityValueList.add(valueHolder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // constructor
    public ReferralSpecialtyTask(IP_ReferralRequestActivity activity2) {
        super();
        // Starts at 0 so a request that never got a status triggers no refresh.
        responseCode = 0;
        activity = activity2;
    }
}
