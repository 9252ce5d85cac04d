/*
 * Fetches a patient's progress notes on a background thread and either lists them or returns to
 * the case sheet. doInBackground opens the URL with no extra headers, stores the body in the
 * result field and returns null; onPostExecute reads that field on the UI thread and parses the
 * ProgressNote array into the activity's fields. An empty array shows a toast, opens
 * Others_Uhid_CaseSheetActivity with the patient details and bundleList, and finishes this
 * activity. Otherwise each note becomes a ListItem shown through NotesListAdapter3.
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

public class ProgressNotesTask extends AsyncTask<Object, Object, Object> {
    final Others_Uhid_ProgressNotesActivity activity;
    String result;

    public ProgressNotesTask(Others_Uhid_ProgressNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // The caller must pass a real String[] as the argument array, as in execute(new
        // String[]{url}); an Object[] fails this cast.
        String[] params1 = (String[]) params;

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(params1[0])
                    .openConnection();

            int responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int httpOk = HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(httpOk));
            Log.d("ResponseCode", "HttpOk");

            // A failed read throws IOException, which is only logged and leaves result null, so
            // onPostExecute does nothing.
            result = Others_Uhid_ProgressNotesActivity.readResponse(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", result);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result2) {
        super.onPostExecute((String) result2);
        if (result != null) {
            Log.d("Result", result);
            try {
                activity.jsonObject = new JSONObject(result);

            } catch (JSONException e1) {
                e1.printStackTrace();
                // A body that is not a JSON object ends processing here, and nothing is shown.
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                String test = String.valueOf(activity.jsonArray);
                // Only an empty array prints as "[]", so this branch is the no-notes case.
                if (test.equals("[]")) {
                    Log.d("Test", "0");

                    Toast.makeText(activity.getApplicationContext(), "Progress notes are not yet entered", Toast.LENGTH_LONG).show();
                    // This path leaves the screen: the case sheet gets the patient and encounter
                    // fields plus bundleList under the key BUNDLE, and finish() drops this
                    // activity.
                    Intent myIntent = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                    myIntent.putExtra("Patient_Name", activity.patientName); //it will be patient name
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

                    Bundle bundleObject = new Bundle();
                    bundleObject.putSerializable("ARRAYLIST", activity.bundleList);
                    myIntent.putExtra("BUNDLE", bundleObject);
                    activity.startActivity(myIntent);
                    activity.finish();

                } else {

                    JSONObject object;

                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        object = activity.jsonArray.getJSONObject(i);

                        ListItem listItem;
                        listItem = new ListItem();

                        // code holds the note text, label the creator and description the creation
                        // date. A row missing any of these keys throws and ends the loop, so no
                        // adapter is set.
                        listItem.code = object.getString("ProgressNote");
                        listItem.label = object.getString("CreatedBy");
                        listItem.description = object.getString("CreatedDate");

                        // Rows are appended to itemList, so notes loaded earlier stay.
                        activity.itemList.add(listItem);

                    }

                    ListView listView = (ListView) activity.findViewById(R.id.lv_progressnotes);

                    Resources res = activity.getResources();
                    BaseAdapter adapter1 = new NotesListAdapter3(activity,
                            (ArrayList) activity.itemList, res);

                    listView.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
