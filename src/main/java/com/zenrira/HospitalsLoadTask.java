/*
 * Loads the hospital list in the background and fills three arrays on the calling MainActivity.
 * onPreExecute shows a progress dialog on the UI thread. doInBackground then fetches "hospitals"
 * from the base URL and writes the raw body into slot 0 of the caller's results array.
 * onPostExecute closes the dialog, parses the "hospitals" JSON array and fills the parallel name,
 * id and code arrays. It shows a "Sorry" toast when that array can't be read.
 */
package com.zenrira;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HospitalsLoadTask extends AsyncTask {
    final MainActivity activity;
    /**
     * One-slot array shared with the caller. doInBackground writes the response body to slot 0 and
     * also returns it as the task result.
     */
    final String[]results;
    /**
     * Set in onPreExecute and dismissed in onPostExecute, so the task must run through execute()
     * for the dialog to exist.
     */
    ProgressDialog progressDialog;

    HospitalsLoadTask(MainActivity activity, String[] results) {
        this.activity=activity;
        this.results=results;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity,null, "Please Wait......");
    }
    @Override
    protected Object doInBackground(Object[] params) {
        HashMap<String,String> meMap = new HashMap<String, String>();
        URL url;
        try {
            // The path is appended with no separator, so a base URL ending in "/api/" gives
            // ".../api/hospitals".
            url = new URL(activity.urlHelper.getBaseUrl()+"hospitals");
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            int responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            int testOk=HttpURLConnection.HTTP_OK;
            Log.d("ResponseCode", String.valueOf(testOk));
            Log.d("ResponseCode","HttpOk");
            // For an error status, getInputStream throws an IOException. The catch below then
            // leaves results[0] as it was.
            InputStream in = urlConnection.getInputStream();
            results[0] = activity.readStream(activity, in);
            Log.v("CatalogClient",results[0]);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns slot 0 even after a failure, so the result is whatever the caller had stored
        // there, often null.
        return results[0];
    }
    protected void onPostExecute(Object result) {

        String response=(String)result;
        // The dialog is dismissed before the null check, so it closes even when nothing was
        // loaded.
        progressDialog.dismiss();

        if(response!=null){

            Log.d("Result", response);
            JSONObject jsonObject = null;
            try {
                // If parsing fails, jsonObject stays null, and the next step turns that into a
                // null parentArray.
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray parentArray = null;
            try {
                // A missing "hospitals" key throws here, leaving parentArray null so the toast
                // branch runs.
                parentArray = jsonObject != null ? jsonObject.getJSONArray("hospitals") : null;
                Log.d("ParentArray", String.valueOf(parentArray));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                if (parentArray != null) {
                    // The three arrays share one index, so hospitalNames[i], hospitalIds[i] ("hid")
                    // and hospitalCodes[i] ("code") describe one hospital. A missing key throws
                    // mid-loop and leaves the later slots null.
                    activity.hospitalNames = new String[parentArray.length()];
                    activity.hospitalCodes = new String[parentArray.length()];
                    activity.hospitalIds = new String[parentArray.length()];
                    for (int i = 0; i < parentArray.length(); i++) {
                        JSONObject nestetEobject = parentArray.getJSONObject(i);
                        activity.hospitalNames[i] = nestetEobject.getString("name");
                        activity.hospitalIds[i] = nestetEobject.getString("hid");
                        activity.hospitalCodes[i] = nestetEobject.getString("code");

                    }
                }
                else{
                    // Reached when the body was not valid JSON or had no "hospitals" array. A null
                    // response shows nothing at all.
                    Toast.makeText(activity, "Sorry", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
