/*
 * Runs on the patient listing screen after PatientListTask sees a 401, 403 or 500. The network
 * call happens in doInBackground and only fills the response field. onPostExecute, on the UI
 * thread, parses it, writes spToken and spSudahLogin through the helper, and starts a fresh
 * PatientListTask. That task's URL is built from the screen's facilityId, statusId, ctype and
 * bedType.
 */
package com.zenrira.Mis;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to "refresh" with the current token and stores the returned token as "Bearer <token>". It
 * then reruns the patient list request when pendingRequest is "d".
 */
class ListingTokenTask extends AsyncTask {
    final MisPatientListingActivity screen;
    String response;
    String token = "";

    ListingTokenTask(MisPatientListingActivity mainScreen) {

        screen = mainScreen;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The passed URL is not read; the refresh URL is rebuilt from the helper's base URL.
        String[] requests = (String[]) params;

        try {
            URL url = new URL(screen.helper.getBaseUrl() + "refresh");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", screen.helper.getAuthorization());
            conn.connect();
            int responseCode = conn.getResponseCode();
            // An error status makes getInputStream throw, so response stays null.
            response = screen.readResponse(conn.getInputStream());

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // A failed refresh leaves response null; returning here keeps the old token and does not
        // rerun the list.
        if (response == null) {
            return;
        }

        JSONObject reply = null;
        try {
            reply = new JSONObject(response);
            JSONObject authorisation = reply.getJSONObject("authorisation");
            token = authorisation.getString("token");

        } catch (JSONException e) {
            // A reply without authorisation.token also returns before anything is stored.
            e.printStackTrace();
            return;
        }

        // Parsing succeeded here, so the stored value is "Bearer " followed by the returned token.
        screen.helper.putString("spToken", new StringBuilder().append("Bearer ").append(token).toString());

        screen.helper.putBoolean("spSudahLogin", true);
        // pendingRequest must be non-null; nothing here resets it, so it is still "d" after this
        // rerun.
        if (screen.pendingRequest.equals("d")) {
            try {
                PatientListTask task = new PatientListTask(screen);
                // Each of the four query values is UTF-8 URL-encoded on its own, so a space in
                // bedType is sent as "+".
                task.execute(new String[]{screen.baseUrl + "DischargeStatusWisePatientList?FacId=" + URLEncoder.encode(screen.facilityId, "UTF-8") + "&StatusId=" + URLEncoder.encode(screen.statusId, "UTF-8") + "&Ctype=" + URLEncoder.encode(screen.ctype, "UTF-8") + "&BedType=" + URLEncoder.encode(screen.bedType, "UTF-8")});

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
