/*
 * Fetches the URL in params[0] on a background thread, sending the activity's Authorization
 * header. Back on the UI thread, it copies SummaryId, PatientSummary and Finalize from the
 * "DisSummary" array into the activity. It then renders the summary HTML into summaryEdit and sets
 * the finalise button's visibility. The response code and body travel from doInBackground to
 * onPostExecute through two fields, not through the returned result.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the discharge summary into the activity; a 401, 403 or 500 reply refreshes the token and
 * loads it again.
 */
class DischargeSummaryLoadTask3 extends AsyncTask<String, Void, String> {
    final Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity;
    /**
     * Stays 0 if the connection fails before a reply, and then onPostExecute neither refreshes the
     * token nor parses anything.
     */
    int responseCode = 0;
    String response;

    DischargeSummaryLoadTask3(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestProperty("Authorization", activity.apiHelper.getAuthorization());
            // The body is read only on 200; any other code leaves response null.
            if ((responseCode = connection.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                response = Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.readStream(activity, connection.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is always null; onPostExecute works from the responseCode and response
        // fields.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest is set to "d" before the token task is started at the base URL plus
            // "refresh", so it is already set while that task runs.
            activity.pendingRequest = "d";
            new DischargeSummaryTokenTask(activity).execute(activity.apiHelper.getBaseUrl() + "refresh");
        }
        // After a 401, 403 or 500 reply, response is still null, so only the refresh above
        // happens.
        if (response != null) {
            Log.d("Result", response);
            try {
                JSONArray array = new JSONObject(response).getJSONArray("DisSummary");
                // An empty array is detected by its string form "[]" and shows the empty-summary
                // dialog instead of filling the fields.
                if (String.valueOf(array).equals("[]")) {
                    Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.showEmptySummaryDialog(activity);
                } else {
                    // With several entries, each pass overwrites the three fields, so the last
                    // entry's values win.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        activity.summaryId = jsonObject.getString("SummaryId");
                        activity.summaryText = jsonObject.getString("PatientSummary");
                        activity.finalizeValue = jsonObject.getString("Finalize");
                    }
                    // API 24 and up use FROM_HTML_MODE_COMPACT; older devices use the one-argument
                    // fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        activity.summaryEdit.setText(Html.fromHtml(activity.summaryText, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        activity.summaryEdit.setText(Html.fromHtml(activity.summaryText));
                    }
                    // The button shows only when Finalize is exactly "false". Any other string,
                    // such as "False", hides it, and INVISIBLE keeps its layout space.
                    if (activity.finalizeValue.equals("false")) {
                        activity.finalizeButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.finalizeButton.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (JSONException e) {
                // A missing key or malformed JSON stops parsing, and fields already assigned keep
                // their new values.
                e.printStackTrace();
            }
        }
    }
}
