/*
 * Sends one vitals record as a JSON POST body to the URL passed as the first parameter and returns
 * the parsed JSON reply. Registration id, encounter id and user id are read as strings from the
 * activity and converted with Integer.parseInt. The height text and date-time are sent as strings.
 * The result is null whenever the URL, connection, body building or reply parsing fails.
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

class VitalsPostTask5 extends AsyncTask<Object, Void, JSONObject> {


    final Others_Uhid_VitalsActivity activity;


    VitalsPostTask5(Others_Uhid_VitalsActivity omVitalsActivity, BmiFocusListener3 bmiFocusListener4) {
        activity = omVitalsActivity;
    }


    protected JSONObject doInBackground(Object... params) {
        JSONObject jsonObj = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL((String) params[0]);
            connection = (HttpURLConnection) url.openConnection();
            // Output has to be enabled before connect so the body can be written afterwards.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");

            connection.connect();

            JSONObject jsonParam = new JSONObject();
            // regId, encIdText and userId must hold plain integers; otherwise
            // NumberFormatException reaches the Throwable handler below, which disconnects and
            // rethrows it.
            jsonParam.put("pRegId", Integer.parseInt(activity.regId));
            jsonParam.put("pEncId", Integer.parseInt(activity.encIdText));
            jsonParam.put("pVTime", activity.vitalsDateTime);
            // PVitalid is the number 4, parsed from a string, and pVitalVal2 is the string "0".
            jsonParam.put("PVitalid", Short.parseShort("4"));
            jsonParam.put("pVitalVal1", activity.heightText);
            jsonParam.put("pVitalVal2", String.valueOf(0));
            // pBillable, pActive and pAbnormal are all sent as false.
            jsonParam.put("pBillable", Boolean.valueOf("false"));
            jsonParam.put("pActive", Boolean.valueOf("false"));
            jsonParam.put("pEncBy", Integer.parseInt(activity.userId));
            jsonParam.put("PEncdDate", activity.vitalsDateTime);
            jsonParam.put("pAbnormal", Boolean.valueOf("false"));
            jsonParam.put("pTempFldId", 0);

            OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
            // The body is written and flushed before getResponseCode, so the whole JSON is sent
            // before the reply is read.
            os.write(jsonParam.toString());
            os.flush();
            Log.d("JSONBody", jsonParam.toString());
            int responseCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String r;
            try {
                // For a status of 400 or above getInputStream throws, and the catch below turns
                // that into a blank body.
                BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                while (true) {
                    String str = input.readLine();
                    if (str == null) {
                        break;
                    }
                    builder.append(str);
                }
                input.close();
                // An empty reply becomes a single space, so the JSONObject below fails to parse
                // and jsonObj stays null.
                r = builder.length() != 0 ? builder.toString() : " ";
            } catch (Exception e3) {
                Log.e("_TAG", "Buffer Error: " + e3.getMessage());
                // An unreadable response is parsed as a blank body
                r = " ";
            }
            try {
                jsonObj = new JSONObject(r);
                Log.d("Test", String.valueOf(builder));
            } catch (JSONException e2) {
                Log.e("_TAG", "Parsing Error: " + e2.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | JSONException e4) {
            e4.printStackTrace();
        } catch (Throwable th) {
            // Disconnects on any other error before rethrowing it, matching the disconnect after
            // normal completion.
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Null unless the reply parsed as a JSON object.
        return jsonObj;
    }
}
