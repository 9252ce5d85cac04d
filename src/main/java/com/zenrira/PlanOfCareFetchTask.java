/*
 * Fetches a patient's plan of care and either lists its fields with a creator footer or, when
 * nothing is recorded, opens the case sheet. doInBackground sends a GET to the first URL parameter
 * and stores the body in response. onPostExecute parses it into activity.responseObject and
 * activity.responseArray on the UI thread. Each record becomes a NoteFields entry appended to
 * activity.items and shown through NotesAdapter4. The static responseView of
 * Others_Uhid_PlanOfCareActivity becomes the list footer.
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

import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;

public class PlanOfCareFetchTask extends AsyncTask
{
    final Others_Uhid_PlanOfCareActivity activity;

    public PlanOfCareFetchTask(Others_Uhid_PlanOfCareActivity activity)
    {
        this.activity = activity;
    }


    String response;

    @Override
    protected Object doInBackground(Object[] params) {

        // params must be a String[] at runtime, because the array itself is cast.
        String url = ((String[])params)[0];

        URL obj = null;
        try
        {
            obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)obj.openConnection();
            // The code is only logged; an error status surfaces as an IOException from
            // getInputStream, so response stays null and nothing is displayed.
            int responseCode=connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode","HttpOk");
            InputStream stream = connection.getInputStream();
            String data = Others_Uhid_PlanOfCareActivity.readStream(activity, stream);
            response = data;
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }



        return null;
    }

    @Override
    protected void onPostExecute(Object value)
    {
        super.onPostExecute((String) value);
        String result = response;
        if (result != null)
        {
            try
            {
                activity.responseObject = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // Stops without any UI change when the body is not JSON.
                return;
            }

            try
            {
                // If "PlanofCare" is missing, the load ends here.
                activity.responseArray = activity.responseObject.getJSONArray("PlanofCare");
            }

            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                String success = String.valueOf(activity.responseArray);
                if (success.equals("[]"))
                {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Plan of care is not yet entered", Toast.LENGTH_LONG).show();
                    // Passes the activity's patient fields, plus patientArray nested in a Bundle
                    // under ARRAYLIST, to the case sheet; finish then closes this screen so going
                    // back skips it.
                    Intent i = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);

                    i.putExtra("Patient_Name", activity.patientName);
                    i.putExtra("Age", activity.age);
                    i.putExtra("Gender", activity.gender);
                    i.putExtra("Uhid", activity.uhid);
                    i.putExtra("Bed_No", activity.bedNo);
                    i.putExtra("Employee_ID", activity.employeeId);
                    i.putExtra("FirstName", activity.firstName);
                    i.putExtra("DoctorID" , activity.doctorId);
                    i.putExtra("UserID" , activity.userId);
                    i.putExtra("EncNo" , activity.encNo);
                    i.putExtra("EncId" , activity.encId);

                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.patientArray);
                    i.putExtra("BUNDLE" , args);

                    activity.startActivity(i);
                    activity.finish();
                }
                else
                {
                    for (int i = 0; i < activity.responseArray.length(); i++) {
                        JSONObject jRecord = activity.responseArray.getJSONObject(i);

                        NoteFields stringFields = new NoteFields();

                        stringFields.label = jRecord.getString("FieldName");
                        stringFields.value = jRecord.getString("FieldValue");
                        // The value is discarded, but each record must still have
                        // DescriptiveValue, or getString throws and the whole list setup below is
                        // skipped.
                        jRecord.getString("DescriptiveValue");
                        stringFields.createdBy = jRecord.getString("CreatedBy");
                        stringFields.createdDate = jRecord.getString("CreatedDate");

                        // Overwritten for each record, so after the loop these hold the creator
                        // and date of the last record; with records made by X and then Y, the
                        // footer reads "Created by Y at …".
                        activity.lastCreatedBy = jRecord.getString("CreatedBy");
                        activity.lastCreatedDate = jRecord.getString("CreatedDate");

                        activity.items.add(stringFields);

                    }

                    //////ADDING THE FOOTER OF THE LISTVIEW WITH THE CREATOR AND THE DATE
                    ListView plannerList1 = (ListView) activity.findViewById(R.id.lv_planofcare);
                    Resources myRes = activity.getResources();
                    NotesAdapter4 adapter = new NotesAdapter4(activity, (ArrayList) activity.items, myRes);
                    plannerList1.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The footer text is drawn in black, and its content is filled in after
                    // addFooterView from the lastCreated fields gathered in the loop.
                    Others_Uhid_PlanOfCareActivity.responseView.setTextColor(Color.parseColor("#000000"));

                    plannerList1.addFooterView(Others_Uhid_PlanOfCareActivity.responseView);
                    Others_Uhid_PlanOfCareActivity.responseView.setText("Created by " + activity.lastCreatedBy + " at " + activity.lastCreatedDate);
                }

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
