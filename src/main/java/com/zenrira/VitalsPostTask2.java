/*
 * Posts one vitals entry for the vitals screen and returns the server's reply as JSON.
 * doInBackground opens a POST to params[0] and writes a JSON body built from the activity's regId,
 * encIdText, userId, vitalsDateTime and weightValue fields with PVitalid 5. It then reads the
 * whole reply into one string and parses it. Any network, read or JSON failure gives null, and an
 * opened connection is disconnected on every path.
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

class VitalsPostTask2 extends AsyncTask<String, Void, JSONObject> {

    final Others_VitalsActivity activity;

    @Override
    protected JSONObject doInBackground(String... params) {
        // Stays null on any failure, so the caller gets null rather than an exception.
        JSONObject jsonObject;
        HttpURLConnection urlConnection = null;
        String result = "";
        jsonObject = null;
        URL url;

        try {
            url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            // The body is written after connect; it goes out when the output stream is flushed and
            // the response is requested.
            urlConnection.connect();

            JSONObject jsonBody = new JSONObject();
            // Ids are sent as JSON numbers, so a regId of "42" becomes 42.
            jsonBody.put("pRegId", Integer.parseInt(activity.regId));
            jsonBody.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same vitalsDateTime value is sent as both pVTime and PEncdDate.
            jsonBody.put("pVTime", activity.vitalsDateTime);
            // PVitalid is the fixed number 5 and pVitalVal2 is the string "0"; each
            // Boolean.valueOf("false") gives false.
            jsonBody.put("PVitalid", Short.parseShort("5"));
            jsonBody.put("pVitalVal1", activity.weightValue);
            jsonBody.put("pVitalVal2", String.valueOf(0));
            jsonBody.put("pBillable", Boolean.valueOf("false"));
            jsonBody.put("pActive", Boolean.valueOf("false"));
            jsonBody.put("pEncBy", Integer.parseInt(activity.userId));
            jsonBody.put("PEncdDate", activity.vitalsDateTime);
            jsonBody.put("pAbnormal", Boolean.valueOf("false"));
            jsonBody.put("pTempFldId", 0);

            // The writer uses the platform default charset, which is UTF-8 on Android and matches
            // the Content-Type header.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
            outputStreamWriter.write(jsonBody.toString());
            outputStreamWriter.flush();

            Log.d("JSONBody", jsonBody.toString());

            // The status is only logged. An error status makes getInputStream throw inside the
            // inner try, and result becomes a single space.
            int statusCode = urlConnection.getResponseCode();

            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(statusCode));

            BufferedReader br = null;
            try {
                br = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream(), "utf-8"));

                String line = null;
                // Lines are joined with no separators, which is enough for a single JSON value.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                // An empty body and a read error both end up as " ", which JSONObject rejects, so
                // jsonObject stays null.
                if (sb.length() != 0)
                    result = sb.toString();
                else
                    result = " ";

            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                result = " ";
            }

            try {
                // A parse failure is only logged and leaves jsonObject null.
                jsonObject = new JSONObject(result);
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
        } finally {
            // Runs after both success and exceptions, but only once openConnection has returned a
            // connection.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return jsonObject;
    }

    /**
     * Keeps the vitals activity whose fields fill the request body.
     */
    VitalsPostTask2(Others_VitalsActivity vitalsactivity, OthersVitalsBmiFocusListener vitalsargs) {
        super();
        activity = vitalsactivity;
    }
}
