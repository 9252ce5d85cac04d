/*
 * Loads progress notes for Others_ProgressNotesActivity from a web service and lists them, or
 * returns to Others_CaseSheetActivity when there are none. doInBackground keeps the reply in the
 * response field. onPostExecute parses it and stores the parsed object and its ProgressNote array
 * on the activity itself. It then adds one ListItem per note to activity.resultList and binds a
 * NotesListAdapter3 over that list to lv_progressnotes.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressNotesFetchTask2 extends AsyncTask {
    String response;
    final Others_ProgressNotesActivity activity;

    public ProgressNotesFetchTask2(Others_ProgressNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        HttpURLConnection connection;
        // The varargs array is cast to String[], so execute must receive a String array whose
        // first element is the URL.
        String link = ((String[]) arg0)[0];


        try {

            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            // getResponseCode sends the request; its status is only logged, and the next two logs
            // print the constant 200 and a fixed label, nothing from the reply.
            Log.d("ResponseCode", String.valueOf(connection.getResponseCode()));
            int httpOk = HttpURLConnection.HTTP_OK;

            Log.d("ResponseCode", String.valueOf(httpOk));
            Log.d("ResponseCode", "HttpOk");

            // For a 4xx or 5xx reply getInputStream throws an IOException, so response stays null
            // and onPostExecute does nothing.
            InputStream ins = connection.getInputStream();
            response = Others_ProgressNotesActivity.readResponse(activity, ins);
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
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
                // An empty array prints as "[]", meaning no notes were returned.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Toast.makeText(activity.getApplicationContext(), "Progress notes are not yet entered", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(activity.getApplicationContext(), Others_CaseSheetActivity.class);
                    i.putExtra("Patient_Name", activity.patientName);
                    i.putExtra("Age", activity.age);
                    i.putExtra("Gender", activity.gender);
                    i.putExtra("Uhid", activity.uhid);
                    i.putExtra("Bed_No", activity.bedNo);
                    i.putExtra("Employee_ID", activity.employeeId);
                    i.putExtra("FirstName", activity.firstName);
                    i.putExtra("DoctorID", activity.doctorId);
                    i.putExtra("UserID", activity.userId);
                    i.putExtra("EncNo", activity.encNo);
                    i.putExtra("EncId", activity.encId);
                    i.putExtra("DrID", activity.drId);
                    i.putExtra("PatientName", activity.patientNameExtra);
                    Bundle args = new Bundle();
                    // sectionArray goes inside a nested Bundle under the key BUNDLE, not as a
                    // top-level extra.
                    args.putSerializable("ARRAYLIST", activity.sectionArray);
                    i.putExtra("BUNDLE", args);
                    activity.startActivity(i);
                    activity.finish();
                } else {
                    // resultList is appended to without being cleared, so running the task again
                    // on the same activity adds the notes again after the first set.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        ListItem item = new ListItem();

                        // code receives the note text, label the author and description the
                        // creation date, all as strings.
                        item.code = jsonObject.getString("ProgressNote");
                        item.label = jsonObject.getString("CreatedBy");
                        item.description = jsonObject.getString("CreatedDate");

                        activity.resultList.add(item);

                    }

                    ListView listView = activity.findViewById(R.id.lv_progressnotes);
                    Resources res = activity.getResources();

                    // Create the notes adapter
                    BaseAdapter baseAdapter = new NotesListAdapter3(activity, (ArrayList) activity.resultList, res);

                    // Bind the adapter to the ListView
                    listView.setAdapter(baseAdapter);
                    baseAdapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                // A row missing one of its three keys lands here after earlier rows were already
                // added, and the adapter is not bound.
                e.printStackTrace();
            }

        }
    }
}
