/*
 * Loads the progress notes of an outpatient encounter. doInBackground fetches urls[0] without
 * checking the status. Any IOException, including the one getInputStream throws for codes of 400
 * and above, leaves response null, and onPostExecute then does nothing. onPostExecute expects an
 * object with a ProgressNote array. An empty array shows a toast and replaces this screen with the
 * case sheet activity; a non-empty one becomes ListItem rows bound to lv_progressnotes.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressNotesLoadTask4 extends AsyncTask<String, Void, String>
{

    final Others_Uhid_OP_ProgressNotesActivity activity;
    String response;

    public ProgressNotesLoadTask4(Others_Uhid_OP_ProgressNotesActivity others_uhid_op_progressnotesactivity)
    {
        response = null;
        activity = others_uhid_op_progressnotesactivity;
    }

    protected String doInBackground(String... urls)
    {
        try
        {
            URL url = new URL(urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            response = Others_Uhid_OP_ProgressNotesActivity.convertStreamToString(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", response);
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

    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        if (response != null)
        {
            Log.d("Result", response);
            try
            {
                activity.jsonObject = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                // A missing or non-array ProgressNote ends processing here, before any list or
                // navigation code.
                activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }

            try
            {
                // jsonArray is non-null at this point, because getJSONArray either returned an
                // array or the catch returned early; an empty array prints as "[]".
                if ((String.valueOf(activity.jsonArray).equals("[]")))
                {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Progress notes are not yet entered", Toast.LENGTH_LONG).show();
                    // Every patient and encounter field is copied into the intent, so the case
                    // sheet activity gets the same context. dataTable travels inside a Bundle
                    // under "ARRAYLIST", and that Bundle under "BUNDLE".
                    Intent intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
                    intent.putExtra("Patient_Name", activity.patientName);
                    intent.putExtra("Age", activity.age);
                    intent.putExtra("Gender", activity.gender);
                    intent.putExtra("Uhid", activity.uhid);
                    intent.putExtra("Bed_No", activity.bedNo);
                    intent.putExtra("Employee_ID", activity.Employee_ID);
                    intent.putExtra("FirstName", activity.FirstName);
                    intent.putExtra("DoctorID", activity.DoctorID);
                    intent.putExtra("UserID", activity.UserID);
                    intent.putExtra("EncNo", activity.EncNo);
                    intent.putExtra("EncId", activity.EncId);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", activity.dataTable);
                    intent.putExtra("BUNDLE", args);
                    activity.startActivity(intent);
                    // finish() closes this activity once the case sheet has been started.
                    activity.finish();
                } else
                {
                    for (int i = 0; i < activity.jsonArray.length(); i++)
                    {
                        JSONObject jsonObject2 = activity.jsonArray.getJSONObject(i);
                        // Each note maps ProgressNote to code, CreatedBy to label and CreatedDate
                        // to description; items is appended to, not cleared.
                        ListItem item = new ListItem();
                        item.code = jsonObject2.getString("ProgressNote");
                        item.label = jsonObject2.getString("CreatedBy");
                        item.description = jsonObject2.getString("CreatedDate");
                        activity.items.add(item);
                    }

                    ListView heightListView = (ListView) activity.findViewById(R.id.lv_progressnotes);
                    Resources res = activity.getResources();
                    // A JSONException in the loop leaves the rows added so far in items and skips
                    // binding the list.
                    NotesListAdapter3 heightAdapter = new NotesListAdapter3(activity, (ArrayList) activity.items, res);
                    heightListView.setAdapter(heightAdapter);
                    heightAdapter.notifyDataSetChanged();


                }
            }catch (JSONException e1)
            {
                e1.printStackTrace();
            }
        }
    }
}
