/*
 * POSTs one vitals reading for a patient encounter as a JSON body and shows a toast on success.
 * doInBackground builds the body from the activity's registration, encounter, user, date-time and
 * pain-score fields, writes it, reads the whole reply and returns it parsed as a JSONObject, or
 * null on failure. onPostExecute shows "Successfully Saved" only for a non-null result, so an
 * empty reply or one that is not a JSON object shows nothing. Once the connection has been opened,
 * the finally block disconnects it.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VitalsSubmitTask2 extends AsyncTask<String, Void, JSONObject> {
    final Others_Uhid_VitalsActivity others_uhid_vitalsActivity;

    protected JSONObject doInBackground(String... params) {
        HttpURLConnection connection = null;
        // Stays null unless the reply parses, and null is what onPostExecute tests for.
        JSONObject result = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();
            JSONObject body = new JSONObject();
            // regId, encIdText and userId must be decimal integer text such as "1203"; other text
            // throws NumberFormatException, which is not among the exceptions caught below.
            body.put("pRegId", Integer.parseInt(others_uhid_vitalsActivity.regId));
            body.put("pEncId", Integer.parseInt(others_uhid_vitalsActivity.encIdText));
            // The same vitalsDateTime is sent as both pVTime and PEncdDate. Keep the key spellings,
            // including the capital P, because JSON keys are case-sensitive.
            body.put("pVTime", others_uhid_vitalsActivity.vitalsDateTime);
            // The vital id is the fixed number 26, put as a Short so that it is written as a plain
            // JSON number.
            body.put("PVitalid", Short.parseShort("26"));
            // painScoreText is sent as a string, and pVitalVal2 is the string "0" rather than a
            // number.
            body.put("pVitalVal1", others_uhid_vitalsActivity.painScoreText);
            body.put("pVitalVal2", String.valueOf(0));
            // Boolean.valueOf("false") is false, so pBillable, pActive and pAbnormal are all sent
            // as JSON false.
            body.put("pBillable", Boolean.valueOf("false"));
            body.put("pActive", Boolean.valueOf("false"));
            body.put("pEncBy", Integer.parseInt(others_uhid_vitalsActivity.userId));
            body.put("PEncdDate", others_uhid_vitalsActivity.vitalsDateTime);
            body.put("pAbnormal", Boolean.valueOf("false"));
            body.put("pTempFldId", 0);
            // With no charset given, the writer uses the platform default, which is UTF-8 on
            // Android and matches the Content-Type header.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(body.toString());
            writer.flush();
            Log.d("JSONBody", body.toString());
            // Reading the status completes the request; on a status of 400 or above the
            // getInputStream call below throws, and the inner catch turns that into the " " reply.
            int responseCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String response;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, so a reply split as {"a": and 1}
                    // becomes {"a":1}, which still parses.
                    builder.append(line);
                }
                reader.close();
                if (builder.length() != 0) {
                    response = builder.toString();
                } else {
                    // A single space stands for an empty reply; it fails JSON parsing, so result
                    // stays null.
                    response = " ";
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                response = " ";
            }
            try {
                result = new JSONObject(response);
                Log.d("Test", String.valueOf(builder));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * This is the last of the ten vitals requests that VitalsSaveDialogListener starts, and
     * AsyncTask runs them one after another: "Successfully Saved" shows once its reply was read.
     */
    @Override
    protected void onPostExecute(JSONObject result) {
        // Any reply that parses as a JSON object counts as success, whatever fields it holds.
        if (result != null)
            Toast.makeText(others_uhid_vitalsActivity, "Successfully Saved", Toast.LENGTH_LONG).show();
    }

    VitalsSubmitTask2(Others_Uhid_VitalsActivity others_uhid_vitalsActivity, BmiFocusListener3 bmiFocusListener3) {
        this.others_uhid_vitalsActivity = others_uhid_vitalsActivity;
    }
}
