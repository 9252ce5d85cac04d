/*
 * Fetches the discharge status history for one encounter in the background and fills the screen's
 * list with it. doInBackground sends a GET with the stored Authorization header and keeps the
 * status code and body in fields, which onPostExecute then reads on the UI thread. A 401, 403 or
 * 500 starts a DischargeTokenTask, which starts a new instance of this task once the token is
 * stored. The static refreshPending flag keeps that rerun from refreshing again. The screen's
 * items list is cleared and refilled with one StatusEntry per array element before a new adapter
 * is bound.
 */
package com.zenrira.Mis;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.zenrira.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DischargeStatusTask2 extends AsyncTask {
    final MisPatientDischargeData screen;
    /**
     * Stays null when the request fails, since the read below is then skipped.
     */
    String response;
    /**
     * Stays 0 if no status line was read, so none of the refresh codes below match.
     */
    int responseCode = 0;
    // Set when a load starts a refresh; the next load to finish clears it without refreshing again.
    private static boolean refreshPending = false;

    public DischargeStatusTask2(MisPatientDischargeData screen) {
        this.screen = screen;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The request URL must be at index 0; callers pass a single-element String array.
        String[] request = (String[]) params;

        try {
            URL url = new URL(request[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("Authorization", screen.helper.getAuthorization());
            responseCode = con.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // getInputStream throws IOException for error statuses such as 401, so response stays
            // null and only responseCode reaches onPostExecute.
            response = screen.readResponse(con.getInputStream());
            Log.v("CatalogClient", response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null, so onPostExecute gets no result and reads the fields set here instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);

        // Setting unusedText to "d" makes DischargeTokenTask rerun this request once the new token
        // is saved. A request that follows a refresh starts no second one.
        boolean afterRefresh = refreshPending;
        refreshPending = false;
        // Example: a first load gets 401, afterRefresh is false, so a refresh starts and the flag
        // is set; if the rerun also gets 401 it only clears the flag.
        if ((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh) {
            refreshPending = true;
            screen.unusedText = "d";
            DischargeTokenTask task = new DischargeTokenTask(screen);
            task.execute(new String[]{screen.helper.getBaseUrl() + "refresh"});

        }
        if (response != null) {
            Log.d("Result", response);
            JSONObject jsonObj = null;
            JSONArray phContacts = null;
            // Cleared before parsing, so a body that is not JSON or lacks the array leaves an
            // empty list bound to the adapter.
            screen.items.clear();
            try {
                jsonObj = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (jsonObj != null) {
                    phContacts = jsonObj.getJSONArray("PatientWiseDisStatus");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (phContacts != null) {
                    for (int i = 0; i < phContacts.length(); i++) {
                        JSONObject c = phContacts.getJSONObject(i);
                        StatusEntry statusEntry = new StatusEntry();

                        // Each element needs STATUSTIME and STATUS; a missing key throws, which
                        // skips the adapter rebinding below and leaves the entries added so far.
                        statusEntry.dateTime = c.getString("STATUSTIME");
                        statusEntry.statusText = c.getString("STATUS");
                        screen.items.add(statusEntry);
                    }
                }
                // Update the list with the content of the JSON response

                screen.listView = (ListView) screen.findViewById(R.id.lv);

                Resources res = screen.getResources();
                // The adapter is given screen.items itself, so later changes to that list show
                // after notifyDataSetChanged.
                screen.adapter = new PatientWiseStatusAdapter(screen, (ArrayList) screen.items, res);

                screen.listView.setAdapter(screen.adapter);
                screen.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


}
