/*
 * Posts one vitals record as a JSON body to the URL given as the first execute argument and
 * returns the parsed JSON reply. doInBackground reads the ids, the time and the height value from
 * Others_VitalsActivity when it runs, writes the body, then reads the reply line by line. A reply
 * that cannot be read or parsed yields null. The connection is disconnected in finally on every
 * path that opened it.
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

class VitalsSaveTask7 extends AsyncTask
{
    final Others_VitalsActivity activity;

    /**
     * The second argument is accepted but not kept.
     */
    VitalsSaveTask7(Others_VitalsActivity v, OthersVitalsBmiFocusListener h) { super();
    this.activity = v;
    }

    @Override

    protected Object doInBackground(Object[] params) {
        String feedUrl = (String) params[0];
        HttpURLConnection httpurlconnection = null;

        JSONObject json = null;
        try {
            URL url = new URL(feedUrl);
            httpurlconnection = (HttpURLConnection) url.openConnection();

            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpurlconnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.connect();
            JSONObject jsonObject = new JSONObject();

            // regId, encIdText and userId must hold decimal integers; NumberFormatException is not
            // among the caught types, so it leaves doInBackground after finally disconnects.
            jsonObject.put("pRegId", Integer.parseInt(activity.regId));
            jsonObject.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same vitalsDateTime fills both pVTime and PEncdDate.
            jsonObject.put("pVTime", activity.vitalsDateTime);
            // The vital id is sent as a short, and the second value is the string "0".
            jsonObject.put("PVitalid", Short.parseShort("4"));
            jsonObject.put("pVitalVal1", activity.heightValue);
            jsonObject.put("pVitalVal2", String.valueOf(0));
            jsonObject.put("pBillable", Boolean.valueOf("false"));
            jsonObject.put("pActive", Boolean.valueOf("false"));
            jsonObject.put("pEncBy", Integer.parseInt(activity.userId));
            jsonObject.put("PEncdDate", activity.vitalsDateTime);
            jsonObject.put("pAbnormal", Boolean.valueOf("false"));
            jsonObject.put("pTempFldId", 0);
            OutputStreamWriter wr = new OutputStreamWriter(httpurlconnection.getOutputStream());
            wr.write(jsonObject.toString());
            wr.flush();
            Log.d("JSONBody", jsonObject.toString());
            int responseCode = httpurlconnection.getResponseCode();
            StringBuilder sb = new StringBuilder();

            Log.d("Response Code", String.valueOf(responseCode));
            String result;
            try {

                // An error status makes getInputStream throw, and this inner catch turns that into
                // the same " " result as an empty body.
                BufferedReader br = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream(), "utf-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                // An empty body becomes " ", which the JSONObject parse below rejects, leaving
                // json null.
                result = (sb.length() != 0) ? sb.toString() : " ";
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                result = " ";
            }

            try {
                json = new JSONObject(result);
                Log.d("Test", String.valueOf(sb));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }

        } catch (MalformedURLException malformedurlexception) {
            malformedurlexception.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (httpurlconnection != null)
                httpurlconnection.disconnect();
        }
        // Returns null on any caught failure, so a caller must check the result before using it.
        return json;

    }

}
