/*
 * Loads the specialty master list over HTTP for the referral screen. doInBackground sends the
 * request with the helper's Authorization header, keeps the status and reads the body only on 200.
 * onPostExecute starts a token refresh on 401, 403 or 500 and parses any body that was read. Each
 * "SpecMasters" entry adds its name to specialityList and a ValueHolder2 with its id to
 * specialityValues.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialtyLoadTask extends AsyncTask
{
    final OPMgmt_ReferralRequestActivity activity;
    int responseCode = 0;
    String responseBody;
    
    public SpecialtyLoadTask(OPMgmt_ReferralRequestActivity activity) {
        this.activity = activity;
    }
    
    protected Object doInBackground(final Object[] params) {
        final String[] array = (String[])params;
        try {
            final URL url = new URL(array[0]);
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            this.responseCode = conn.getResponseCode();
            // Only a 200 body is kept; other statuses leave responseBody null and skip parsing.
            if (this.responseCode == HttpURLConnection.HTTP_OK) {
                final InputStream response = conn.getInputStream();
                final String responseString = OPMgmt_ReferralRequestActivity.readAllLines(this.activity, response);
                Log.v("CatalogClient", this.responseBody = responseString);
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    protected void onPostExecute(final Object result) {
        super.onPostExecute((String)result);
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // "s" is written before the token task starts, so it is set when that task runs.
            this.activity.pendingRequest = "s";
            final ReferralTokenTask tokenTask = new ReferralTokenTask(this.activity);
            final StringBuilder builder = ViewUtils.newBuilder("");
            tokenTask.execute(new String[] { ViewUtils.buildUrl(this.activity.helper, builder, "refresh") });
        }
        if (this.responseBody != null) {
            Log.d("Result", this.responseBody);
            JSONObject jObj = null;
            try {
                jObj = new JSONObject(this.responseBody);
            }
            catch (JSONException e3) {
                e3.printStackTrace();
                return;
            }
            JSONArray specArray = null;
            try {
                specArray = jObj.getJSONArray("SpecMasters");
            }
            catch (JSONException e2) {
                // Unlike the parse failure above, a missing array does not return; specArray stays
                // null and the check below skips the loop.
                e2.printStackTrace();
            }
            if (specArray != null) {
                try {
                    for (int counter = 0; counter < specArray.length(); ++counter) {
                        JSONObject l = null;
                        l = specArray.getJSONObject(counter);
                        // Each completed pass adds one name here and its id to specialityValues,
                        // so a name and its id share an index.
                        this.activity.specialityList.add(l.getString("SpecName"));
                        final ValueHolder2 spec = new ValueHolder2();
                        spec.value = l.getString("SpecId");
                        l.getString("SpecName");
                        this.activity.specialityValues.add(spec);
                    }
                }
                catch (JSONException e4) {
                    // A bad entry ends the loop; entries before it stay in the lists.
                    e4.printStackTrace();
                }
            }
        }
    }
}
