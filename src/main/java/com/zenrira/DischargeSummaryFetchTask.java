/*
 * Fetches a patient's discharge summary from a web service on a background thread and shows it on
 * Others_Uhid_DischargeSummaryDetailsActivity. doInBackground stores the raw reply in the response
 * field and returns null; onPostExecute then reads that field on the UI thread and parses its
 * DisSummary array. It either fills the summary view and the finalize button or, when the array is
 * empty, returns to Others_IP_PatientMenuActivity with the patient extras. A JSON failure prints
 * its stack trace and stops with the screen unchanged.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DischargeSummaryFetchTask extends AsyncTask {
    String response;
    final Others_Uhid_DischargeSummaryDetailsActivity activity;

    public DischargeSummaryFetchTask(Others_Uhid_DischargeSummaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        HttpURLConnection connection;
        // The varargs array itself is cast to String[], so the caller must pass a String array,
        // such as execute(new String[]{url}); its first element is the request URL.
        String wsURL = ((String[]) arg0)[0];


        try {

            URL url = new URL(wsURL);
            connection = (HttpURLConnection) url.openConnection();
            // Only an HTTP 200 reply is read; any other status leaves response null, so
            // onPostExecute does nothing.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream ins = connection.getInputStream();
                response = Others_Uhid_DischargeSummaryDetailsActivity.readResponse(activity, ins);
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onPostExecute(Object result) {
        // result is always null because doInBackground returns null; the reply travels in the
        // response field instead.
        super.onPostExecute((String) result);
        if (response != null) {
            Log.d("Result", response);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONArray jsonArray = null;
            try {
                jsonArray = jsonObject.getJSONArray("DisSummary");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty JSONArray prints as "[]", so this test means the server returned no
                // summary rows.
                if (String.valueOf(jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Discharge summary is not entered", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(activity.getApplicationContext(), Others_IP_PatientMenuActivity.class);
                    i.putExtra("Patient_Name", activity.Patient_Name);
                    i.putExtra("Age", activity.Age);
                    i.putExtra("Gender", activity.Gender);
                    i.putExtra("Uhid", activity.UHIDExtra);
                    i.putExtra("Bed_No", activity.Bed_No);
                    i.putExtra("Employee_ID", activity.Employee_ID);
                    i.putExtra("FirstName", activity.FirstName);
                    i.putExtra("DoctorID", activity.DoctorID);
                    i.putExtra("UserID", activity.UserID);
                    i.putExtra("EncNo", activity.EncNoExtra);
                    i.putExtra("EncId", activity.EncId);
                    Bundle args = new Bundle();
                    // patientRecords travels inside a nested Bundle under the key BUNDLE, so the
                    // menu screen has to read it from that bundle rather than from the top-level
                    // extras.
                    args.putSerializable("ARRAYLIST", activity.patientRecords);
                    i.putExtra("BUNDLE", args);
                    activity.startActivity(i);
                    activity.finish();
                } else {
                    // Each row overwrites the same three activity fields, so with several rows
                    // only the last row's values are shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        activity.summaryRaw = obj.getString("SummaryId");
                        activity.summaryText = obj.getString("PatientSummary");
                        activity.resultText = obj.getString("Finalize");
                    }
                    // The flags argument of Html.fromHtml exists from Android N on; older versions
                    // take the one-argument form, and apart from logging both branches do the same
                    // work.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.d("SummaryText", activity.summaryText);
                        Log.d("Finalize", activity.resultText);
                        Log.d("Test", "0");
                        activity.summaryView.setText(Html.fromHtml(activity.summaryText, Html.FROM_HTML_MODE_COMPACT));
                        // Finalize is compared as text: only the exact string false shows the
                        // button, and any other value hides it while keeping its layout space,
                        // since INVISIBLE is used rather than GONE.
                        if (activity.resultText.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");
                        Log.d("FinalizeValue", activity.resultText);
                    } else {
                        Log.d("Test", "2");
                        Log.d("Finalize", activity.resultText);
                        activity.summaryView.setText(Html.fromHtml(activity.summaryText));
                        if (activity.resultText.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("FinalizeValue", activity.resultText);
                        Log.d("Test", "3");
                    }
                }
            } catch (JSONException e) {
                // A row missing SummaryId, PatientSummary or Finalize jumps here and skips the
                // view update; fields already set from earlier rows keep their values.
                e.printStackTrace();
            }

        }
    }
}
