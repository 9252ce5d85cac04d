/*
 * Posts one vital-sign record as a JSON body to the URL passed as the first parameter and returns
 * the parsed JSON reply, or null. The body takes the registration, encounter and user ids and the
 * date and temperature from the activity, with vital id 1 and fixed zero or false flags. The reply
 * is read line by line and parsed. Read and parse failures are logged, and the connection is
 * always disconnected in the finally block.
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

/**
 * Uses the raw AsyncTask type, so parameters and the result are plain Objects; params[0] must be a
 * URL string.
 */
class VitalsSubmitTask3 extends AsyncTask {
    final Others_Uhid_VitalsActivity activity;

    /**
     * The second constructor argument is ignored.
     */
    VitalsSubmitTask3(Others_Uhid_VitalsActivity ifPateintSeactivity, BmiFocusListener3 uhidclicklistener) {
        this.activity = ifPateintSeactivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Stays null unless the reply parses as a JSON object, so null is the failure result.
        JSONObject jsonObject = null;
        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL((String) params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Accept",
                    "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");

            urlConnection.connect();

            try {
                JSONObject jsonParam = new JSONObject();
                // regId, encIdText and userId must be decimal integer strings, since
                // Integer.parseInt is applied to each.
                jsonParam.put("pRegId", Integer.parseInt(activity.regId));
                jsonParam.put("pEncId", Integer.parseInt(activity.encIdText));
                jsonParam.put("pVTime", activity.vitalsDateTime);
                // Short.parseShort("1") gives 1, so every record is sent with vital id 1.
                jsonParam.put("pVitalid", Short.parseShort("1"));
                jsonParam.put("pVitalVal1", activity.temperatureText);
                // The second value is always the string "0"; only the first value carries the
                // entered temperature.
                jsonParam.put("pVitalVal2", String.valueOf(0));
                jsonParam.put("pBillable", Boolean.valueOf("false"));
                jsonParam.put("pActive", Boolean.valueOf("false"));
                jsonParam.put("pEncBy", Integer.parseInt(activity.userId));
                jsonParam.put("pEncdDate", activity.vitalsDateTime);
                jsonParam.put("pAbnormal", Boolean.valueOf("false"));
                jsonParam.put("pTempFldId", 0);

                // The body is written after connect() has opened the connection; getResponseCode
                // below then completes the request.
                OutputStreamWriter os = new OutputStreamWriter(urlConnection.getOutputStream());
                os.write(jsonParam.toString());
                os.flush();
                Log.d("JSONBody", jsonParam.toString());

                int responseCode = urlConnection.getResponseCode();
                StringBuilder sb = new StringBuilder();

                Log.d("Response Code", String.valueOf(responseCode));

                // The default of one space is not valid JSON, so when reading fails or the body is
                // empty the parse below throws, the error is logged and null is returned.
                String output = " ";
                try {
                    // An error status makes getInputStream throw; the broad catch below logs it
                    // and output stays " ".
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            urlConnection.getInputStream(), "utf-8"));

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    // Lines are joined without separators, which is harmless for JSON because
                    // newlines between tokens carry no meaning.
                    output = sb.length() == 0 ? " " : sb.toString();
                } catch (Exception e) {
                    Log.e("_TAG", "Buffer Error: " + e.getMessage());
                }

                jsonObject = null;
                try {
                    jsonObject = new JSONObject(output);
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

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // urlConnection is null only if openConnection failed, so every opened connection is
            // disconnected whatever happened before.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonObject;
    }
}
