/*
 * Loads examination notes: doInBackground sends a GET with the helper's Authorization header,
 * keeps the status code and body in fields and returns null, and onPostExecute reads those fields
 * on the UI thread. A 401, 403 or 500 status sets the activity's pendingRequest to "h" and starts
 * ExaminationNotesTokenTask against the base URL plus "refresh". A body is parsed into the
 * activity's jsonObject and jsonArray. Each note becomes a PatientRecord appended to
 * activity.items, and the list view gets a NotesAdapter and a footer. An empty array shows the
 * activity's unavailable dialog instead.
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

public class ExaminationNotesLoader extends AsyncTask {
    /**
     * Stays 0 if the connection fails before a status is read, so none of the refresh statuses
     * match.
     */
    int responseCode = 0;
    String responseBody;
    final Doctors_NameSearch_OP_ExaminationNotesActivity activity;

    public ExaminationNotesLoader(Doctors_NameSearch_OP_ExaminationNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String url = (String) params[0];


        try {

            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setRequestProperty("Authorization", activity.helper.getAuthorization());
            responseCode = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");


            // For error statuses HttpURLConnection.getInputStream throws IOException, so
            // responseBody stays null and only the token refresh branch runs.
            responseBody = Doctors_NameSearch_OP_ExaminationNotesActivity.convertStreamToString(activity, con.getInputStream());

            Log.v("CatalogClient", responseBody);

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
        // The refresh is started without returning, so a non-null body is still parsed below.
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.pendingRequest = "h";
            AsyncTask task = new ExaminationNotesTokenTask(activity);
            task.execute(new String[]{ activity.helper.getBaseUrl() + "refresh"});
        }
        if (responseBody != null) {

            Log.d("Result", responseBody);
            try {
                this.activity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("ExaminationNote");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {

                // Compares the array's string form with "[]" to detect an empty array.
                if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");
                    Doctors_NameSearch_OP_ExaminationNotesActivity.showNotesUnavailableDialog(activity);
                } else {
                    // Records are appended to activity.items without clearing it, so a second
                    // successful load adds to the earlier rows.
                    for (int count = 0; count < this.activity.jsonArray.length(); count++) {
                        JSONObject jsonObject1 = this.activity.jsonArray.getJSONObject(count);
                        PatientRecord item = new PatientRecord();
                        item.patientName = jsonObject1.getString("FieldName");
                        item.uhid = jsonObject1.getString("FieldValue");
                        // The unused getString calls still throw JSONException if
                        // DescriptiveValue, CreatedBy or CreatedDate is missing, which stops the
                        // loop and skips the adapter setup.
                        jsonObject1.getString("DescriptiveValue");
                        // Fields are reused: gender holds CreatedBy and age holds CreatedDate,
                        // which NotesAdapter prints as the creator and time.
                        item.gender = jsonObject1.getString("CreatedBy");
                        jsonObject1.getString("CreatedBy");
                        jsonObject1.getString("CreatedDate");
                        item.age = jsonObject1.getString("CreatedDate");
                        this.activity.items.add(item);
                    }
                    Resources res = this.activity.getResources();
                    ListView lv = (ListView) this.activity.findViewById(R.id.lv_examinationnotes);
                    BaseAdapter adapter = new NotesAdapter(this.activity, (ArrayList) this.activity.items, res);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The footer is the activity's static createdByView, with its text set to
                    // black. It is added after the adapter is set.
                    Doctors_NameSearch_OP_ExaminationNotesActivity.HTxt.setTextColor(Color.parseColor("#000000"));
                    lv.addFooterView(Doctors_NameSearch_OP_ExaminationNotesActivity.HTxt);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
