/*
 * Loads the drug master list in the background and fills two lists on the prescription activity.
 * doInBackground sends a GET with the activity's authorization header and records the status code.
 * It reads the body only on 200. onPostExecute runs on the UI thread and starts a token refresh
 * for 401, 403 or 500. It then parses any stored body, adding each drug's item name to drugNames
 * and "name|generic" to itemList.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
##############################################################
Task: @GET drug master details
##############################################################
 */

public  class DrugMasterLoadTask extends AsyncTask<String, Void, String> {

    /**
     * Stays 0 if opening the connection throws, so in that case neither the refresh branch nor the
     * parsing runs.
     */
    int statusCode = 0;
    String response;
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    @Override
    protected String doInBackground(String... params) {
        try {

            HttpURLConnection urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();
            urlConnection.setRequestProperty("Authorization",activity.appHelper.getAuthorization());
            statusCode = urlConnection.getResponseCode();
            if(statusCode == HttpURLConnection.HTTP_OK)
            {
                // Only a 200 body is kept. For any other code, response stays null and
                // onPostExecute parses nothing.
                response = Doctors_NameSearch_IP_DrugPrescriptionActivity.readResponse(activity, urlConnection.getInputStream());
                Log.v("CatalogClient", response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The outcome reaches onPostExecute through the statusCode and response fields, not the
        // return value, so its result argument is always null.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // token rejected or server error: refresh the token
        if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
            // pendingRequest is set on the activity before the refresh task is created and
            // started.
            activity.pendingRequest = "d";
            RefreshTokenTask10 tokenThread = new RefreshTokenTask10(activity);
            tokenThread.execute(ViewUtils.buildUrl(activity.appHelper, ViewUtils.newBuilder(""), "refresh"));
        }
        super.onPostExecute(result);
        // The refresh branch above does not return, so a body stored with a 200 is still parsed
        // here.
        if(response != null) {
            Log.d("Result", response);

            JSONObject json = null;
            try {
                json = new JSONObject(response);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JSONArray drugObj = null;
            try {
                if (json != null) {
                    drugObj = json.getJSONArray("DrugMaster");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            if (drugObj != null) {
                try {
                    // A malformed entry ends the loop through the catch. Entries before it stay
                    // added and those after it are skipped. Example: ItemName "A" with GenericName
                    // "B" adds "A" to drugNames and "A|B" to itemList.
                    for (int pppp = 0; pppp < drugObj.length(); pppp++) {

                        JSONObject obj = drugObj.getJSONObject(pppp);
                        String itemName = obj.getString("ItemName");
                        String itemCode = obj.getString("GenericName");
                        String finalObject = itemName+"|"+itemCode;
                        activity.drugNames.add(itemName);
                        activity.itemList.add(finalObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public DrugMasterLoadTask(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }
}
