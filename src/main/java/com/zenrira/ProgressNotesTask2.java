/*
 * Fetches a patient's progress notes and either lists them or, when none exist, sends the user to
 * the case sheet. The background step requests the URL without an Authorization header and stores
 * the body in result; onPostExecute parses it into the activity's jsonObject and jsonArray fields,
 * then fills activity.items and binds a NotesListAdapter3, or shows a toast and opens
 * Others_NameSearch_CaseSheetActivity with the patient's details.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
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

public class ProgressNotesTask2 extends AsyncTask
{
    String result;
    final Others_NameSearch_ProgressNotesActivity activity;


    @Override
    protected Object doInBackground(Object[] params)
    {

        // The caller must pass a String[] to execute; if the strings were given as separate
        // arguments the array is an Object[] and this cast throws ClassCastException.
        String url1 = ((String[])params)[0];

        try
        {
            URL url = new URL(url1);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();

            Log.d("ResponseCode",String.valueOf(responseCode));

            final int HttpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode",String.valueOf(HttpOk));
            Log.d("ResponseCode","HttpOk");

            // The body is read whatever the status code; for 4xx and 5xx responses getInputStream
            // throws an IOException, leaving result null so onPostExecute does nothing.
            result = Others_NameSearch_ProgressNotesActivity.readStream(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", result);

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
    protected void onPostExecute(Object o)
    {


        super.onPostExecute((String) o);

        if (result!=null) {

            Log.d("Result", result);



            try {
                // A parsing failure returns without touching the list, so the screen stays as it
                // was.
                activity.jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty JSONArray serialises to "[]", which marks a patient with no notes yet.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    String message = "Progress notes are not yet entered";
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    Intent i1 = new Intent(activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    i1.putExtra("Patient_Name",activity.patientName);
                    i1.putExtra("Age",activity.age);
                    i1.putExtra("Gender",activity.gender);
                    i1.putExtra("Uhid",activity.uhid);
                    i1.putExtra("Bed_No",activity.bedNo);
                    i1.putExtra("Employee_ID",activity.employeeId);
                    i1.putExtra("FirstName",activity.firstName);
                    i1.putExtra("DoctorID",activity.doctorId);
                    i1.putExtra("UserID",activity.userId);
                    i1.putExtra("EncNo",activity.encNo);
                    i1.putExtra("EncId",activity.encId);
                    i1.putExtra("DrID",activity.drId);
                    i1.putExtra("PatientName",activity.fullPatientName);
                    // The activity's records list travels in a nested Bundle under the "BUNDLE"
                    // key, so it must be Serializable for putSerializable to accept it.
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST",activity.records);
                    i1.putExtra("BUNDLE",args);
                    activity.startActivity(i1);
                    // Finishing here keeps the empty notes screen from staying behind the case
                    // sheet.
                    activity.finish();

                } else {

                    for(int i=0;i<activity.jsonArray.length();i++)
                    {


                        JSONObject json_data = activity.jsonArray.getJSONObject(i);


                        // Each note maps onto a ListItem: the note text goes to code, the author
                        // to label and the creation date to description.
                        ListItem item = new ListItem();


                        item.code = json_data.getString("ProgressNote");

                        item.label = json_data.getString("CreatedBy");


                        item.description = json_data.getString("CreatedDate");


                        activity.items.add(item);

                    }


                    ListView listView = (ListView) activity.findViewById(R.id.lv_progressnotes);
                    Resources res =activity.getResources();
                    // The adapter is created after the loop, so it sees every parsed note at once.
                    BaseAdapter adapter = new NotesListAdapter3(activity, (ArrayList<ListItem>) activity.items,res);
                    listView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }



    public ProgressNotesTask2(Others_NameSearch_ProgressNotesActivity activity)
    {
        this.activity = activity;
    }
}
