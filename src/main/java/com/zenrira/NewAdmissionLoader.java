/*
 * Downloads the new-admission list from the URL passed as the first parameter and shows it in the
 * activity's list view. doInBackground stores the raw reply in response. onPostExecute, on the
 * main thread, parses that reply and reads the NewAdmissionListView array. It appends one
 * PatientRecord3 per entry to the activity's items, sets the title to the item count and binds a
 * fresh PatientListAdapter2. No authorization header is sent, and the status code is only logged.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAdmissionLoader extends AsyncTask {

    final NewAdmissionActivity activity;
    String response;

    public NewAdmissionLoader(NewAdmissionActivity activity){
        this.activity = activity;
    }

    @Override

    protected Object doInBackground(Object[] params) {
        String[] p = (String[]) params;

        try {
            URL url = new URL(p[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // For a 4xx or 5xx reply, getInputStream throws an IOException, so response stays null
            // and the list is left untouched.
            int responseCode = urlConnection.getResponseCode();

            Log.d("ResponseCode", String.valueOf(responseCode));

            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));

            Log.d("ResponseCode", "HttpOk");

            response = activity.readStream(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        //Update the UI
        if(response!=null){
            Log.d("Result",response);

            try {
                activity.responseJson = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            //Building adapter container

            try {
                activity.responseArray = activity.responseJson.getJSONArray("NewAdmissionListView");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // rowCount counts this response only, not the size of items.
            activity.rowCount = activity.responseArray.length();
            Log.d("MyDatasize2", String.valueOf(activity.rowCount));


            try {
                if(activity.responseArray !=null){
                    for (int i=0;i<activity.responseArray.length();i++){
                        JSONObject jsonObject = activity.responseArray.getJSONObject(i);
                        // Each entry must have Name, AsterID, Gender, Age, BedNo, EncId and EncNo.
                        // A missing key throws, skips the title and adapter steps, and leaves the
                        // entries read so far in items.
                        PatientRecord3 item = new PatientRecord3();
                        item.patientName = jsonObject.getString("Name");
                        item.uhid = jsonObject.getString("AsterID");

                        item.gender = jsonObject.getString("Gender");

                        item.age = jsonObject.getString("Age");                      

                        item.bedNo = jsonObject.getString("BedNo");                        

                        item.encId = jsonObject.getString("EncId");
                        
                        item.encNo = jsonObject.getString("EncNo");
                        

                        activity.items.add(item);
                    }
                }

                // The title uses items.size(), which also counts items added before this reply,
                // unlike rowCount. For example, 3 earlier items plus 5 new ones give "Total New
                // Inpatients: 8" while rowCount is 5.
                activity.setTitle(" Total New Inpatients: " + activity.items.size());
                Log.d("Size", String.valueOf(activity.items.size()));

                activity.listView = (ListView) activity.findViewById(R.id.lv);
                
                activity.imageView = (ImageView) activity.findViewById(R.id.icon);

                Resources res = activity.getResources();
                // A new adapter is built over the same items list on each run, so the list view
                // shows the whole accumulated list.
                activity.adapter = new PatientListAdapter2(activity, (ArrayList<PatientRecord3>) activity.items, res);
                activity.listView.setAdapter(activity.adapter);

                activity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
