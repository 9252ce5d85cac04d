/*
 * Loads the discharge summary for Ward_DischargeSummary and fills its editor and finalize button.
 * doInBackground sends a GET request with the stored Authorization header and keeps the body only
 * when the status is 200. onPostExecute runs on the UI thread and may start a token refresh. It
 * then parses the DisSummary array into the activity's summaryId, summaryText and finalizeStatus
 * fields and updates the views. An empty array shows the activity's summary dialog instead.
 * Because refreshPending is static, it links separate task instances rather than a single one.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outline.text.builder.util.StringBuilderUtil;

public class DischargeSummaryTask extends AsyncTask
{
    /**
     * Holds the body from a 200 response. It stays null for any other status or an I/O error, and
     * null skips all parsing.
     */
    String response;

    final Ward_DischargeSummary summary;

    /**
     * HTTP status of the request. It stays 0 when no status was received, for example when the
     * connection failed before a response.
     */
    int responseCode;
    // Set when a load starts a refresh; the next load to finish clears it without refreshing again.
    private static boolean refreshPending = false;

    /**
     * args must be a String[] whose first element is the full request URL. The method always
     * returns null, so results travel through the fields instead.
     */
    protected Object doInBackground(Object[] args)
    {
        try {
            URL url = new URL(((String[])args)[0]);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestProperty("Authorization", summary.dbHelper.getAuthorization());
            responseCode = connection.getResponseCode();
            // Only a 200 body is read. An error status leaves response null, so onPostExecute can
            // still start the refresh but shows nothing.
            if(responseCode == HttpURLConnection.HTTP_OK)
            {
                response = Ward_DischargeSummary.readStream(summary, connection.getInputStream());
                Log.v("CatalogClient", response);
            }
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

    protected void onPostExecute(Object obj)
    {
        // obj is always null here, because doInBackground returns null.
        super.onPostExecute((String)obj);
        // 401, 403 and 500 start a refresh tagged "s", unless the previous load already did. The
        // parsing below still runs if a body was read.
        boolean afterRefresh = refreshPending;
        refreshPending = false;
        if((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh)
        {
            refreshPending = true;
            summary.pendingRequest = "s";
            AsyncTask asynctask = new DischargeSummaryLoginTask(summary);
            String as[] = new String[1];
            as[0] = StringBuilderUtil.buildUrl(summary.dbHelper, StringBuilderUtil.newBuilder(""), "refresh");
            asynctask.execute(as);
        }
        if(response != null)
        {
            Log.d("Result", response);
            Object obj1 = null;
            try
            {
                // A body that is not a JSON object ends the method with no change to the UI.
                obj = new JSONObject(response);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                obj = null;
                return;
            }
            try
            {
                obj = ((JSONObject) (obj)).getJSONArray("DisSummary");
            }
            catch(JSONException jsonexception1)
            {
                jsonexception1.printStackTrace();
                obj = obj1;
                return;
            }
            try
            {
                obj1 = String.valueOf(obj);
                String s = "[]";
                // The array is compared by its string form, so "[]" means no summary exists yet.
                if(!obj1.equals(s))
                {
                    // Each entry overwrites the same three fields, so when there are several
                    // entries the last one's values are shown. A missing key throws and jumps to
                    // the outer catch, leaving any fields set before it in place.
                    for(int i = 0; i < ((JSONArray) (obj)).length(); i++)
                    {
                        obj1 = ((JSONArray) (obj)).getJSONObject(i);
                        summary.summaryId = ((JSONObject) (obj1)).getString("SummaryId");
                        summary.summaryText = ((JSONObject) (obj1)).getString("PatientSummary");
                        summary.finalizeStatus = ((JSONObject) (obj1)).getString("Finalize");
                    }

                    String s1;
                    // From API 24 (N), Html.fromHtml takes a flags argument; older releases use
                    // the single-argument form. Apart from logging, both branches apply the same
                    // button rule.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        Log.d("SummaryText", summary.summaryText);
                        Log.d("Finalize", summary.finalizeStatus);
                        Log.d("Test", "0");
                        summary.summaryEditText.setText(Html.fromHtml(summary.summaryText, 63));
                        s = "false";
                        // Only the exact string "false" shows the finalize button. Any other
                        // value, such as "true" or "False", hides it. INVISIBLE still keeps its
                        // layout space.
                        boolean flag = summary.finalizeStatus.equals(s);
                        if(flag)
                        {
                            summary.finalizeButton.setVisibility(View.VISIBLE);
                        } else
                        {
                            summary.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        Log.d("Test", "1");
                        s1 = summary.finalizeStatus;
                        Log.d("FinalizeValue", s1);
                    } else
                    {
                        Log.d("Test", "2");
                        s = summary.finalizeStatus;
                        Log.d("Finalize", s);
                        summary.summaryEditText.setText(Html.fromHtml(summary.summaryText));
                        s = summary.finalizeStatus;
                        boolean flag1 = s.equals("false");
                        if(flag1)
                        {
                            summary.finalizeButton.setVisibility(View.VISIBLE);
                        } else
                        {
                            summary.finalizeButton.setVisibility(View.INVISIBLE);
                        }
                        s = summary.finalizeStatus;
                        Log.d("FinalizeValue", s);
                        Log.d("Test", "3");
                    }
                } else
                {
                    Log.d("Test", "0");
                    // With no summary entries, the activity's dialog is shown instead of filling
                    // the editor.
                    Ward_DischargeSummary.showSummaryDialog(summary);
                }
            }
            catch(JSONException jsonexception2)
            {
                jsonexception2.printStackTrace();
            }
        }
    }

    /**
     * summary must not be null, because every later step reads its dbHelper and its views.
     */
    public DischargeSummaryTask(Ward_DischargeSummary ward_dischargesummary)
    {
        responseCode = 0;
        summary = ward_dischargesummary;
    }
}
