/*
 * Posts one vital reading as JSON to the URL in params[0], with vital id 2 and the host's
 * respirationValue as its value, and returns the parsed JSON reply. Network, read and JSON
 * failures yield null instead of throwing. Once the connection is opened, the finally block
 * disconnects it.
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

class VitalsSubmitTask extends AsyncTask<String, Void, JSONObject> {

    final Others_VitalsActivity activity;

    /**
     * Only the activity is kept; the focus listener argument is not used.
     */
    VitalsSubmitTask(Others_VitalsActivity activity, OthersVitalsBmiFocusListener args) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // Starts as a single space, so an empty or unread body reaches the JSON parser, fails
        // there, and leaves result null.
        String jsontext = " ";
        HttpURLConnection urlConnection = null;
        StringBuilder sb = new StringBuilder();
        JSONObject result = null;

        try {
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();

            JSONObject jsonParam = new JSONObject();
            // regId and encIdText must be numeric strings. A NumberFormatException is unchecked
            // and passes through every catch below.
            jsonParam.put("pRegId", Integer.parseInt(activity.regId));
            jsonParam.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same vitalsDateTime fills both pVTime and PEncdDate, so the reading time and the
            // entry time are identical.
            jsonParam.put("pVTime", activity.vitalsDateTime);
            jsonParam.put("PVitalid", Short.parseShort("2"));//Setting HARD CODED Value for Vital ID
            jsonParam.put("pVitalVal1", activity.respirationValue);
            jsonParam.put("pVitalVal2", String.valueOf(0));//Setting Vital Value 2
            jsonParam.put("pBillable", Boolean.valueOf("false"));//setting Billable = false
            jsonParam.put("pActive", Boolean.valueOf("false"));//setting Active = false
            // doctorId is recorded as pEncBy and must also parse as an int.
            jsonParam.put("pEncBy", Integer.parseInt(activity.doctorId));
            jsonParam.put("PEncdDate", activity.vitalsDateTime);
            jsonParam.put("pAbnormal", Boolean.valueOf("false"));
            jsonParam.put("pTempFldId", 0);

            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write(jsonParam.toString());
            wr.flush();
            Log.d("JSONBody", jsonParam.toString());

            // Reading the response code completes the request; the body is read only after it.
            int responseCode = urlConnection.getResponseCode();
            BufferedReader br;
            sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));

            // A failed read falls back to an empty body
            try {
                // For an error status, getInputStream throws IOException; the inner catch turns
                // that into a blank body instead of aborting the task.
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                String line;
                while ((line = br.readLine()) != null)
                    sb.append(line);
                br.close();
                jsontext = sb.length() != 0 ? sb.toString() : " ";
            } catch (Exception e) {
                jsontext = " ";
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }

            try {
                // A body of " " or any text that is not an object throws JSONException here, which
                // is logged, and result stays null.
                result = new JSONObject(jsontext);
                Log.d("Test", String.valueOf(sb));
            } catch (JSONException eje) {
                Log.e("_TAG", "Parsing Error: " + eje.getMessage());
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();

        } finally {
            // Runs after success and after each caught failure, releasing the connection whenever
            // it was opened.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return result;
    }


}
