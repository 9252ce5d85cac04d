/*
 * Fetches a patient's chief complaint notes and either lists them or, when none exist, moves on to
 * the case sheet screen. doInBackground performs a plain GET on the first URL parameter and stores
 * the body in response. onPostExecute parses it on the UI thread into activity.doctordata and
 * activity.jsonArray. A non-empty array becomes StringTriple rows appended to
 * activity.complaintList and shown through NotesListAdapter. An empty one starts
 * Others_CaseSheetActivity with the patient's details and closes this activity.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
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

public class ChiefComplaintsFetchTask2 extends AsyncTask
{
    final Others_ChiefComplaintsActivity activity;

    public ChiefComplaintsFetchTask2(Others_ChiefComplaintsActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Null after any network or read failure, in which case onPostExecute changes nothing.
     */
    String response;

    @Override
    protected Object doInBackground(Object[] params) {

        // The whole params array is cast, so the caller must pass a real String[] such as new
        // String[]{url}; a plain Object[] would throw ClassCastException.
        String url = ((String[])params)[0];

        URL obj = null;
        try
        {
            obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)obj.openConnection();
            // getResponseCode sends the request; the code is only logged, so an error status shows
            // up as an IOException from getInputStream and leaves response null.
            int responseCode=connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode","HttpOk");
            InputStream stream = connection.getInputStream();
            String data = Others_ChiefComplaintsActivity.readStream(activity, stream);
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
                activity.doctordata = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // Returns without touching the UI when the body is not JSON.
                return;
            }

            try
            {
                activity.jsonArray = activity.doctordata.getJSONArray("CheifComplaint");
            }

            catch (JSONException e)
            {
                e.printStackTrace();
                // A body without the CheifComplaint key, spelled as here, also ends the load
                // without any message.
                return;
            }
            try
            {
                String success = String.valueOf(activity.jsonArray);
                if (success.equals("[]"))
                {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Chief complaint notes are not yet entered", Toast.LENGTH_LONG).show();
                    // Forwards the activity's patient fields as extras; dataArray goes inside a
                    // nested Bundle under ARRAYLIST, which requires it to be Serializable.
                    Intent i = new Intent(activity.getApplicationContext(), Others_CaseSheetActivity.class);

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
                    i.putExtra("DrID" , activity.drId);
                    i.putExtra("PatientName" , activity.patientFullName);

                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.dataArray);
                    i.putExtra("BUNDLE" , args);

                    activity.startActivity(i);
                    // finish removes this screen from the back stack, so going back from the case
                    // sheet does not return to the empty notes list.
                    activity.finish();
                }
                else
                    {
                        // Rows are appended without clearing complaintList first; a record missing
                        // any of the three keys throws, which skips the adapter setup while the
                        // earlier rows stay added.
                        for (int i = 0; i < activity.jsonArray.length(); i++) {
                            JSONObject jRecord = activity.jsonArray.getJSONObject(i);
                            StringTriple stringTriple = new StringTriple();

                            stringTriple.first = jRecord.getString("ChiefComplaint");
                            stringTriple.second = jRecord.getString("CreatedBy");
                            stringTriple.third = jRecord.getString("CreatedDate");
                            activity.complaintList.add(stringTriple);
                        }

                        ListView chiefcomplaintList1 = activity.findViewById(R.id.lv_chiefcomplaintnotes);
                        Resources myRes = activity.getResources();
                        NotesListAdapter noteslistAdapter = new NotesListAdapter(activity, (ArrayList) activity.complaintList, myRes);
                        chiefcomplaintList1.setAdapter(noteslistAdapter);
                        noteslistAdapter.notifyDataSetChanged();
                    }

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
