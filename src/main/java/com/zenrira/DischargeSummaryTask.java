/*
 * Fetches a discharge summary from a URL on a background thread, sending the activity's
 * authorization header. On the main thread it then either starts a token refresh for auth or
 * server errors, or fills the summary editor and finalize button from the "DisSummary" array.
 * doInBackground stores responseCode and responseBody in fields and onPostExecute reads them, so
 * the task's return value is always null. Parsed values are first written to the activity's
 * summaryId, summaryText and baseUrl fields, and the views are then set from those fields.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DischargeSummaryTask extends AsyncTask<String, String, String> {
    final IP_DischargeSummaryDetailsActivity activity;
    /**
     * Stays 0 when the URL is malformed or the connection fails before a status is read; 0 matches
     * none of the refresh codes and leaves responseBody null, so onPostExecute then does nothing.
     */
    int responseCode = 0;
    String responseBody;

    public DischargeSummaryTask(IP_DischargeSummaryDetailsActivity ip_dischargeSummaryDetailsActivity) {
        this.activity = ip_dischargeSummaryDetailsActivity;
    }

    protected String doInBackground(String[] params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
            con.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
            this.responseCode = con.getResponseCode();
            // The body is read only on 200. For any other status responseBody stays null, and
            // onPostExecute skips parsing.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                this.responseBody = IP_DischargeSummaryDetailsActivity.readStream(this.activity, con.getInputStream());
                Log.v("CatalogClient", this.responseBody);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        String summaryValue = null;
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        super.onPostExecute(result);
        // A 401, 403 or 500 starts a token refresh. Those statuses never set responseBody, so the
        // parsing below does not run for them.
        if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // Sets "s" as the activity's pending request before the refresh task is started, so
            // the value is in place when that task runs.
            this.activity.pendingRequest = "s";
            StringBuilder builder = ViewUtils.newBuilder("");
            new DischargeSummaryTokenTask2(this.activity).execute(ViewUtils.buildUrl(this.activity.helper, builder, "refresh"));
        }
        if (this.responseBody != null) {
            Log.d("Result", this.responseBody);
            try {
                jsonObject = new JSONObject(this.responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON object ends the method with no view changes.
                return;
            }
            try {
                jsonArray = jsonObject.getJSONArray("DisSummary");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // The array's text form is "[]" only when it is empty; an empty array shows the
            // not-entered dialog instead of filling the views.
            try {
                summaryValue = String.valueOf(jsonArray);
                if (summaryValue.equals("[]")) {
                    Log.d("Test", "0");
                    IP_DischargeSummaryDetailsActivity.showNotEnteredDialog(this.activity);
                } else {
                    // Each element overwrites the same three activity fields, so with several
                    // entries only the last one reaches the views; two summaries leave the second
                    // one's SummaryId, text and Finalize value.
                    int i = 0;
                    while (i < jsonArray.length()) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        this.activity.summaryId = json.getString("SummaryId");
                        this.activity.summaryText = json.getString("PatientSummary");
                        this.activity.baseUrl = json.getString("Finalize");
                        i++;
                    }
                    // From API 24 (N) on, Html.fromHtml is called with a flags argument of 63;
                    // older versions use the one-argument form in the branch below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.d("SummaryText", this.activity.summaryText);
                        Log.d("Finalize", this.activity.baseUrl);
                        Log.d("Test", "0");
                        this.activity.summaryEdit.setText(Html.fromHtml(this.activity.summaryText, 63));
                        // Finalize is compared as text: only the exact string "false" shows the
                        // button, while "true" or any other value makes it INVISIBLE, so it keeps
                        // its layout space.
                        if (this.activity.baseUrl.equals("false")) {
                            this.activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");
                        Log.d("FinalizeValue", this.activity.baseUrl);
                        // Returning here keeps the pre-N branch below from setting the text a
                        // second time.
                        return;
                    }
                    Log.d("Test", "2");
                    Log.d("Finalize", this.activity.baseUrl);
                    this.activity.summaryEdit.setText(Html.fromHtml(this.activity.summaryText));
                    if (this.activity.baseUrl.equals("false")) {
                        this.activity.finalizeButton.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.finalizeButton.setVisibility(View.INVISIBLE);
                    }
                    Log.d("FinalizeValue", this.activity.baseUrl);
                    Log.d("Test", "3");
                }
            } catch (JSONException e22) {
                e22.printStackTrace();
            }
        }
    }
}
