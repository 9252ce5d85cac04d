/*
 * Posts one vitals reading as JSON on a background thread. It opens a POST to params[0], builds
 * the body from the activity's registration, encounter, user, time and weight fields, writes it,
 * and then reads and parses the JSON reply. doInBackground returns the parsed reply, or null when
 * the request, read or parse fails.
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

class VitalsPostTask7 extends AsyncTask {
   final Others_Uhid_VitalsActivity activity;

   VitalsPostTask7(Others_Uhid_VitalsActivity activity, BmiFocusListener3 listener) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      HttpURLConnection connection = null;
      JSONObject result = null;

      try {
         connection = (HttpURLConnection)(new URL((String)params[0])).openConnection();
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
         connection.setRequestMethod("POST");
         // getOutputStream is still allowed after connect(); the body goes out on this open
         // connection before the status is requested below.
         connection.connect();
         JSONObject body = new JSONObject();
         // regId, encIdText and userId must be decimal integer strings, because Integer.parseInt
         // throws NumberFormatException otherwise, and that exception is not among those caught
         // below.
         body.put("pRegId", Integer.parseInt(this.activity.regId));
         body.put("pEncId", Integer.parseInt(this.activity.encIdText));
         // pVTime and PEncdDate both take vitalsDateTime.
         body.put("pVTime", this.activity.vitalsDateTime);
         // PVitalid is sent as the number 5 and the three flags as JSON false, since
         // Short.parseShort and Boolean.valueOf yield numeric and boolean values rather than
         // strings.
         body.put("PVitalid", Short.parseShort("5"));
         body.put("pVitalVal1", this.activity.weightText);
         body.put("pVitalVal2", String.valueOf(0));
         body.put("pBillable", Boolean.valueOf("false"));
         body.put("pActive", Boolean.valueOf("false"));
         body.put("pEncBy", Integer.parseInt(this.activity.userId));
         body.put("PEncdDate", this.activity.vitalsDateTime);
         body.put("pAbnormal", Boolean.valueOf("false"));
         body.put("pTempFldId", 0);
         // flush() pushes the body out before getResponseCode below completes the exchange.
         OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
         writer.write(body.toString());
         writer.flush();
         Log.d("JSONBody", body.toString());
         int responseCode = connection.getResponseCode();
         StringBuilder builder = new StringBuilder();
         Log.d("Response Code", String.valueOf(responseCode));

         String response;
         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

            while(true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               builder.append(line);
            }

            reader.close();
            // An empty or unreadable reply becomes " ", which JSONObject rejects, so result stays
            // null.
            if (builder.length() == 0) {
               response = " ";
            } else {
               response = builder.toString();
            }
         } catch (Exception e) {
            Log.e("_TAG", "Buffer Error: " + e.getMessage());
            response = " ";
         }

         try {
            result = new JSONObject(response);
            Log.d("Test", String.valueOf(builder));
         } catch (JSONException e) {
            Log.e("_TAG", "Parsing Error: " + e.getMessage());
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException | JSONException e) {
         e.printStackTrace();
      } finally {
         if (connection != null) {
            connection.disconnect();
         }
      }

      return result;
   }
}
