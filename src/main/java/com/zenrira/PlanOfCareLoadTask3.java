/*
 * Fetches a patient's plan of care over HTTP and shows it in the activity's list. doInBackground
 * sends a GET with the stored authorization header and keeps the status and body in fields, and
 * onPostExecute reads those fields, not its argument. An unauthorized, forbidden or server error
 * status hands off to PlanOfCareLoginTask. An empty PlanofCare array opens the activity's no-plan
 * dialog; otherwise each record becomes a NoteFields row shown through NotesAdapter4 with a footer
 * view.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanOfCareLoadTask3 extends AsyncTask<String, Void, String> {

    //This is for loading patient's plan of care


    String response;
    final Doctors_NameSearch_OP_PlanOfCareActivity activity;
    /**
     * Stays 0 when the connection fails before a status is read, and 0 matches none of the refresh
     * statuses.
     */
    int responseCode = 0;


    public PlanOfCareLoadTask3(Doctors_NameSearch_OP_PlanOfCareActivity activity){
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String[] urls) {

        try {
            URL url = new URL(urls[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization", activity.helper.getAuthorization());
            // The status is stored before the body is read, so onPostExecute still sees it when
            // getInputStream throws for an error status.
            responseCode = conn.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // This will throw IOException if server returns error
            response = activity.readResponse(activity, conn.getInputStream());
            Log.v("CatalogClient", response);
        }
        catch(MalformedURLException e) {
            // handle invalid URL
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
        // The body travels through the response field, so this null is never used.
        return null;
    }

    @Override
    protected void onPostExecute(String output) {
        super.onPostExecute(output);

        // These statuses start a token refresh with pendingRequest "d"; response is then null, so
        // nothing is listed.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
            activity.pendingRequest = "d";
            PlanOfCareLoginTask loginTask = new PlanOfCareLoginTask(activity);
            loginTask.execute(activity.helper.getBaseUrl() + "refresh");
        }


        if (response != null) {
            Log.d("Result", response);

            // A body that is not JSON, or lacks the PlanofCare array, ends the task before the
            // list is touched.
            try {
                activity.jsonObject = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("PlanofCare");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            try {
                // An empty array prints as "[]", so this test means zero records; e.g.
                // {"PlanofCare":[]} opens the dialog.
                if (String.valueOf(activity.jsonArray).equals("[]")) {
                    Log.d("Test", "0");

                    activity.showNoPlanDialog(activity);

                } else {

                    for (int i = 0; i < activity.jsonArray.length(); ++i) {

                        JSONObject rec = activity.jsonArray.getJSONObject(i);

                        NoteFields list = new NoteFields();
                        list.label = rec.getString("FieldName");
                        list.value = rec.getString("FieldValue");
                        // The DescriptiveValue result is dropped, but getString still throws if
                        // the key is absent, so every record must carry it along with the other
                        // four keys.
                        rec.getString("DescriptiveValue");

                        list.createdBy = rec.getString("CreatedBy");
                        list.createdDate = rec.getString("CreatedDate");
                        // doctorName and patientid are overwritten on each pass, so after the loop
                        // they hold the last record's CreatedBy and CreatedDate.
                        activity.doctorName = rec.getString("CreatedBy");
                        activity.patientid = rec.getString("CreatedDate");


                        // A JSONException partway through leaves the earlier records in itemList
                        // but skips the adapter setup below.
                        activity.itemList.add(list);    //add plan of care entry to list
                    }

                    ListView lView = (ListView) activity.findViewById(R.id.lv_planofcare);

                    Resources res = activity.getResources();
                    NotesAdapter4 adapter = new NotesAdapter4(activity,
                            (ArrayList) activity.itemList, res);


                    lView.setAdapter(adapter); //adapter for showing plan of care
                    adapter.notifyDataSetChanged();
                    // createdByView is static and shared by every instance of the activity.
                    Doctors_NameSearch_OP_PlanOfCareActivity.tv1.setTextColor(Color.parseColor("#000000"));
                    lView.addFooterView(Doctors_NameSearch_OP_PlanOfCareActivity.tv1);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

}
