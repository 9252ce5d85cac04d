/*
 * POSTs one vital record as JSON on a worker thread to the URL passed as the first parameter. The
 * body takes registration, encounter and user ids and the timestamp from the activity, vital id 2
 * and respiration as the first value, plus fixed flags. The reply body is read and parsed. Any
 * failure yields null, otherwise the parsed JSONObject is returned. The class defines no
 * onPostExecute, so nothing here acts on that result.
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

    /*Weight vital Saving*/
class VitalsSaveTask6 extends AsyncTask<String,Void,JSONObject> {
    VitalsSaveTask6(Others_Uhid_VitalsActivity hospital_uhid_oVitalsActivity,BmiFocusListener3 bmiFocusListener3) {
        activity=hospital_uhid_oVitalsActivity;
    }
    final Others_Uhid_VitalsActivity activity;

    @Override
    protected JSONObject doInBackground(String... params) {
        HttpURLConnection connection = null;
        JSONObject jObj = null;
        String json="";
        try {

            // Callers must pass the target URL as the first execute argument.
            URL url1 = new URL(params[0]);
            connection = (HttpURLConnection) url1.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept",
                    "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            // The body is written after connect. getOutputStream still works here because the
            // request has not been sent yet.
            connection.connect();

            JSONObject obj = new JSONObject();

            // regId, encIdText and userId must be decimal integer strings. A NumberFormatException
            // is not among the caught types.
            obj.put("pRegId", Integer.parseInt(activity.regId));
            obj.put("pEncId",Integer.parseInt(activity.encIdText));
            obj.put("pVTime",activity.vitalsDateTime);
            // Parses to the short 2, which the JSON body carries as the number 2.
            obj.put("PVitalid",Short.parseShort("2"));
            obj.put("pVitalVal1",activity.respirationText);
            // The second value is always the string "0", not a number.
            obj.put("pVitalVal2",String.valueOf(0));
            // Boolean.valueOf("false") is false, so pBillable, pActive and pAbnormal are all sent
            // as false.
            obj.put("pBillable",Boolean.valueOf("false"));
            obj.put("pActive",Boolean.valueOf("false"));
            obj.put("pEncBy",Integer.parseInt(activity.userId));
            // The encoded date reuses vitalsDateTime, the same value as pVTime.
            obj.put("PEncdDate",activity.vitalsDateTime);
            obj.put("pAbnormal",Boolean.valueOf("false"));
            obj.put("pTempFldId",0);
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(obj.toString());
            wr.flush();

            Log.d("JSONBody", obj.toString());

            // Reading the status sends the request, and the value is only logged.
            int responseCode = connection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code",String.valueOf(responseCode));

            try {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                // An empty body becomes " ", which JSONObject rejects, so jObj stays null.
                if (sb.length() != 0) {
                    json = sb.toString();
                } else {
                    json = " ";
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                json = " ";
            }

            try {
                jObj = new JSONObject(json);
                Log.d("Test", String.valueOf(sb));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finally {
            // The connection is released on every path, including failures.
            if (connection != null) // Make sure the connection is not null.
                connection.disconnect();
        }

        // Null unless the reply parsed as a JSON object.
        return jObj;
    }
}
