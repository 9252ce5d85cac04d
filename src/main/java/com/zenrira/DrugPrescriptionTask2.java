/*
 * Loads a drug list from a URL in the background and, on the main thread, appends each drug's name
 * and a name|generic pair to two lists on the prescription activity. No authorization header is
 * sent and no token refresh is tried. Any status other than 200 leaves responseText null, so
 * nothing is added.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugPrescriptionTask2 extends AsyncTask<String, String, String> {
    final Others_Uhid_DrugPrescriptionActivity activity;
    /**
     * Raw body of a 200 response, set in doInBackground and read in onPostExecute; null means
     * there is nothing to parse.
     */
    String responseText;

    public DrugPrescriptionTask2(Others_Uhid_DrugPrescriptionActivity drugPrescriptionActivity) {
        this.activity = drugPrescriptionActivity;
    }

    protected String doInBackground(String[] params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();

            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.responseText = Others_Uhid_DrugPrescriptionActivity.convertStreamToString(this.activity, con.getInputStream());
                Log.v("CatalogClient", this.responseText);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result) {
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        JSONObject json2 = null;
        String generic = null;
        super.onPostExecute(result);
        if (this.responseText != null) {
            Log.d("Result", this.responseText);
            try {
                jsonObject = new JSONObject(this.responseText);
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON object adds nothing to either list.
                return;
            }
            try {
                jsonArray = jsonObject.getJSONArray("DrugMaster");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // A missing "DrugMaster" key leaves jsonArray null, and this check skips the loop
            // instead of failing.
            if (jsonArray != null) {
                try {
                    int i = 0;
                    while (i < jsonArray.length()) {
                        String item;
                        json2 = jsonArray.getJSONObject(i);
                        item = json2.getString("ItemName");
                        generic = json2.getString("GenericName");
                        // Joins the two names with "|", so ItemName "Paracetamol" and GenericName
                        // "Acetaminophen" give "Paracetamol|Acetaminophen". Both adds come after
                        // both reads, so each element adds one entry to each list, in the same
                        // order.
                        String list = item + "|" + generic;
                        this.activity.AutoCompleteNames.add(item);
                        this.activity.SelectedItems.add(list);

                        i++;
                    }
                } catch (JSONException e22) {
                    // An element missing either key stops the loop; entries added before it stay
                    // in the lists.
                    e22.printStackTrace();
                }
            }
        }
    }
}
