/*
 * Fetches specialist doctors for the activity. doInBackground requests the first URL argument and
 * keeps the body in result only on HTTP 200. onPostExecute, on the main thread, rebuilds the
 * activity's doctorList and doctorIds from the SpecDoctors array. Errors are only printed, so a
 * failed request leaves the activity's lists untouched.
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

public class SpecDoctorsFetchTask extends AsyncTask
{
    String result;
    final Others_Uhid_ReferralRequestActivity activity;

    protected Object doInBackground(Object[] obj) {
        String[] args = (String[]) obj;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(args[0]).openConnection();
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                result = Others_Uhid_ReferralRequestActivity.readBody(activity, conn.getInputStream());
                Log.v("CatalogClient", result);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always returns null. The body reaches onPostExecute through the result field instead.
        return null;
    }

    protected void onPostExecute(Object s) {
        super.onPostExecute((String) s);
        if (result!=null) {
            JSONObject resultJsonObject = null;
            JSONArray specDocsArray = null;
            Log.d("Result", result);
            try {
                resultJsonObject = new JSONObject(result);
                specDocsArray = resultJsonObject.getJSONArray("SpecDoctors");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Both lists are cleared even when parsing failed, so bad JSON leaves them empty.
                // A null result skips this block and keeps the old entries.
                activity.doctorList.clear();
                activity.doctorIds.clear();
                if (specDocsArray!=null)
                    for (int i=0; i<specDocsArray.length(); i++) {
                        JSONObject jsonObject = specDocsArray.getJSONObject(i);
                        activity.doctorList.add(jsonObject.getString("DoctName"));
                        activity.doctorIds.add(jsonObject.getString("DoctId"));
                        activity.selectedDoctorId = jsonObject.getString("DoctId");
                    }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    public SpecDoctorsFetchTask(Others_Uhid_ReferralRequestActivity activity) {
        super();
        this.activity = activity;
    }
}
