/*
 * Posts one vital-sign record as a JSON body to the URL passed to execute, built from the
 * activity's BMI value and encounter fields. doInBackground opens the connection, writes the body
 * and reads the reply line by line. It returns the reply parsed as a JSONObject, or null when the
 * request, the read or the parse fails.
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

class VitalsPostTask3 extends AsyncTask{
    final Others_Uhid_VitalsActivity activity;

    VitalsPostTask3(Others_Uhid_VitalsActivity activity, BmiFocusListener3 focusListener) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {


        HttpURLConnection conn = null;
        JSONObject response = null;
        try{
            URL url = new URL((String) params[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.connect();

            JSONObject postDataParams= new JSONObject();
            // regId, encIdText and userId must hold decimal integers; otherwise Integer.parseInt
            // throws NumberFormatException, which none of the catch blocks here handle.
            postDataParams.put("pRegId", Integer.parseInt(activity.regId));
            postDataParams.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same vitalsDateTime string is sent as both the vital time and the encoded date.
            postDataParams.put("pVTime", activity.vitalsDateTime);
            postDataParams.put("PVitalid", Short.parseShort("10"));
            // The BMI goes as its String.valueOf text, so 22.5 becomes "22.5", and the second
            // value is always "0".
            postDataParams.put("pVitalVal1", String.valueOf(activity.bmiValue));
            postDataParams.put("pVitalVal2", String.valueOf(0));
            postDataParams.put("pBillable",Boolean.valueOf("false"));
            postDataParams.put("pActive",Boolean.valueOf("false"));
            postDataParams.put("pEncBy", Integer.parseInt(activity.userId));
            postDataParams.put("PEncdDate", activity.vitalsDateTime);
            postDataParams.put("pAbnormal", Boolean.valueOf("false"));
            postDataParams.put("pTempFldId", 0);


            // The body must be flushed before getResponseCode, which completes the request and
            // waits for the reply.
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(postDataParams.toString());
            writer.flush();
            Log.d("JSONBody", postDataParams.toString());
            int responseCode=conn.getResponseCode();
            StringBuilder sr = new StringBuilder();

            Log.d("Response Code", String.valueOf(responseCode));
            String responseStr="";
            try {

                // An error status makes getInputStream throw; the catch below turns that, like an
                // empty body, into a single space.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
                String line;
                while((line = br.readLine()) != null){
                    sr.append(line);
                }
                br.close();

                if(sr.length()==0)
                    responseStr=" ";
                else
                    responseStr=sr.toString();
            }
            catch(Exception ex)
            {
                Log.e("_TAG", "Buffer Error: " +ex.getMessage());
                responseStr=" ";
            }


            try {
                // new JSONObject(" ") throws, so an empty or failed reply leaves response null and
                // only logs the parse error.
                response=new JSONObject(responseStr);
                Log.d("Test", String.valueOf(sr));
            } catch (JSONException ex) {
                Log.e("_TAG", "Parsing Error: " +ex.getMessage());
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return response;
        }catch (IOException e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return response;
        } catch (JSONException ex) {
            ex.printStackTrace();
        } finally {
            // The finally block disconnects on every path, including after the early returns
            // above.
            if (conn != null) {
                conn.disconnect();
            }

        }
        return response;
    }
}
