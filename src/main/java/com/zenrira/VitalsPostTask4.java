/*
 * Posts one fixed vitals record for the current encounter as JSON and returns the server's JSON
 * reply. The body takes the registration, encounter and user ids and the timestamp from the
 * activity, with PVitalid 11, both vital values "0" and all flags false. The reply is read line by
 * line into one string and parsed; any connection, read or parse failure yields null.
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

class VitalsPostTask4 extends AsyncTask<String,Void,JSONObject> {

    final Others_Uhid_VitalsActivity activity;

    // marker is not used
    VitalsPostTask4(Others_Uhid_VitalsActivity activity, BmiFocusListener3 marker) {
        this.activity = activity;
    }

    /**
     * params[0] is the target URL; the connection is opened and connected before the body is
     * built.
     */
    protected JSONObject doInBackground(String... params) {
        HttpURLConnection connection = null;


        JSONObject object;
        JSONObject response = null;


        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Connect and read each give up after 10 seconds with an IOException, which is caught
            // below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            connection.setRequestProperty("Accept","application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();




            object = new JSONObject();
            // regId, encIdText and userId must hold decimal integer text, for example "42", or
            // Integer.parseInt throws.
            object.put("pRegId", Integer.parseInt(activity.regId));
            object.put("pEncId", Integer.parseInt(activity.encIdText));
            object.put("pVTime", activity.vitalsDateTime);
            object.put("PVitalid", Short.parseShort("11"));
            object.put("pVitalVal1", String.valueOf(0));
            object.put("pVitalVal2", String.valueOf(0));
            object.put("pBillable", Boolean.valueOf("false"));
            object.put("pActive", Boolean.valueOf("false"));
            object.put("pEncBy", Integer.parseInt(activity.userId));
            object.put("PEncdDate", activity.vitalsDateTime);
            object.put("pAbnormal", Boolean.valueOf("false"));
            object.put("pTempFldId", 0);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(object.toString());
            writer.flush();
            Log.d("JSONBody",object.toString());

            // Reading the status sends the written body and waits for the reply.
            int responseCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            Log.d("Response Code",String.valueOf(responseCode));

            // source starts as a single space, so an empty or unreadable body fails parsing, is
            // logged, and leaves response null.
            String source = " ";
            try{
                BufferedReader br=new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
                source = builder.length() != 0 ? builder.toString():" ";
            }catch(Exception e){
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }
            try {
                response = new JSONObject(source);
                Log.d("Test", String.valueOf(builder));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException exception){
            exception.printStackTrace();
        }
        catch (JSONException exception){
            exception.printStackTrace();
        }
        finally {
            // Disconnects on every path, including after a caught exception.
            if (connection != null) {
                connection.disconnect();
            }
        }




        // Null unless the reply parsed as a JSON object.
        return response;

    }




}
