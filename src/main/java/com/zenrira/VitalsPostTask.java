/*
 * Posts one vitals record as JSON to the URL given as the first argument, and returns the reply
 * parsed as a JSON object. The request body is built from the activity's registration, encounter
 * and user IDs, its vitals time and its pulse value, with the remaining fields fixed. The result
 * is null whenever the request fails, the body cannot be read or the reply is not a JSON object.
 * Once opened, the connection is disconnected in every case.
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

class VitalsPostTask extends AsyncTask<String, Void, JSONObject>
{
    /**
     * Only the activity is kept; the listener argument is not stored.
     */
    VitalsPostTask(Others_VitalsActivity activity, OthersVitalsBmiFocusListener args) {
        vitalsActivity = activity;
    }

    @Override
    protected JSONObject doInBackground(String ... params) {
        JSONObject result = null;
        HttpURLConnection httpcon = null;
        try {
            URL url = new URL(params[0]);
            httpcon = (HttpURLConnection) url.openConnection();
            httpcon.setDoOutput(true);
            httpcon.setUseCaches(false);
            httpcon.setConnectTimeout(10000);
            httpcon.setReadTimeout(10000);
            httpcon.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpcon.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpcon.setRequestMethod("POST");
            // The body is written after connect(), through the stream from getOutputStream.
            httpcon.connect();

            JSONObject bodyObject = new JSONObject();
            // regId, encIdText and userId must be decimal integers. Otherwise Integer.parseInt
            // throws NumberFormatException, which none of the catches below handle, so it leaves
            // the method after the finally block disconnects.
            bodyObject.put("pRegId", Integer.parseInt(vitalsActivity.regId));
            bodyObject.put("pEncId", Integer.parseInt(vitalsActivity.encIdText));
            // The same vitals time is sent as both pVTime and PEncdDate.
            bodyObject.put("pVTime", vitalsActivity.vitalsDateTime);
            bodyObject.put("PVitalid", Short.parseShort("3"));
            // pVitalVal1 carries the pulse value, while pVitalVal2 is always the string "0".
            bodyObject.put("pVitalVal1", vitalsActivity.pulseValue);
            bodyObject.put("pVitalVal2", String.valueOf(0));
            // The three flags are all sent as false, and pTempFldId as 0.
            bodyObject.put("pBillable", Boolean.valueOf("false"));
            bodyObject.put("pActive", Boolean.valueOf("false"));
            bodyObject.put("pEncBy", Integer.parseInt(vitalsActivity.userId));
            bodyObject.put("PEncdDate", vitalsActivity.vitalsDateTime);
            bodyObject.put("pAbnormal", Boolean.valueOf("false"));
            bodyObject.put("pTempFldId", 0);

            OutputStreamWriter os = new OutputStreamWriter(httpcon.getOutputStream());
            os.write(bodyObject.toString());
            os.flush();

            Log.d("JSONBody", bodyObject.toString());

            // Asking for the code completes the request; the code is only logged and does not gate
            // the read below.
            int HttpResult = httpcon.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(HttpResult));
            // A single space stands for no body. It is kept when the reply is empty or the read
            // fails, and it then fails to parse as JSON, leaving result null.
            String responseData = " ";
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(httpcon.getInputStream(), "utf-8"));
                String inputLine;

                while ((inputLine = br.readLine()) != null) {
                    sb.append(inputLine);
                }
                br.close();
                if (sb.length() != 0) {
                    responseData = sb.toString();

                } else {
                    responseData = " ";
                }

            } catch (Exception ex) {
                // Any read failure is logged, and the body falls back to the single-space
                // placeholder.
                Log.e("_TAG", "Buffer Error: " + ex.getMessage());
                responseData = " ";
            }

            try {
                // For example, a reply of {"status":"ok"} gives that object, while a JSON array or
                // plain text fails to parse and result stays null.
                result = new JSONObject(responseData);
                Log.d("Test", String.valueOf(sb));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }

        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (httpcon != null)
                httpcon.disconnect();
        }
        return result;
    }

    final Others_VitalsActivity vitalsActivity;
}
