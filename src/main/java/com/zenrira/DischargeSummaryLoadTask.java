/*
 * Fetches a discharge summary from the given URL on a background thread and then, on the UI
 * thread, either fills the owning activity's summary text and finalize button or, when the server
 * lists no summary, shows a toast and moves to the inpatient patient menu screen. doInBackground
 * keeps the response body in the result field instead of returning it, and onPostExecute reads
 * that field. The body is read only on HTTP 200. The activity is shared mutable state: this task
 * writes summaryContent, summaryText and pendingSummary into it and reads its patient fields to
 * build the next intent.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DischargeSummaryLoadTask extends AsyncTask {
    /**
     * Raw response body. It stays null when the status is not 200 or the connection throws, and
     * then onPostExecute does nothing.
     */
    String result;
    final Others_DischargeSummaryDetailsActivity activity;

    protected Object doInBackground(Object[] objArr) {
        // Only the first string is used, as the URL, so the caller must pass at least one.
        String[] strArr = (String[]) objArr;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.result = Others_DischargeSummaryDetailsActivity.readStream(this.activity, httpURLConnection.getInputStream());
                Log.v("CatalogClient", this.result);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Always returns null, because the body travels through the result field instead.
        return null;
    }

    protected void onPostExecute(Object obj) {
        // obj is always null here, so the superclass receives null.
        super.onPostExecute((String) obj);
        if (this.result != null) {
            Log.d("Result", this.result);
            JSONArray jSONArray = null;
            JSONObject jSONObject = null;
            try {
                // Malformed JSON ends the method without any change to the screen.
                jSONObject = new JSONObject(this.result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // A missing or non-array DisSummary key also ends the method with no change to the
                // screen.
                jSONArray = jSONObject.getJSONArray("DisSummary");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                // The empty case is detected by the array's text form, which is [] only for a
                // zero-length array.
                if (String.valueOf(jSONArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(this.activity.getApplicationContext(), "Discharge summary is not entered", Toast.LENGTH_LONG).show();
                    // Every patient and encounter field the activity holds is forwarded, plus
                    // dataArray in a Bundle under BUNDLE, and finish removes this screen from the
                    // back stack.
                    Intent intent = new Intent(this.activity.getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientName);
                    intent.putExtra("Age", this.activity.age);
                    intent.putExtra("Gender", this.activity.gender);
                    intent.putExtra("Uhid", this.activity.uhid);
                    intent.putExtra("Bed_No", this.activity.bedNo);
                    intent.putExtra("Employee_ID", this.activity.employeeId);
                    intent.putExtra("FirstName", this.activity.firstName);
                    intent.putExtra("DoctorID", this.activity.doctorId);
                    intent.putExtra("UserID", this.activity.userId);
                    intent.putExtra("EncNo", this.activity.encNo);
                    intent.putExtra("EncId", this.activity.encId);
                    intent.putExtra("DrID", this.activity.drId);
                    intent.putExtra("PatientName", this.activity.patientFullName);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("ARRAYLIST", this.activity.dataArray);
                    intent.putExtra("BUNDLE", bundle2);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    // Each element overwrites the same three activity fields, so with several
                    // summaries only the last element's values remain. For example, two elements
                    // leave the second one's SummaryId.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        this.activity.summaryContent = jSONObject2.getString("SummaryId");
                        this.activity.summaryText = jSONObject2.getString("PatientSummary");
                        this.activity.pendingSummary = jSONObject2.getString("Finalize");
                    }
                    // On API 24 and up, the fromHtml overload that takes flags is called with 63.
                    // Older devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.d("SummaryText", this.activity.summaryText);
                        Log.d("Finalize", this.activity.pendingSummary);
                        Log.d("Test", "0");
                        this.activity.summaryInput.setText(Html.fromHtml(this.activity.summaryText, 63));
                        // The finalize button shows only when Finalize is exactly the string
                        // false. Any other value, including False or an empty string, hides it.
                        if (this.activity.pendingSummary.equals("false")) {
                            this.activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");
                        Log.d("FinalizeValue", this.activity.pendingSummary);
                    } else {
                        Log.d("Test", "2");
                        Log.d("Finalize", this.activity.pendingSummary);
                        this.activity.summaryInput.setText(Html.fromHtml(this.activity.summaryText));
                        if (this.activity.pendingSummary.equals("false")) {
                            this.activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("FinalizeValue", this.activity.pendingSummary);
                        Log.d("Test", "3");
                    }
                }
            } catch (JSONException e22) {
                // A missing key in any element stops the loop and skips the view updates, but
                // fields already written from earlier elements stay set.
                e22.printStackTrace();
            }
        }
    }

    /**
     * The activity must already hold its patient fields and views, because onPostExecute reads
     * them without null checks.
     */
    public DischargeSummaryLoadTask(Others_DischargeSummaryDetailsActivity others_DischargeSummaryDetailsActivity) {
        this.activity = others_DischargeSummaryDetailsActivity;
    }
}
