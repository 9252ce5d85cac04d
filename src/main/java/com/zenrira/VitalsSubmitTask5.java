/*
 * Posts a body mass index reading for the current encounter as JSON and returns the server's JSON
 * reply. doInBackground builds the body from the activity's regId, encIdText, userId,
 * vitalsDateTime and bmiValue, writes it, reads the reply and parses it. A failure at any step
 * leaves the returned object null.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VitalsSubmitTask5 extends AsyncTask<String, Void, JSONObject> {
    final Others_VitalsActivity activity;

    /**
     * The second argument is not stored; only the activity is used.
     */
    VitalsSubmitTask5(Others_VitalsActivity others_vitalsActivity, OthersVitalsBmiFocusListener vitalsArgs) {
        activity = others_vitalsActivity;
    }

    protected JSONObject doInBackground(String... strArr) {
        HttpURLConnection httpURLConnection = null;
        JSONObject result = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Connecting and reading each time out after 10 seconds, raising an IOException that
            // is caught below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            JSONObject jSONObject = new JSONObject();
            // regId, encIdText and userId must be integer strings; otherwise Integer.parseInt
            // throws NumberFormatException, which none of the catch blocks here handle.
            jSONObject.put("pRegId", Integer.parseInt(activity.regId));
            jSONObject.put("pEncId", Integer.parseInt(activity.encIdText));
            jSONObject.put("pVTime", activity.vitalsDateTime);
            jSONObject.put("PVitalid", Short.parseShort("10"));
            // bmiValue is sent as its string form, while the second value is always "0".
            jSONObject.put("pVitalVal1", String.valueOf(activity.bmiValue));
            jSONObject.put("pVitalVal2", String.valueOf(0));
            jSONObject.put("pBillable", Boolean.valueOf(false));
            jSONObject.put("pActive", Boolean.valueOf(false));
            jSONObject.put("pEncBy", Integer.parseInt(activity.userId));
            // The same vitalsDateTime fills both pVTime and PEncdDate.
            jSONObject.put("PEncdDate", activity.vitalsDateTime);
            jSONObject.put("pAbnormal", Boolean.valueOf(false));
            jSONObject.put("pTempFldId", 0);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(jSONObject.toString());
            outputStreamWriter.flush();
            Log.d("JSONBody", jSONObject.toString());
            // Reading the status completes the request after the body has been flushed.
            int responseCode = httpURLConnection.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String responseText;
            try {
                // Lines are joined without separators; a status of 400 or above makes
                // getInputStream throw, which lands in the catch and sets the text to a single
                // space.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                bufferedReader.close();
                // An empty body becomes " ", so the parse below fails and result stays null rather
                // than becoming an empty object.
                if (stringBuilder.length() != 0) {
                    responseText = stringBuilder.toString();
                } else {
                    responseText = " ";
                }
            } catch (Exception e4) {
                Log.e("_TAG", "Buffer Error: " + e4.getMessage());
                responseText = " ";
            }
            try {
                result = new JSONObject(responseText);
                Log.d("Test", String.valueOf(stringBuilder));
            } catch (JSONException e5) {
                Log.e("_TAG", "Parsing Error: " + e5.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | JSONException e3) {
            e3.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Null unless the reply parsed as a JSON object.
        return result;
    }
}
