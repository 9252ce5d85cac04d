/*
 * Loads the provisional diagnoses for the outpatient management activity and shows them in its
 * list. doInBackground sends a GET to urls[0] with the session's Authorization header and keeps
 * the status and body in fields. onPostExecute starts a token refresh on 401, 403 or 500. It then
 * parses any body into the activity's responseObject and responseArray. When nothing was returned
 * it shows the diagnosis dialog; otherwise it binds the rows to lv_provisionaldiagnosis.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpMgmtProvDiagnosisLoadTask extends AsyncTask<String, Void, String>
{

    final OPMgmt_ProvisionalDiagnosisActivity activity;
    int responseCode;
    String response;

    public OpMgmtProvDiagnosisLoadTask(OPMgmt_ProvisionalDiagnosisActivity opmgmtactivity)
    {
        responseCode = 0;
        response = null;
        activity = opmgmtactivity;
    }

    protected String doInBackground(String... urls)
    {
        try
        {
            URL url = new URL(urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());
            // For codes of 400 and above getInputStream throws IOException, so response stays null
            // and only the refresh branch runs. If the connection fails before any status,
            // responseCode stays 0 and neither branch runs.
            responseCode = urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            response = OPMgmt_ProvisionalDiagnosisActivity.readResponse(activity, urlConnection.getInputStream());
            Log.v("CatalogClient", response);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // Rejected session or server error: request a fresh token
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            // pendingRequest is set to "d" before requesting a fresh token from "refresh".
            activity.pendingRequest = "d";
            String s = ViewUtils.buildUrl(activity.sessionHelper, ViewUtils.newBuilder(""), "refresh");
            (new ProvisionalDiagnosisTask4(activity)).execute(new String[] {
                s
            });
        }
        if (response != null)
        {
            Log.d("Result", response);
            try
            {
                // On a parse failure, the rest of the response is skipped.
                activity.responseObject = new JSONObject(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                // responseArray is an activity field, so after a failed getJSONArray it keeps
                // whatever it held before.
                activity.responseArray = activity.responseObject.getJSONArray("ProvDiagnosis");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                // An empty result is detected through a missing array or the array's string form, "[]".
                if (activity.responseArray == null || (String.valueOf(activity.responseArray).equals("[]")))
                {
                	 Log.d("Test", "0");
                    OPMgmt_ProvisionalDiagnosisActivity.showDiagnosisDialog(activity);
                } else
                {
                    // Rows are appended to activity.items, which is not cleared here. A
                    // JSONException partway through leaves the earlier rows added and the list
                    // unbound.
                    for (int i = 0; i < activity.responseArray.length(); i++)
                    {
                        JSONObject jsonObject2 = activity.responseArray.getJSONObject(i);
                        // Each diagnosis maps to a VitalsRecord: ProvisionalDiagnosis to label,
                        // CreatedBy to value and CreatedDate to note.
                        VitalsRecord item = new VitalsRecord();
                        item.label = jsonObject2.getString("ProvisionalDiagnosis");
                        item.value = jsonObject2.getString("CreatedBy");
                        item.note = jsonObject2.getString("CreatedDate");
                        activity.items.add(item);
                    }

                    ListView heightListView = (ListView) activity.findViewById(R.id.lv_provisionaldiagnosis);
                    Resources res = activity.getResources();
                    // A new adapter over the whole items list is set on every successful load.
                    PrescriptionNotesAdapter heightAdapter = new PrescriptionNotesAdapter(activity, (ArrayList) activity.items, res);
                    heightListView.setAdapter(heightAdapter);
                    heightAdapter.notifyDataSetChanged();



                }
            }catch (JSONException e1)
            {
                e1.printStackTrace();
            }
        }
    }
}
