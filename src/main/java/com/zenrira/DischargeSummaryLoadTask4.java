/*
 * Loads a patient's discharge summary from the URL given as the first execute argument and shows
 * it on the details activity. doInBackground keeps the body in the response field only on HTTP 200
 * and returns null, and onPostExecute reads that field on the UI thread. An empty DisSummary array
 * sends the patient's details on to the OP patient menu and finishes this screen. Otherwise the
 * last element's id, text and finalize flag are copied into the activity, the text is rendered as
 * HTML, and the Finalize button is shown only when the flag is "false".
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

public class DischargeSummaryLoadTask4 extends AsyncTask {

    /**
     * Written by doInBackground and read by onPostExecute. It stays null when the URL is
     * malformed, I/O fails or the status is not 200, and then onPostExecute changes nothing.
     */
    String response;

    final Others_Uhid_OP_DischargeSummaryDetailsActivity activity;

    public DischargeSummaryLoadTask4(Others_Uhid_OP_DischargeSummaryDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] doInBackground) {
        // The arguments array must itself be a String[] for this cast to succeed. Only its first
        // element is used.
        String[] urls = (String[]) doInBackground;
        try {
            URL url = new URL(urls[0]);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Any other status skips the read, so response stays null and the screen is left
            // unchanged.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream stream = connection.getInputStream();
                response = Others_Uhid_OP_DischargeSummaryDetailsActivity.readStream(activity, stream);
                Log.v("CatalogClient", response);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The return value carries nothing; onPostExecute works from the response field instead.
        return null;

    }

    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute((String) result);
        if (response != null) {

            Log.d("Result", response);
            JSONObject JObject = null;
            // An unparsable body or a missing DisSummary key returns early, leaving the screen as
            // it was.
            try {
                JObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONArray jsonArray = null;
            try {
                jsonArray = JObject.getJSONArray("DisSummary");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // An empty JSON array prints as "[]", so this branch runs when the server has no
                // summary entered for the patient.
                if (String.valueOf(jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Discharge summary is not entered", Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(activity.getApplicationContext(), Others_OP_PatientMenuActivity.class);
                    myIntent.putExtra("Patient_Name", activity.patientName);
                    myIntent.putExtra("Age", activity.age);
                    myIntent.putExtra("Gender", activity.gender);
                    myIntent.putExtra("Uhid", activity.uhid);
                    myIntent.putExtra("Bed_No", activity.bedNo);
                    myIntent.putExtra("Employee_ID", activity.EMP_ID);
                    myIntent.putExtra("FirstName", activity.FIRST_NAME);
                    myIntent.putExtra("DoctorID", activity.Doc_Id);
                    myIntent.putExtra("UserID", activity.USER_ID);
                    myIntent.putExtra("EncNo", activity.ENC_NO);
                    myIntent.putExtra("EncId", activity.ENC_ID);
                    // The activity's DischargeSummary_ArrayList travels as a Serializable inside a
                    // nested bundle, under "ARRAYLIST" within the "BUNDLE" extra.
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.DischargeSummary_ArrayList);
                    myIntent.putExtra("BUNDLE", args);
                    activity.startActivity(myIntent);
                    // finish() removes this details screen once the menu has been started.
                    activity.finish();

                } else {
                    // Each element overwrites the same three activity fields, so with several
                    // entries only the last is shown. A missing key throws and skips the display
                    // steps below.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jObject = jsonArray.getJSONObject(i);
                        activity.summaryId = jObject.getString("SummaryId");
                        activity.summary = jObject.getString("PatientSummary");
                        activity.finalizeFlag = jObject.getString("Finalize");
                    }


                    // Html.fromHtml with a flags argument needs API 24 (N), so older devices use
                    // the one-argument form. Both branches set the same views.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Log.d("SummaryText", activity.summary);
                        Log.d("Finalize", activity.finalizeFlag);
                        Log.d("Test", "0");
                        activity.tvSummary.setText(Html.fromHtml(activity.summary, Html.FROM_HTML_MODE_COMPACT));
                        // Only the exact text "false" shows the button; "False", "true" or
                        // anything else hides it. INVISIBLE keeps its layout space.
                        if (activity.finalizeFlag.equals("false")) {
                            activity.btnFinalize.setVisibility(View.VISIBLE);
                        } else {
                            activity.btnFinalize.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");
                        Log.d("FinalizeValue", activity.finalizeFlag);

                    } else {
                        Log.d("Test", "2");
                        Log.d("Finalize", activity.finalizeFlag);
                        activity.tvSummary.setText(Html.fromHtml(activity.summary));
                        if (activity.finalizeFlag.equals("false")) {
                            activity.btnFinalize.setVisibility(View.VISIBLE);
                        } else {
                            activity.btnFinalize.setVisibility(View.INVISIBLE);
                        }
                        Log.d("FinalizeValue", activity.finalizeFlag);
                        Log.d("Test", "3");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
