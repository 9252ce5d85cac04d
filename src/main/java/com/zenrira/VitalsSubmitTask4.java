/*
 * Posts one vital-sign reading for the activity's registration and encounter as a JSON body and
 * returns the server's reply parsed as a JSONObject. doInBackground opens a POST to the URL given
 * as the first argument, writes the body, reads the response and disconnects in finally whenever a
 * connection was opened. It returns null when the request, the read or the parse fails. The
 * BmiFocusListener3 passed to the constructor is not stored.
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

class VitalsSubmitTask4 extends AsyncTask {

    final Others_Uhid_VitalsActivity activity;

    VitalsSubmitTask4(Others_Uhid_VitalsActivity activity, BmiFocusListener3 bmiFocusListener3){
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        // HTTP Post
        StringBuilder stringBuilder = null;

        HttpURLConnection httpURLConnection = null;

        JSONObject jsonObject = null;

        try{

            URL url = new URL((String) objects[0]);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // Connect and read each time out after 10 seconds, surfacing as an IOException that is
            // logged and yields null.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();

            JSONObject essentialIdentifiersObject = new JSONObject();

            // regId, encIdText and userId must be decimal integer strings, since Integer.parseInt
            // rejects anything else with NumberFormatException.
            essentialIdentifiersObject.put("pRegId",Integer.parseInt(activity.regId));
            essentialIdentifiersObject.put("pEncId", Integer.parseInt(activity.encIdText));
            // The same activity.vitalsDateTime value is sent as both pVTime and PEncdDate.
            essentialIdentifiersObject.put("pVTime", activity.vitalsDateTime);
            // The vital id is sent as a number, with the reading in pVitalVal1 and "0" as text in
            // pVitalVal2.
            essentialIdentifiersObject.put("PVitalid",Short.parseShort("7"));
            essentialIdentifiersObject.put("pVitalVal1",activity.bpDiastolicText);
            essentialIdentifiersObject.put("pVitalVal2",String.valueOf(0));
            // Boolean.valueOf("false") gives false, so pBillable, pActive and pAbnormal are all
            // sent as JSON false.
            essentialIdentifiersObject.put("pBillable",Boolean.valueOf("false"));
            essentialIdentifiersObject.put("pActive",Boolean.valueOf("false"));
            essentialIdentifiersObject.put("pEncBy",Integer.parseInt(activity.userId));
            essentialIdentifiersObject.put("PEncdDate",activity.vitalsDateTime);
            essentialIdentifiersObject.put("pAbnormal",Boolean.valueOf("false"));
            essentialIdentifiersObject.put("pTempFldId",0);


            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(essentialIdentifiersObject.toString());
            // flush pushes the body to the connection before getResponseCode below waits for the
            // reply.
            outputStreamWriter.flush();

            Log.d("JSONBody",essentialIdentifiersObject.toString());


            int HttpResult = httpURLConnection.getResponseCode();

            Log.d("Response Code",String.valueOf(HttpResult));

            stringBuilder = new StringBuilder();

            String results;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(),"utf-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                // An empty body becomes a single space, which new JSONObject rejects, so an empty
                // reply ends with jsonObject null.
                results = stringBuilder.length() != 0 ? stringBuilder.toString() : " ";
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
                // Read failures, including an error status that makes getInputStream throw, are
                // logged and also fall back to a space.
                results = " ";
            }

            try {
                jsonObject = new JSONObject(results);
                Log.d("Test",String.valueOf(stringBuilder));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }

        }catch(MalformedURLException exception){
            exception.printStackTrace();
        }catch (IOException | JSONException exception){
            exception.printStackTrace();
        }finally {
            if(httpURLConnection != null){
                httpURLConnection.disconnect();
            }
        }
        // Null unless the reply parsed as a JSON object.
        return jsonObject;
    }
}
