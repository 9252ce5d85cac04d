/*
 * Refreshes the auth token off the main thread and, back on the main thread, resumes the
 * discharge-summary request that was waiting for it. doInBackground leaves the reply in the
 * response field instead of returning it, and onPostExecute reads that field. A network failure or
 * a reply without the expected shape ends the task with nothing saved and nothing repeated.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import common.util.text.builder.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs to the base URL plus "refresh" with the current auth token. It stores the new token as
 * "Bearer " + token under "spToken", then repeats the action named by pendingRequest.
 */
class DischargeSummaryLoginTask extends AsyncTask<String, String, String> {
    private final Ward_DischargeSummary summary;
    String token="";
    /**
     * Stays null unless the whole request succeeded; onPostExecute treats null as failure.
     */
    String response;

    DischargeSummaryLoginTask(Ward_DischargeSummary summary) {
            this.summary = summary;
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                URL url = new URL(summary.dbHelper.getBaseUrl() + "refresh");
                HttpURLConnection yc = (HttpURLConnection) url.openConnection();
                yc.setDoOutput(true);

                yc.setUseCaches(false);
                // Connecting and reading each wait at most ten seconds; a timeout surfaces as an
                // IOException and leaves response null.
                yc.setConnectTimeout(10000);
                yc.setReadTimeout(10000);

                yc.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                yc.setRequestProperty("Accept", "application/json; charset=UTF-8");
                yc.setRequestMethod("POST");
                // The refresh call carries the token currently stored by dbHelper.
                yc.setRequestProperty("Authorization", summary.dbHelper.getAuthorization());

                yc.connect();

                // For an error status, getInputStream below throws IOException, so response stays
                // null and nothing is repeated.
                yc.getResponseCode();
                response = Ward_DischargeSummary.readStream(summary, yc.getInputStream());

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (response == null) {
                return;
            }
            try {
                // The reply must look like {"authorisation":{"token":"..."}}; a missing key throws
                // JSONException and nothing is saved.
                JSONObject json = new JSONObject(response)
                        .getJSONObject("authorisation");
                token = json.getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // This runs only after a successful parse.
            ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, summary.dbHelper, "spToken");
            summary.dbHelper.putBoolean("spSudahLogin", true);
            // pendingRequest must be non-null here: "s" reloads the summary for encId, "f" repeats
            // finalisation, and any other value only saves the token.
            if (summary.pendingRequest.equals("s")) {
                try {
                    Log.d("SummaryText", summary.summaryText);
                    new DischargeSummaryTask(summary).execute(new String[]{summary.baseUrl+"DischargeSummary?EncId="+ URLEncoder.encode(summary.encId, "UTF-8")});
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            else if(summary.pendingRequest.equals("f")) {
                try {
                    // This is the same finalise URL that FinaliseSummaryListener builds, so the
                    // repeat sends the original request unchanged.
                    String urlCatClientd=summary.baseUrl+"FinalyseDisSummary?pSumId="+URLEncoder.encode(summary.summaryId, "UTF-8")+"&pUsrId="+URLEncoder.encode(summary.userId, "UTF-8")+"&pRtnVal=1";
                    Log.d("url",urlCatClientd);
                    new StatusCheckTask(summary, null).execute(urlCatClientd);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
