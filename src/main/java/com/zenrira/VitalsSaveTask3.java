/*
 * Posts one vital reading as JSON and returns the server's reply. doInBackground opens a POST to
 * the URL in params[0] and writes a body built from the activity's registration, encounter, user,
 * time and systolic value. It then reads the whole response into a string and parses it as a
 * JSONObject. The result is that JSONObject, or null when the request, read or parse fails, and
 * the connection is disconnected in finally.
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

class VitalsSaveTask3 extends AsyncTask {
    final Others_VitalsActivity activity;
    /**
     * The second argument is accepted but not kept; all values come from the activity.
     */
    VitalsSaveTask3(Others_VitalsActivity activity, OthersVitalsBmiFocusListener vitalsArgs) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        String url = (String) params[0];
        Object result = null;
        HttpURLConnection conn = null;


        try {

            URL urlToRequest = new URL(url);
            conn = (HttpURLConnection) urlToRequest.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);


            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            final StringBuilder output = new StringBuilder();

            conn.connect();


            JSONObject jsonObject = new JSONObject();
            // regId, encIdText and userId must be decimal integer strings; Integer.parseInt throws
            // NumberFormatException, which none of the catches below handle.
            jsonObject.put("pRegId", Integer.parseInt(activity.regId));
            jsonObject.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same vitalsDateTime value is sent both as the vital time and as PEncdDate.
            jsonObject.put("pVTime", activity.vitalsDateTime);
            // The vital id is sent as the number 6, and pVitalVal2 as the string "0".
            jsonObject.put("PVitalid", Short.parseShort("6"));
            jsonObject.put("pVitalVal1", activity.bpSystolicValue);
            jsonObject.put("pVitalVal2", String.valueOf(0));
            jsonObject.put("pBillable", Boolean.valueOf("false"));
            jsonObject.put("pActive", Boolean.valueOf("false"));
            jsonObject.put("pEncBy", Integer.parseInt(activity.userId));


            jsonObject.put("PEncdDate", activity.vitalsDateTime);

            jsonObject.put("pAbnormal", Boolean.valueOf("false"));

            jsonObject.put("pTempFldId", 0);





            // flush pushes the JSON text onto the connection before getResponseCode waits for the
            // reply.
            OutputStreamWriter osr = new OutputStreamWriter(conn.getOutputStream());
            osr.write(jsonObject.toString());
            osr.flush();

            Log.d("JSONBody", jsonObject.toString());

            int HttpResult = conn.getResponseCode();
            Log.d("Response Code", String.valueOf(HttpResult));
            String str;
            try {
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), "utf-8"));

                String line;
                while ((line = br.readLine()) != null) {
                    output.append(line);
                }

                br.close();
                // An empty body becomes a single space, which JSONObject rejects, so result stays
                // null; the same happens when reading fails.
                str = output.length() != 0 ? output.toString() : " ";
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                str = " ";
            }


            try {
                // Parse failures are only logged, so callers see null rather than an exception.
                result = new JSONObject(str);
                Log.d("Test", String.valueOf(output));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }

        } catch (MalformedURLException e) {
            // URL is invalid
            e.printStackTrace();

        } catch (IOException e) {
            // can not successfully read the response
            e.printStackTrace();
        } catch (JSONException e) {
            // JSON response has unexpected format
            e.printStackTrace();
        } finally {
            // conn is null only if building the URL or opening the connection failed, so there is
            // nothing to disconnect.
            if (conn != null) {

                conn.disconnect();
            }
        }

        return result;
    }
}
