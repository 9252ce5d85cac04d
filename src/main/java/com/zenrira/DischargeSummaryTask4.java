/*
 * Loads a patient's discharge summary from a URL in the background, then either shows it in the
 * owning activity or sends the user back to the patient menu when none exists. doInBackground only
 * fetches: on an HTTP 200 it stores the body in the response field. onPostExecute runs afterwards
 * on the UI thread and reads that field, not the null return value. The parsed summary text and
 * finalize flag are written into activity fields, and the summary view and finalize button are
 * then updated from them.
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

public class DischargeSummaryTask4 extends AsyncTask<String, Void, String> {
    /**
     * Holds the body of a 200 response; it stays null on any other status or on an I/O error, and
     * then onPostExecute does nothing.
     */
    String response;
    final Others_NameSearch_DischargeSummaryDetailsActivity activity;

    public DischargeSummaryTask4(Others_NameSearch_DischargeSummaryDetailsActivity activity) {


        this.activity=activity;


    }
    @Override
    protected String doInBackground(String... Url) {
        try {
            // Only the first argument is used as the address, so execute must be given at least
            // one string.
            URL url = new URL(Url[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Reading the status code sends the request; no method is set, so HttpURLConnection's
            // default GET is used.
            int code = urlConnection.getResponseCode();
            if(code==HttpURLConnection.HTTP_OK)
            {
                response = Others_NameSearch_DischargeSummaryDetailsActivity.readStream(activity,urlConnection.getInputStream());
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
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (response != null) {
            Log.d("Result",response);
            JSONObject jsonObject=null;
            JSONArray jsonArray=null;
            // Malformed JSON, or a body without a DisSummary array, ends the task here without a
            // message, and the screen keeps whatever it already showed.
            try {
                jsonObject=new JSONObject(response);}
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                jsonArray=jsonObject.getJSONArray("DisSummary");
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // String.valueOf of an empty JSONArray gives "[]", so this branch catches a
                // DisSummary array that is present but empty.
                if (String.valueOf(jsonArray).equals("[]")) {
                    Log.d("Test","0");
                    Toast.makeText(activity.getApplicationContext(),"Discharge summary is not entered",Toast.LENGTH_LONG).show();
                    // The patient menu is started with the patient and encounter extras this
                    // activity holds, plus detailRows in a Bundle under ARRAYLIST. This activity
                    // is then finished, so Back does not return to the empty summary.
                    Intent myIntent = new Intent(activity.getApplicationContext(), Others_NameSearch_OP_PatientMenuActivity.class);
                    myIntent.putExtra("Patient_Name", activity.patientName);
                    myIntent.putExtra("Age", activity.age);
                    myIntent.putExtra("Gender", activity.gender);
                    myIntent.putExtra("Uhid", activity. uhid);
                    myIntent.putExtra("Bed_No",activity.bedNo);
                    myIntent.putExtra("Employee_ID",activity.employeeId);
                    myIntent.putExtra("FirstName",activity.firstName);
                    myIntent.putExtra("DoctorID",activity.doctorId);
                    myIntent.putExtra("UserID",activity.userId);
                    myIntent.putExtra("EncNo",activity.encNo);
                    myIntent.putExtra("EncId",activity.encId);
                    myIntent.putExtra("DrID",activity.drId);
                    myIntent.putExtra("PatientName",activity.fullPatientName);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.detailRows);
                    myIntent.putExtra("BUNDLE",args);
                    activity.startActivity(myIntent);
                    activity.finish();
                }
                else
                {
                    // Each element overwrites the same three fields, so when there are several
                    // entries the last one wins; with two entries, only the second summary and its
                    // Finalize value are used.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object;
                        object=jsonArray.getJSONObject(i);
                        activity.notesText=object.getString("SummaryId");
                        activity.logMessage=object.getString("PatientSummary");
                        activity.remarks=object.getString("Finalize");
                    }
                    // Html.fromHtml with a flags argument exists from API 24 (N) onward, and older
                    // devices use the single-argument form; both branches set the text and the
                    // button the same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.d("SummaryText",activity.logMessage);
                        Log.d("Finalize",activity.remarks);
                        Log.d("Test","0");
                        activity.summaryEditText.setText(Html.fromHtml(activity.logMessage,Html.FROM_HTML_MODE_COMPACT));
                        // The button is shown only when Finalize is exactly the string "false";
                        // any other value, such as "true", makes it INVISIBLE, which hides it but
                        // keeps its layout space.
                        if (activity.remarks.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test","1");
                        Log.d("FinalizeValue", activity.remarks);
                    } else {
                        Log.d("Test","2");
                        Log.d("Finalize", activity.remarks);
                        activity.summaryEditText.setText(Html.fromHtml(activity.logMessage));
                        if (activity.remarks.equals("false")) {
                            activity.finalizeButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.finalizeButton.setVisibility(View.INVISIBLE);
                        }

                        Log.d("FinalizeValue", activity.remarks);
                        Log.d("Test","3");
                    }

                }
            }catch (JSONException e) {
                // If a key is missing in an element, the loop stops here; fields already assigned
                // keep their values and the views are not updated.
                e.printStackTrace();
            }
        }
    }
}
