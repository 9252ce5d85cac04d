/*
 * Fetches a new token for the discharge summary screen, then retries the request that needed it.
 * The background step POSTs to the base URL plus "refresh" with the current Authorization header
 * and keeps the reply body in the response field. onPostExecute runs on the main thread: it reads
 * authorisation.token from that body, saves it under "spToken", sets "spSudahLogin" and starts the
 * load or finalize task. pendingRequest must be non-null by then, since equals is called on it,
 * and any other value than "d" or "f" saves the token but sends nothing.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the token and saves it, then carries on with the action named by pendingRequest. "d"
 * loads the discharge summary; "f" finalizes the pending one.
 */
class DischargeSummaryTokenTask extends AsyncTask<String, Void, String> {
    /**
     * Written on the background thread and read in onPostExecute; it stays null when the request
     * throws.
     */
    String response;
    final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;
    String token = "";

    /**
     * Ignores its arguments and returns null; the body reaches onPostExecute through the response
     * field instead.
     */
    @Override
    protected String doInBackground(String... uri) {
        // Get a new Token
        HttpURLConnection urlc = null;
        try {
            URL url = new URL(activity.apiHelper.getBaseUrl()+"refresh");
            urlc = (HttpURLConnection) url.openConnection();
            urlc.setDoOutput(true);
            urlc.setUseCaches(false);
            // Connecting and reading each give up after 10 seconds with an IOException.
            urlc.setConnectTimeout(10000);
            urlc.setReadTimeout(10000);
            urlc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlc.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlc.setRequestMethod("POST");
            urlc.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            urlc.connect();
            // The status is not checked here; HttpURLConnection throws IOException from
            // getInputStream on a 4xx or 5xx reply, so response stays null then.
            urlc.getResponseCode();
            InputStream in = urlc.getInputStream();
            response = Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.readStream(activity,in);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Extract the response
        try {
            // A null response becomes "", which JSONObject rejects with a JSONException, so a
            // failed request ends at the catch below.
            final JSONObject jsonobj1 = new JSONObject(response == null ? "" : response);
            // Expects a body shaped like {"authorisation":{"token":"..."}}.
            final JSONObject jsonobj = jsonobj1.getJSONObject("authorisation");
            // On any parse failure nothing is saved and nothing is resent.
            token=jsonobj.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Save things back to the app helper instance
        ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.apiHelper, "spToken");
        // Set true only after a token came back.
        activity.apiHelper.putBoolean("spSudahLogin",true);

        // Forward to respective function
        if( activity.pendingRequest.equals("d") ) {
            try {
                Log.d("SummaryText",activity.summaryText);
                DischargeSummaryLoadTask3 task = new DischargeSummaryLoadTask3(activity);
                // Example: encId "12 3" becomes EncId=12+3, since URLEncoder turns spaces into
                // plus signs.
                task.execute(activity.serverUrl + "DischargeSummary?EncId=" + URLEncoder.encode(activity.encId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if( activity.pendingRequest.equals("f")) {
            try {
                // Logs the same finalize URL that is built again for the task below.
                Log.d("url",activity.serverUrl + "FinalyseDisSummary?pSumId="
                        + URLEncoder.encode(activity.summaryId, "UTF-8")
                        + "&pUsrId="
                        + URLEncoder.encode(activity.userId, "UTF-8")
                        + "&pRtnVal=1");
                FinalizeTask task = new FinalizeTask(activity, null);
                // Example: summaryId "45" and userId "7" give
                // FinalyseDisSummary?pSumId=45&pUsrId=7&pRtnVal=1 after serverUrl; pRtnVal is
                // always 1.
                task.execute(activity.serverUrl + "FinalyseDisSummary?pSumId="
                        + URLEncoder.encode(activity.summaryId, "UTF-8")
                        + "&pUsrId="
                        + URLEncoder.encode(activity.userId, "UTF-8")
                        + "&pRtnVal=1"
                );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    DischargeSummaryTokenTask(final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }
}
