/*
 * Loads a patient's examination notes in the background and shows them in the activity's list.
 * doInBackground opens the first parameter as a URL, reads the body through the activity's
 * readStream and keeps it in the response field, returning null; onPostExecute then reads that
 * field rather than its argument. The body must be a JSON object with an "ExaminationNote" array:
 * an empty array sends the user back to the case sheet, otherwise each entry becomes a row and a
 * footer names the author and date. Network and JSON failures only log a stack trace.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationNotesTask3 extends AsyncTask {
    final Others_Uhid_OP_ExaminationNotesActivity activity;

    /**
     * Written on the background thread and read in onPostExecute, which runs after doInBackground
     * returns; it stays null when the connection or read fails, and onPostExecute then does
     * nothing.
     */
    String response;

    public ExaminationNotesTask3(Others_Uhid_OP_ExaminationNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first element must be the full URL string; further elements are ignored.
        String urlStr = ((String[]) params)[0];

        URL url = null;
        try {
            url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            // getResponseCode sends the request, so a connection failure surfaces here as an
            // IOException and skips the read.
            Log.d("ResponseCode",
                    String.valueOf(connection.getResponseCode()));

            if (HttpURLConnection.HTTP_OK == 200) {
                Log.d("ResponseCode",
                        String.valueOf(HttpURLConnection.HTTP_OK));
                Log.d("ResponseCode", "HttpOk");
                InputStream in = connection.getInputStream();
                response = Others_Uhid_OP_ExaminationNotesActivity.readStream(activity, in);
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
    protected void onPostExecute(Object result1) {
        // result1 is always null because doInBackground returns null, so the cast succeeds.
        super.onPostExecute((String) result1);

        if (response != null) {
            Log.d("Result", response);

            try {

                // If the body is not valid JSON, the error is logged and the load ends.
                activity.jObject = new JSONObject(response);


            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }

            try {
                activity.jArray = activity.jObject
                        .getJSONArray("ExaminationNote");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // These end up holding the last entry's author and date, which is what the footer
            // shows.
            String createdBy = null;
            String receiveddate = null;

            try {
                // The array is compared by its string form, so an empty "ExaminationNote" array
                // prints as "[]". A missing array has already ended the load.
                if (String.valueOf(activity.jArray).equals("[]")) {

                    Log.d("Test", "0");

                    Toast.makeText(activity.getApplicationContext(),
                            "Examination notes are not yet entered", Toast.LENGTH_LONG)
                            .show();

                    // The patient and user extras come from the activity's own fields, so the case
                    // sheet screen opens for the same patient and encounter.
                    Intent returnintent = new Intent(
                            activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    returnintent.putExtra("Patient_Name", activity.patientName);
                    returnintent.putExtra("Age", activity.age);
                    returnintent.putExtra("Gender", activity.gender);
                    returnintent.putExtra("Uhid", activity.uhid);
                    returnintent.putExtra("Bed_No", activity.bedNo);
                    returnintent.putExtra("Employee_ID",
                            activity._id);
                    returnintent.putExtra("FirstName", activity.firstName);
                    returnintent.putExtra("DoctorID", activity.Doc_Id);
                    returnintent.putExtra("UserID", activity._UserId);
                    returnintent.putExtra("EncNo", activity.enc_No);
                    returnintent.putExtra("EncId",
                            activity.Enc_Id);
                    Bundle bundle = new Bundle();
                    // activity.ENC_ArrayList goes back under "ARRAYLIST" so the case sheet screen can
                    // rebuild its menu.
                    bundle.putSerializable("ARRAYLIST", activity.ENC_ArrayList);
                    returnintent.putExtra("BUNDLE", bundle);
                    activity.startActivity(returnintent);
                    activity.finish();

                } else {
                    createdBy = null;
                    receiveddate = null;
                    // A JSONException from any entry stops the loop, with the earlier entries
                    // already added to items and the list left unset.
                    for (int j = 0; j < activity.jArray.length(); j++) {

                        final JSONObject footytrip = activity.jArray
                                .getJSONObject(j);

                        // Entries reuse PatientRecord fields: FieldName goes to patientName,
                        // FieldValue to uhid, CreatedBy to gender and CreatedDate to age.
                        PatientRecord record = new PatientRecord();
                        record.patientName=(footytrip.getString("FieldName"));
                        record.uhid=(footytrip.getString("FieldValue"));
                        // The value is discarded, but getString still throws JSONException when
                        // the key is absent, which ends the loop.
                        footytrip.getString("DescriptiveValue");
                        record.gender=(footytrip.getString("CreatedBy"));
                        createdBy = (footytrip
                                .getString("CreatedBy"));
                        receiveddate = (footytrip
                                .getString("CreatedDate"));
                        record.age=(footytrip.getString("CreatedDate"));
                        // Records are appended to activity.items without clearing it first.
                        activity.items.add(record);

                    }

                    Resources res = activity.getResources();
                    ListView examinationnotes_listview = (ListView) activity
                            .findViewById(R.id.lv_examinationnotes);
                    NotesAdapter adapter = new NotesAdapter(
                            activity, (ArrayList) activity.items, res);
                    examinationnotes_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Others_Uhid_OP_ExaminationNotesActivity.tv_text.setTextColor(Color
                            .parseColor("#000000"));
                    // tv_text is a static view and is added as a footer each time this runs.
                    examinationnotes_listview
                            .addFooterView(Others_Uhid_OP_ExaminationNotesActivity.tv_text);
                    Others_Uhid_OP_ExaminationNotesActivity.tv_text.setText("Created by "
                            + createdBy + " at " + receiveddate);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
