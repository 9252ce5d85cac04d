/*
 * Posts a progress note as JSON on a background thread and records the HTTP status. doInBackground
 * builds the body from the activity's regId, encId, doctorId, noteText and userId plus fixed
 * values, writes it, stores the response code in the activity's counter field, reads and
 * test-parses the reply, and returns the code as a string; onPostExecute parses that string back
 * and logs it.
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

class SaveProgressNoteTask2 extends AsyncTask {
    final Others_ProgressNotesWritingActivity activity;

    SaveProgressNoteTask2(Others_ProgressNotesWritingActivity activity, ProceedDialogClickListener2 listener) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HttpURLConnection conn = null;
        try {
            // The first execute argument must be the target URL string.
            conn = (HttpURLConnection) new URL((String) objects[0]).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.connect();
            JSONObject body = new JSONObject();
            body.put("pNoteId", 0);
            // Byte.parseByte("1") yields 1, and Boolean.parseBoolean("True") below yields true
            // since the match ignores case.
            body.put("pLocId", Byte.parseByte("1"));
            body.put("pFacId", 3);
            // Non-numeric ids throw NumberFormatException, which none of the catch clauses handle.
            body.put("pRegId", Integer.parseInt(this.activity.regId));
            body.put("pEncId", Integer.parseInt(this.activity.encId));
            body.put("pDrId", Integer.parseInt(this.activity.doctorId));
            body.put("pNotes", this.activity.noteText);
            Log.d("pActive", String.valueOf(Boolean.parseBoolean("True")));
            body.put("pActive", Boolean.parseBoolean("True"));
            body.put("pUsrId", Integer.parseInt(this.activity.userId));
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(body.toString());
            writer.flush();
            Log.d("JSONBody", String.valueOf(body.names()));
            // If an exception is thrown before this line, counter keeps its earlier value and that
            // is what gets returned.
            this.activity.counter = conn.getResponseCode();
            Log.d("Response Code", String.valueOf(this.activity.counter));
            StringBuilder response = new StringBuilder();

            // Falls back to a blank body when nothing could be read
            String text = " ";
            try {
                // For error statuses getInputStream throws, so the inner catch logs it and text
                // stays a single space.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                if (response.length() != 0) {
                    text = response.toString();
                }
            } catch (Exception e) {
                Log.e("_TAG", "Buffer Error: " + e.getMessage());
            }

            try {
                // Parsing only checks that the reply is JSON; the object is discarded and a
                // failure is just logged.
                new JSONObject(text);
                Log.d("Test", String.valueOf(response));
            } catch (JSONException e) {
                Log.e("_TAG", "Parsing Error: " + e.getMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return String.valueOf(this.activity.counter);
    }

    @Override
    protected void onPostExecute(Object o) {
        Integer responseCode = Integer.parseInt((String) o);
        Log.d("Response", String.valueOf(responseCode));
    }
}
