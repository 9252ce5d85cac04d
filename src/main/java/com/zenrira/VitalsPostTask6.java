/*
 * Posts one pulse reading from the vitals screen as a JSON body and returns the server's JSON
 * reply. doInBackground builds the body from the activity's regId, encIdText, userId,
 * vitalsDateTime and pulseText, and writes it to the URL in urls[0]. It then reads the whole
 * response and parses it, returning null when the connection, the read or the parse fails. The
 * connection is always disconnected in the finally block.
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

class VitalsPostTask6 extends AsyncTask<Object, Void, JSONObject> {
    final Others_Uhid_VitalsActivity activity;

    VitalsPostTask6(Others_Uhid_VitalsActivity activity, final BmiFocusListener3 listener3) {
        super();
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(final Object... urls) {
        HttpURLConnection conn = null;
        JSONObject jsonObject = null;
        try {
            // urls[0] must be a String; any other type throws ClassCastException, which no catch
            // here handles.
            URL url = new URL((String) urls[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");

            conn.connect();
            JSONObject jsonBody = new JSONObject();
            // regId, encIdText and userId must each parse as int; a NumberFormatException is not
            // caught and escapes doInBackground.
            jsonBody.put("pRegId", Integer.parseInt(this.activity.regId));
            jsonBody.put("pEncId", Integer.parseInt(this.activity.encIdText));
            jsonBody.put("pVTime", this.activity.vitalsDateTime);
            // PVitalid is fixed at 3 and pVitalVal2 at "0", while pVitalVal1 carries the pulse
            // text as a string.
            jsonBody.put("PVitalid", Short.parseShort("3"));
            jsonBody.put("pVitalVal1", this.activity.pulseText);
            jsonBody.put("pVitalVal2", String.valueOf(0));
            // pBillable, pActive and pAbnormal are all sent as JSON false.
            jsonBody.put("pBillable", Boolean.valueOf("false"));
            jsonBody.put("pActive", Boolean.valueOf("false"));
            jsonBody.put("pEncBy", Integer.parseInt(this.activity.userId));
            // The same vitalsDateTime value is sent as both pVTime and PEncdDate.
            jsonBody.put("PEncdDate", this.activity.vitalsDateTime);
            jsonBody.put("pAbnormal", Boolean.valueOf("false"));
            jsonBody.put("pTempFldId", 0);

            OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
            os.write(jsonBody.toString());
            os.flush();
            Log.d("JSONBody", jsonBody.toString());
            // Reading the status completes the request; with an error status getInputStream
            // throws, and the inner catch turns that into a single-space response.
            int responseCode = conn.getResponseCode();
            StringBuilder sb
                    = new StringBuilder();
            Log.d("Response Code", String.valueOf(responseCode));
            String line;
            String response;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                // An empty body also becomes " ", which the parser below rejects with
                // JSONException, logged, leaving jsonObject null.
                response = sb.length() != 0 ? sb.toString() : " ";
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                response = " ";
            }
            try {
//Convert string to object
                jsonObject = new JSONObject(response);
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
            // conn is null only if openConnection was never reached, for example after a malformed
            // URL.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // This is null unless a JSON object was parsed from the reply.
        return jsonObject;
    }


}
