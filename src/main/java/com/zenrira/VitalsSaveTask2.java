/*
 * Sends one vital reading for an encounter as a JSON POST in the background and returns the
 * server's reply parsed as a JSONObject. The body comes from the owning activity's regId,
 * encIdText, userId, vitalsDateTime and temperatureValue fields, so these must be set before
 * execute is called. No onPostExecute is defined here, so this class does nothing with the
 * returned object.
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

class VitalsSaveTask2 extends AsyncTask<String, Object, JSONObject> {
    final Others_VitalsActivity activity;

    VitalsSaveTask2(Others_VitalsActivity outer, OthersVitalsBmiFocusListener args) {
        super();
        this.activity = outer;
    }

    // Posts the vital reading as JSON; returns the parsed reply, or null on failure
    @Override
    protected JSONObject doInBackground(String... params) {
        HttpURLConnection urlConnection = null;
        JSONObject jObj = null;
        try {
            urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Connecting and each read wait at most 10000 ms; a timeout raises an IOException
            // subclass, caught below, and the method returns null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            JSONObject jsonObject = new JSONObject();
            // regId, encIdText and userId must be decimal integers; otherwise Integer.parseInt
            // throws NumberFormatException, which none of the catches here handle.
            jsonObject.put("pRegId", Integer.parseInt(activity.regId));
            jsonObject.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same value, vitalsDateTime, is sent as both the reading time and the encoded date.
            jsonObject.put("pVTime", activity.vitalsDateTime);
            // pVitalid is always 1, pVitalVal2 always "0" and the three Boolean.valueOf("false")
            // flags always false; only pVitalVal1 and the ids and time vary between calls.
            jsonObject.put("pVitalid", Short.parseShort("1"));
            jsonObject.put("pVitalVal1", activity.temperatureValue);
            jsonObject.put("pVitalVal2", String.valueOf(0));
            jsonObject.put("pBillable", Boolean.valueOf("false"));
            jsonObject.put("pActive", Boolean.valueOf("false"));
            jsonObject.put("pEncBy", Integer.parseInt(activity.userId));
            jsonObject.put("pEncdDate", activity.vitalsDateTime);
            jsonObject.put("pAbnormal", Boolean.valueOf("false"));
            jsonObject.put("pTempFldId", 0);
            // The writer is flushed but never closed; the underlying stream is released when
            // finally calls disconnect.
            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(jsonObject.toString());
            out.flush();
            Log.d("JSONBody", jsonObject.toString());
            int responseCode = urlConnection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String json;
            // If reading fails, for example getInputStream throwing on an error status, json
            // becomes a single space; an empty body also gives a space. A space fails to parse, so
            // jObj stays null.
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
                reader.close();
                if (builder.length() != 0) {
                    json = builder.toString();
                } else {
                    json = " ";
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                json = " ";
            }
            try {
                // A reply that is not a JSON object, such as a bare array, throws JSONException
                // here and null is returned.
                jObj = new JSONObject(json);
                Log.d("Test", String.valueOf(builder));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }
            // Returning inside try still runs the finally block, so the connection is disconnected
            // on success as well.
            return jObj;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | JSONException e2) {
            e2.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
