/*
 * Fetches patient search results over HTTP off the main thread and shows them in the name-search
 * activity's list. doInBackground stores the raw body in the response field. onPostExecute, on the
 * main thread, parses that body as an object holding a SearchResults array. An empty array hides
 * the list and its headers and returns to FirstActivity_Others with the user's details. Otherwise
 * each entry becomes a PatientRecord2 appended to the activity's patients list, which then backs a
 * new PatientSearchAdapter set on the activity's list view.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientSearchTask2  extends AsyncTask{

    final SearchByName_PatientListingActivity activity;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes writes in
     * doInBackground visible there. It stays null when the request fails or the status is not 200,
     * and onPostExecute then does nothing.
     */
    String response;

    public PatientSearchTask2(SearchByName_PatientListingActivity activity) {
        this.activity = activity; }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // The caller must pass an explicit String[]; a bare String argument would arrive wrapped
        // in an Object[] and this cast would throw ClassCastException.
        String url_select = ((String[]) arg0)[0];
        URL url;
        try {
            url = new URL(url_select);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();

                // The helper joins the body's lines with no separator, so lines "{" and "}" come
                // back as "{}", which the JSON parser still accepts.
                response = SearchByName_PatientListingActivity.readStream(activity,in);
                Log.v("CatalogClient", response);

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result travels through the response field, not the return value, so onPostExecute
        // receives null as o.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // o is null here, since doInBackground returns null on every path, and casting null to
        // String succeeds.
        super.onPostExecute((String) o);

        Log.d("Result",String.valueOf(response));
        if (response != null) {
            Log.d("ServerResponse", response);
            JSONObject jsonObject = null;
            try {
                // A body that is not a JSON object ends the handler with the screen unchanged.
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            JSONArray jsonArray = null;
            try {
                // The body parsed as JSON, so jsonObject is set here.
                jsonArray = jsonObject.getJSONArray("SearchResults");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing SearchResults key leaves jsonArray null, and returning here leaves the
            // screen unchanged.
            if (jsonArray == null) {
                return;
            }

            try {
                // An empty JSONArray prints as "[]", so this test detects zero results.
                if (String.valueOf(jsonArray).equals("[]")) {
                    Log.d("LstData", String.valueOf(activity.patients));
                    activity.nameText = (TextView) activity.findViewById(R.id.tvname);
                    activity.visitDateText = (TextView) activity.findViewById(R.id.tvvisitdate);
                    activity.visitTypeText = (TextView) activity.findViewById(R.id.tvvisittype);
                    activity.nameText.setVisibility(View.INVISIBLE);
                    activity.visitDateText.setVisibility(View.INVISIBLE);
                    activity.visitTypeText.setVisibility(View.INVISIBLE);
                    activity.patientListView = (ListView) activity.findViewById(R.id.lv_patientsvisitlist);
                    activity.patientListView.setVisibility(View.INVISIBLE);

                    Toast.makeText(activity, "No patients found", Toast.LENGTH_LONG).show();
                    // Carries the same extras as onBackPressed, so a search with no hits leads to
                    // the same screen as the back key; finish removes this screen.
                    Intent intent = new Intent(activity.getApplicationContext(),FirstActivity_Others.class);
                    intent.putExtra("FirstName",activity.firstName);
                    intent.putExtra("Employee_ID", activity.employeeId);
                    intent.putExtra("DoctorID", activity.doctorId);
                    intent.putExtra("UserID", activity.userId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", activity.visitRows);
                    intent.putExtra("BUNDLE", bundle);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else
                {
                    // Populate all values from JSONArray

                    Log.d("ParentArray", String.valueOf(jsonArray));
                    Log.d("ParentArrayLength", String.valueOf(jsonArray.length()));
                    // getString throws for a missing key, which jumps to the catch below. Rows
                    // added before the failure stay in patients, but the views and adapter are not
                    // set up. For example, if the third entry lacks Status, two records remain and
                    // nothing is shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject each = jsonArray.getJSONObject(i);
                        PatientRecord2 nameofPatient = new PatientRecord2();
                        nameofPatient.uhid = each.getString("Asterid");
                        nameofPatient.patientName = each.getString("Name");
                        nameofPatient.gender = each.getString("Gender");
                        nameofPatient.age = each.getString("Age");
                        nameofPatient.bedNo = each.getString("BedNo");
                        nameofPatient.visitDate = each.getString("Visitdate");
                        nameofPatient.visitType = each.getString("VisitType");
                        // Read but not stored; a missing key still fails the parse
                        each.getString("ConsultantName");
                        nameofPatient.encId = each.getString("Encid");

                        nameofPatient.encNo = each.getString("EncNo");
                        nameofPatient.regId = each.getString("Regid");

                        nameofPatient.status = each.getString("Status");

                        // Appends to the activity's list; nothing here clears it first.
                        activity.patients.add(nameofPatient);
                    }
                    activity.nameText = (TextView) activity.findViewById(R.id.tvname);
                    activity.visitDateText = (TextView) activity.findViewById(R.id.tvvisitdate);
                    activity.visitTypeText = (TextView) activity.findViewById(R.id.tvvisittype);
                    activity.nameText.setVisibility(View.VISIBLE);
                    activity.visitDateText.setVisibility(View.VISIBLE);
                    activity.visitTypeText.setVisibility(View.VISIBLE);
                    activity.patientListView = (ListView) activity.findViewById(R.id.lv_patientsvisitlist);

                    activity.patientListView.setVisibility(View.VISIBLE);
                    activity.iconView = (ImageView) activity.findViewById(R.id.icon);

                    activity.getResources();
                    // A new adapter is built on each successful load and handed the activity's
                    // patients list.
                    activity.patientAdapter = new PatientSearchAdapter(activity,   (ArrayList)activity.patients);
                    activity.patientListView.setAdapter(activity.patientAdapter);
                    activity.patientAdapter.notifyDataSetChanged();
                    Log.d("LstData", String.valueOf(activity.patients));
                    if (!activity.patients.isEmpty()) {
                        Log.d("Inside if", "0");
                        // The click listener is given this task rather than the activity, and is
                        // attached only when patients has rows.
                        activity.patientListView.setOnItemClickListener( new SearchResultClickListener(this));
                    }
                }
            }
            catch (JSONException e1) {
                Log.d("Test", "3");
                Log.d("ErrorMessage", String.valueOf(e1));
            }
        }
    }

}
