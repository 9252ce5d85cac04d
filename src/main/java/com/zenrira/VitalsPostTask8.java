/*
 * Posts one vital-sign reading as JSON on a background thread and returns the parsed JSON reply.
 * The body combines the activity's registration, encounter and user ids, the reading time and its
 * bpSystolicText value with fixed flags. Any connection, write, read or parse failure is logged,
 * and the task then returns null.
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

class VitalsPostTask8 extends AsyncTask {
   final Others_Uhid_VitalsActivity activity;

   VitalsPostTask8(Others_Uhid_VitalsActivity others_Uhid_VitalsActivity, BmiFocusListener3 listener) {
      this.activity = others_Uhid_VitalsActivity;
   }

   @Override
   protected Object doInBackground(Object... uRl) {
      JSONObject jsonOBJECT = null;
      HttpURLConnection con = null;

      try {
         URL url = new URL((String) uRl[0]);
         con = (HttpURLConnection) url.openConnection();
         con.setDoOutput(true);
         con.setUseCaches(false);
         con.setConnectTimeout(10000);
         con.setReadTimeout(10000);
         con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         con.setRequestProperty("Accept", "application/json; charset=UTF-8");
         // The method and headers must be set before connect(); the body is written only after
         // connecting.
         con.setRequestMethod("POST");
         con.connect();
         JSONObject jsonObject = new JSONObject();
         // regId, encIdText and userId must hold integer text. Otherwise Integer.parseInt throws
         // NumberFormatException, which is not among the exceptions caught below.
         jsonObject.put("pRegId", Integer.parseInt(this.activity.regId));
         jsonObject.put("pEncId", Integer.parseInt(this.activity.encIdText));
         // pVTime and PEncdDate are both sent with the same activity value, vitalsDateTime.
         jsonObject.put("pVTime", this.activity.vitalsDateTime);
         // Short.parseShort turns the text into a short, so the id is serialized as the number 6,
         // not a string.
         jsonObject.put("PVitalid", Short.parseShort("6"));
         // The reading goes out as text, and the second value is the string "0".
         jsonObject.put("pVitalVal1", this.activity.bpSystolicText);
         jsonObject.put("pVitalVal2", String.valueOf(0));
         jsonObject.put("pBillable", Boolean.valueOf("false"));
         jsonObject.put("pActive", Boolean.valueOf("false"));
         jsonObject.put("pEncBy", Integer.parseInt(this.activity.userId));
         jsonObject.put("PEncdDate", this.activity.vitalsDateTime);
         jsonObject.put("pAbnormal", Boolean.valueOf("false"));
         jsonObject.put("pTempFldId", 0);
         OutputStreamWriter osw = new OutputStreamWriter(con.getOutputStream());
         osw.write(jsonObject.toString());
         osw.flush();
         Log.d("JSONBody", jsonObject.toString());
         int statusCode = con.getResponseCode();
         StringBuilder builder = new StringBuilder();
         Log.d("Response Code", String.valueOf(statusCode));

         String responseJSON;
         try {
            // For error statuses getInputStream throws, and the inner catch turns that into the
            // placeholder body " ".
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            String stream;
            while ((stream = bufferedReader.readLine()) != null) {
               builder.append(stream);
            }

            bufferedReader.close();
            if (builder.length() != 0) {
               responseJSON = builder.toString();
            } else {
               // A single space is not valid JSON, so an empty or unreadable body makes the parse
               // below fail and the task return null.
               responseJSON = " ";
            }
         } catch (Exception bufferError) {
            Log.e("_TAG", "Buffer Error: " + bufferError.getMessage());
            responseJSON = " ";
         }

         try {
            jsonOBJECT = new JSONObject(responseJSON);
            Log.d("Test", String.valueOf(builder));
         } catch (JSONException parseError) {
            Log.e("_TAG", "Parsing Error: " + parseError.getMessage());
         }
      } catch (MalformedURLException urlError) {
         urlError.printStackTrace();
      } catch (IOException | JSONException requestError) {
         requestError.printStackTrace();
      } finally {
         // Runs on every path, including after a failed request, so an opened connection is
         // released.
         if (con != null) {
            con.disconnect();
         }
      }

      return jsonOBJECT;
   }
}
