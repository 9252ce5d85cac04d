/*
 * Fetches a patient's discharge summary and shows it. doInBackground sends a GET to the URL passed
 * as the first parameter, with the helper's Authorization header, and keeps the body only for a
 * 200 reply. onPostExecute then either starts DischargeSummaryTask2 against a refresh URL after a
 * 401, 403 or 500, or parses the DisSummary array into the activity's summary fields. Parsed text
 * is rendered as HTML, and the finalize button shows only when the summary is not finalized. An
 * empty array opens the activity's not-entered dialog instead.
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

public class DischargeSummaryTask3 extends AsyncTask {

    final Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity;

    /**
     * Stays 0 when the request fails before a status arrives; onPostExecute then does nothing.
     */
    int responseCode = 0;

    String response;

    @Override
    protected Object doInBackground(Object[] params) {
        String urlToRead = (String) params[0];
        try {
            URL url = new URL(urlToRead);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());

            // response is assigned only here, so any other status leaves it null and skips the
            // parsing in onPostExecute.
            if ((responseCode = connection.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                response = Doctors_Uhid_IP_DischargeSummaryDetailsActivity.readStream(activity, connection.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public DischargeSummaryTask3(Doctors_Uhid_IP_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground always returns null, so result carries nothing; the outcome travels
        // through responseCode and response instead.
        super.onPostExecute((String) result);

        // pendingRequest is set to "d" before the refresh task runs. These codes never fill
        // response, so this branch and the parsing below do not both run for one task.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "d";
            DischargeSummaryTask2 task = new DischargeSummaryTask2(activity);
            task.execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});
        }

        if(response != null) {
            Log.d("Result", response);

            JSONObject object = null;
            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            JSONArray array = null;

            try {
                array = object.getJSONArray("DisSummary");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty list means no summary has been entered yet
                if(String.valueOf(array).equals("[]")) {

                    Log.d("Test", "0");
                    //Code for AlertDialog
                    Doctors_Uhid_IP_DischargeSummaryDetailsActivity.showNotEnteredDialog(activity);
                }
                else {
                    // Every record overwrites the same three fields, so with several records the
                    // last one is what gets shown.
                    for(int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        activity.summaryId = jsonObject.getString("SummaryId");
                        activity.summaryText = jsonObject.getString("PatientSummary");
                        activity.finalizeValue = jsonObject.getString("Finalize");
                    }
                    // Android N and later take a mode flag for HTML parsing, while older versions
                    // use the single-argument form; apart from logging, both branches do the same.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.d("SummaryText", activity.summaryText);
                        Log.d("Finalize", activity.finalizeValue);
                        Log.d("Test", "0");
                        activity.summaryField.setText(Html.fromHtml(activity.summaryText, Html.FROM_HTML_MODE_COMPACT));
                        // Only the exact text "false" shows the button. Any other value, including
                        // "False", hides it, and INVISIBLE keeps its space in the layout.
                        if (activity.finalizeValue.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");

                        Log.d("FinalizeValue", activity.finalizeValue);
                    } else {
                        Log.d("Test", "2");
                        Log.d("Finalize", activity.finalizeValue);
                        activity.summaryField.setText(Html.fromHtml(activity.summaryText));
                        if (activity.finalizeValue.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("FinalizeValue", activity.finalizeValue);
                        Log.d("Test", "3");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
