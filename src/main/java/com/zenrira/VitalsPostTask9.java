/*
 * Posts one vitals record as a JSON body and returns the parsed JSON reply, or null on any
 * failure. The body combines the activity's registration, encounter and user ids and
 * vitalsDateTime with fixed values: vital id 11, both vital values "0" and all three flags false.
 * Whenever a connection was opened, the finally block disconnects it.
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

class VitalsPostTask9 extends AsyncTask<String, Void, Object> {
    final Others_VitalsActivity activity;

    /**
     * The second argument is accepted but not stored or used.
     */
    VitalsPostTask9(Others_VitalsActivity others_vitalsActivity, OthersVitalsBmiFocusListener patientObj) {
        super();
        this.activity = others_vitalsActivity;
    }

    @Override
    protected Object doInBackground(String... params) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(params[0]).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            JSONObject body = new JSONObject();
            // regId, encIdText and userId must parse as ints. A NumberFormatException is not
            // caught here and escapes doInBackground.
            body.put("pRegId", Integer.parseInt(activity.regId));
            body.put("pEncId", Integer.parseInt(activity.encIdText));
            body.put("pVTime", activity.vitalsDateTime);
            // PVitalid, the two vital values and the three flags are the same on every call; only
            // the ids and times come from the activity.
            body.put("PVitalid", Short.parseShort("11"));
            body.put("pVitalVal1", String.valueOf(0));
            body.put("pVitalVal2", String.valueOf(0));
            body.put("pBillable", Boolean.valueOf("false"));
            body.put("pActive", Boolean.valueOf("false"));
            body.put("pEncBy", Integer.parseInt(activity.userId));
            body.put("PEncdDate", activity.vitalsDateTime);
            body.put("pAbnormal", Boolean.valueOf("false"));
            body.put("pTempFldId", 0);
            // The body is flushed before getResponseCode, so the server receives it before the
            // reply is read.
            OutputStreamWriter writer = new OutputStreamWriter(httpURLConnection.getOutputStream());
            writer.write(body.toString());
            writer.flush();
            Log.d("JSONBody", body.toString());
            int responseCode = httpURLConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String json;
            try {
                // For an error status getInputStream throws, and the inner catch turns that into a
                // blank json so the method continues.
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                // An empty body is replaced by a blank so parsing still runs
                if (sb.length() != 0) {
                    json = sb.toString();
                } else {
                    json = " ";
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                json = " ";
            }
            // A blank or non-JSON body fails here and is logged, so the method returns null; for
            // example, an empty 200 reply yields null.
            JSONObject result = null;
            try {
                result = new JSONObject(json);
                Log.d("Test", String.valueOf(sb));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }
            return result;
        } catch (MalformedURLException e) {
            // Connection or URL errors are printed and fall through to the final return null.
            e.printStackTrace();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }
}
