/*
 * Fetches a patient's operation notes on a background thread and either lists them or moves on to
 * the case sheet. doInBackground opens the URL without extra headers and keeps the body in result;
 * onPostExecute parses it on the UI thread into the activity's fields, reading the OperationNote
 * array. An empty array shows a toast, starts Others_NameSearch_CaseSheetActivity with the patient
 * details and module list, and finishes this activity. Otherwise each note becomes a
 * PlanOfCareField shown through NotesAdapter3, with a footer naming the creator and date of the
 * last row.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationNotesTask2 extends AsyncTask<Object, Object, Object> {
    final Others_NameSearch_OperationNotesActivity activity;
    String result;

    public OperationNotesTask2(Others_NameSearch_OperationNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // The cast requires the caller to pass an actual String[] as the argument array, as in
        // execute(new String[]{url}); a plain Object[] would throw ClassCastException.
        String[] params1 = (String[]) params;

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(params1[0])
                    .openConnection();

            // The status is only logged. An error status surfaces as an IOException from
            // getInputStream below, which is caught and leaves result null.
            int responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int httpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(httpOk));
            Log.d("ResponseCode", "HttpOk");

            result = Others_NameSearch_OperationNotesActivity.readResponse(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", result);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * result2 is always null because doInBackground returns null; the body comes from the result
     * field instead.
     */
    protected void onPostExecute(Object result2) {
        super.onPostExecute((String) result2);
        if (result != null) {
            Log.d("Result", result);

            try {
                activity.jsonObject = new JSONObject(result);

            } catch (JSONException e1) {
                e1.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("OperationNote");

            } catch (JSONException e) {
                e.printStackTrace();
                // Without an OperationNote array nothing is shown and the screen stays as it is.
                return;
            }
            try {
                String test = String.valueOf(activity.jsonArray);
                // String.valueOf on a JSONArray gives its JSON text, so "[]" matches only an empty
                // array.
                if (test.equals("[]")) {
                    Log.d("Test", "0");

                    Toast.makeText(activity.getApplicationContext(), "Operation note is not yet entered", Toast.LENGTH_LONG).show();
                    // The extras pass the patient and encounter fields held by the activity on to
                    // the case sheet, and finish() below keeps this empty screen out of the back
                    // stack.
                    Intent myIntent = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    myIntent.putExtra("Patient_Name", activity.patientFullName); //it will be patient name
                    myIntent.putExtra("Age", activity.age);
                    myIntent.putExtra("Gender", activity.gender);
                    myIntent.putExtra("Uhid", activity.uhid);
                    myIntent.putExtra("Bed_No", activity.bedNo);
                    myIntent.putExtra("Employee_ID", activity.employeeId);
                    myIntent.putExtra("FirstName", activity.firstName);
                    myIntent.putExtra("DoctorID", activity.doctorId);
                    myIntent.putExtra("UserID", activity.userId);
                    myIntent.putExtra("EncNo", activity.encNo);
                    myIntent.putExtra("EncId", activity.encId);
                    myIntent.putExtra("DrID", activity.drId);
                    myIntent.putExtra("PatientName", activity.patientName);

                    Bundle bundleObject = new Bundle();
                    bundleObject.putSerializable("ARRAYLIST", activity.moduleList);
                    myIntent.putExtra("BUNDLE", bundleObject);
                    activity.startActivity(myIntent);
                    activity.finish();

                } else {

                    JSONObject object;

                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        object = activity.jsonArray.getJSONObject(i);

                        PlanOfCareField field;
                        field = new PlanOfCareField();

                        field.fieldName = object.getString("FieldName");
                        field.fieldValue = object.getString("FieldValue");

                        // The value is discarded, but getString still throws if DescriptiveValue
                        // is missing, which ends the loop before the list is shown.
                        object.getString("DescriptiveValue");

                        field.createdBy = object.getString("CreatedBy");
                        // After the loop lastCreatedBy and lastCreatedDate hold the last row's creator
                        // and date, which feed the footer.
                        activity.lastCreatedBy = object.getString("CreatedBy");
                        field.createdDate = object.getString("CreatedDate");
                        activity.lastCreatedDate = object.getString("CreatedDate");

                        // Rows are appended to activity.list, so notes from an earlier run stay.
                        activity.list.add(field);

                    }

                    ListView listView =
                            (ListView) activity.findViewById(R.id.lv_operationnotes);

                    Resources res = activity.getResources();
                    BaseAdapter adapter1 = new NotesAdapter3(activity,
                            (ArrayList) activity.list, res);

                    listView.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();

                    Others_NameSearch_OperationNotesActivity.outputTv.setTextColor(Color
                            .parseColor("#000000"));
                    // The footer is the shared static outputTv. Its text is set after the loop, so
                    // it names the last row; a final row with CreatedBy A and CreatedDate B gives
                    // "Created by A at B".
                    listView.addFooterView(Others_NameSearch_OperationNotesActivity.outputTv);

                    Others_NameSearch_OperationNotesActivity.outputTv.setText("Created by "
                            + activity.lastCreatedBy + " at " + activity.lastCreatedDate);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
