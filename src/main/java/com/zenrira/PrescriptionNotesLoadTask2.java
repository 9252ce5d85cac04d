/*
 * Loads a patient's prescription notes in the background and fills the activity's list.
 * doInBackground fetches the URL in args[0] with the helper's Authorization header into response;
 * onPostExecute parses it into the activity's jsonObject and jsonArray, shows an empty-state
 * dialog when there are no prescriptions, or turns each entry into a Record, binds
 * NotesListAdapter2 and adds the shared createdByView as a footer. A read failure or a missing
 * Prescriptions array stops without touching the list.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionNotesLoadTask2 extends AsyncTask<String, String, String> {
    /**
     * Written on the background thread and read in onPostExecute; stays null on any connection or
     * read error.
     */
    String response;
    final Doctors_Uhid_IP_PrescriptionNotesActivity activity;

    /**
     * The status is only logged; an error status makes getInputStream throw, so response stays
     * null and onPostExecute does nothing. Always returns null.
     */
    protected String doInBackground(String... args) {
        try {

            //instantiate our url object
            URL url = new URL(args[0]);

            //instantiate our HttpUrlConnection object using our url
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            //get our response code
            int responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            response = Doctors_Uhid_IP_PrescriptionNotesActivity.readStream(activity,connection.getInputStream());
            Log.v("CatalogClient", response);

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
        if (response != null)
        {
            Log.d("Result",response);
            try {
                // The parsed object is stored on the activity before the array is read from it.
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // If parsing failed, the load has already ended.
                activity.jsonArray= activity.jsonObject.getJSONArray("Prescriptions");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Compares the array's text with "[]" to detect no prescriptions; for example a
                // body of {"Prescriptions":[]} shows the empty dialog.
                if(String.valueOf(activity.jsonArray).equals("[]"))
                {
                    Log.d("Test","0");
                    Doctors_Uhid_IP_PrescriptionNotesActivity.showEmptyDialog(activity);
                }
                else {
                    // Each entry must have all four keys; a missing one throws, ending the loop
                    // with earlier records already in items and no adapter set.
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        //adding the final object in the array to the respective arraylist
                        Record record = new Record();
                        /*******  Firstly take data in model object  ******/
                        record.first = jsonObject.getString("ItemName");
                        record.second = jsonObject.getString("PrescriptionDetail");
                        record.third = jsonObject.getString("CreatedBy");
                        record.fourth = jsonObject.getString("CreatedDate");
                        // Overwritten on every entry, so after the loop these hold the last
                        // entry's values.
                        activity.lastCreatedBy= jsonObject.getString("CreatedBy");
                        activity.lastCreatedDate = jsonObject.getString("CreatedDate");

                /******** Take Model Object in ArrayList **********/
                        activity.items.add(record);

                    }
                    Resources resourcesource = activity.getResources();
                    ListView listView = activity.findViewById(R.id.lv_prescriptionnotes);
                    // The adapter receives the whole items list, which this task appends to
                    // without clearing.
                    BaseAdapter adapter = new NotesListAdapter2(activity, (ArrayList) activity.items, resourcesource);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // createdByView is static and shared, so the colour set here applies wherever
                    // that view is shown.
                    Doctors_Uhid_IP_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    listView.addFooterView(Doctors_Uhid_IP_PrescriptionNotesActivity.createdByView);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Keeps the activity whose helper, fields and views this task reads and fills.
     */
    public PrescriptionNotesLoadTask2(Doctors_Uhid_IP_PrescriptionNotesActivity activity) {
        this.activity = activity;
    }
}
