/*
 * Loads the OP appointment list and shows it on the appointments screen. doInBackground sends an
 * authorized GET to the first URL parameter and keeps the body and status code in fields.
 * onPostExecute, on the UI thread, turns the JSON into StringQuad rows. Results go into static
 * fields of OPAppointmentsActivity (appointments, responseJson, responseArray, counter,
 * listAdapter), so each run replaces what the previous run left there. A 401, 403 or 500 status
 * also starts an AppointmentsRefreshTask.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentsFetchTask extends AsyncTask

{
    final  OPAppointmentsActivity activity;

    public AppointmentsFetchTask(OPAppointmentsActivity activity)
    {
        this.activity = activity;

    }


    /**
     * Body text read in doInBackground; it stays null when the request or the read fails, and then
     * onPostExecute skips all list and view updates.
     */
    String response;
    /**
     * Stays 0 if the URL is malformed or the connection fails before a status is read, so no
     * refresh is started in that case.
     */
    int responseCode=0;

    @Override
    protected Object doInBackground(Object[] params)
    {

        String url = (String) params[0];

        Log.d("Before try", "background");


        URL obj = null;
        try
        {
            obj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)obj.openConnection();
            // The header must be set before getResponseCode, because that call sends the request
            // and a connected HttpURLConnection no longer accepts request properties.
            connection.setRequestProperty("Authorization", activity.helper.getAuthorization());
            responseCode=connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode","HttpOk");
            // For error statuses such as 401, HttpURLConnection typically throws here instead of
            // returning a stream, so response stays null while responseCode keeps the status.
            InputStream stream = connection.getInputStream();
            String data = OPAppointmentsActivity.readStream(stream);
            response = data;
        }
        catch (MalformedURLException e)
        {
            Log.d("0", String.valueOf(e));
            e.printStackTrace();
        }
        catch (IOException e)
        {

            Log.d("1", String.valueOf(e));
            e.printStackTrace();
        }



        // The result travels through the response field rather than the return value, so
        // onPostExecute always receives null.
        return null;

    }

    @Override
    protected void onPostExecute(Object args)
    {
        super.onPostExecute((String) args);

        // Request was rejected: ask for a refreshed session
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            activity.pendingRequest = "d";

            AppointmentsRefreshTask appointmentsRefresh = new AppointmentsRefreshTask(activity);
            // The refresh URL is built from an empty builder plus the "refresh" segment; execution
            // then falls through to the code below, where response is usually null after such a
            // status.
            appointmentsRefresh.execute(new String[]{ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh")});

        }
        String result = response;
        if (result != null)
        {
            // Cleared only once a body exists, so a failed request leaves the previous
            // appointments on screen.
            OPAppointmentsActivity.appointments.clear();

            try
            {
                OPAppointmentsActivity.responseJson = new JSONObject(response);
            }
            catch (JSONException e)
            {
                Log.d("Jsonexceptn", String.valueOf(e));
                e.printStackTrace();
                // An unparsable body becomes an empty object, which then yields an empty array
                // below and so reaches the no-appointments branch.
                OPAppointmentsActivity.responseJson = new JSONObject();
            }

            try
            {
                // If the "AppointmentDetails" key is missing, responseArray is set to an empty
                // array.
                OPAppointmentsActivity.responseArray = OPAppointmentsActivity.responseJson.getJSONArray("AppointmentDetails");
            }

            catch (JSONException e)
            {
                e.printStackTrace();
                OPAppointmentsActivity.responseArray = new JSONArray();
            }

            OPAppointmentsActivity.counter = OPAppointmentsActivity.responseArray.length();

            Log.d("MyDatasize", String.valueOf(OPAppointmentsActivity.counter));
            try
            {
                String success = String.valueOf(OPAppointmentsActivity.responseArray);
                // JSONArray prints an empty array as [], so this is the empty-result test; a
                // missing AppointmentDetails key, an unparsable body or a real [] all end up here.
                if (success.equals("[]"))
                {
                    Log.d("Test", "0");
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.totalNumberLayout.setVisibility(View.VISIBLE);
                    activity.gridView.setVisibility(View.VISIBLE);
                    activity.firstView.setVisibility(View.GONE);


                    Toast toast = Toast.makeText(activity ,"No patient appointment for the selected date " + OPAppointmentsActivity.displayDate, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    OPAppointmentsActivity.totalNumberView.setText("No appointments");


                }
                else
                {
                    // Each record needs all five keys; a missing one makes getString throw, the
                    // outer catch skips the adapter binding, and rows added before it stay in
                    // appointments.
                    for (int i = 0; i < OPAppointmentsActivity.responseArray.length(); i++)
                    {

                        JSONObject jRecord = OPAppointmentsActivity.responseArray.getJSONObject(i);

                        StringQuad stringQuad = new StringQuad();

                        stringQuad.first = jRecord.getString("AsterID");
                        stringQuad.second = jRecord.getString("Name");
                        // Note the slot order: third holds the mobile number and fourth holds the
                        // appointment time.
                        stringQuad.fourth = jRecord.getString("AppTime");
                        stringQuad.third = jRecord.getString("Mobileno");
                        // The value is discarded, but a record without WalkInPatient still throws.
                        jRecord.getString("WalkInPatient");
                        OPAppointmentsActivity.appointments.add(stringQuad);
                    }

                    Log.d("Size", String.valueOf(OPAppointmentsActivity.appointments.size()));

                    OPAppointmentsActivity.resources = activity.getResources();
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.firstView.setVisibility(View.VISIBLE);
                    activity.totalNumberLayout.setVisibility(View.VISIBLE);
                    activity.gridView.setVisibility(View.VISIBLE);

                    OPAppointmentsActivity.totalNumberView.setText("Total appointments : " + String.valueOf(OPAppointmentsActivity.appointments.size()));
                }

                // The adapter is rebuilt in both branches, so an empty result also empties the
                // visible list.
                OPAppointmentsActivity.listAdapter = new AppointmentAdapter(activity, activity, (ArrayList) OPAppointmentsActivity.appointments);
                activity.appointmentList.setAdapter(OPAppointmentsActivity.listAdapter);
                OPAppointmentsActivity.listAdapter.notifyDataSetChanged();


            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
    }
}
