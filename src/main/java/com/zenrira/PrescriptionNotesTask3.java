/*
 * Loads prescription rows in the background and shows them in the prescription notes list, or an
 * empty-state dialog when the server returns none. doInBackground requests the URL passed as the
 * first parameter with the contextHelper's Authorization header and keeps the body. onPostExecute
 * starts a token refresh on 401, 403 or 500, then parses the body into the activity's jsonObject
 * and jsonArray. It maps each entry to a Record, binds the records through NotesListAdapter2 and
 * adds the shared createdByView as footer. Parse failures are logged and end the load without
 * binding the list view.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionNotesTask3 extends AsyncTask
{
    final OPMgmt_PrescriptionNotesActivity activity;
    /**
     * Stays 0 if no status was received, so the refresh check cannot match.
     */
    int responseCode = 0;
    String response;

    public PrescriptionNotesTask3(OPMgmt_PrescriptionNotesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] param)
    {
        String[] urls = {(String) param[0]};
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(urls[0]).openConnection();
            connection.setRequestProperty("Authorization", this.activity.contextHelper.getAuthorization());
            // getResponseCode sends the request, so the header above must already be set.
            this.responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // For 4xx and 5xx replies getInputStream throws IOException, leaving response null so
            // only the refresh check below acts.
            this.response = OPMgmt_PrescriptionNotesActivity.readStream(this.activity, connection.getInputStream());
            Log.v("CatalogClient", this.response);
        }
        catch (MalformedURLException malformedURLException)
        {
            malformedURLException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        // Token rejected or server error: refresh the session
        if ((HttpURLConnection.HTTP_UNAUTHORIZED == this.responseCode) || (HttpURLConnection.HTTP_FORBIDDEN == this.responseCode) || (HttpURLConnection.HTTP_INTERNAL_ERROR == this.responseCode))
        {
            this.activity.pendingRequest = "d";
            PrescriptionNotesTokenTask tokenTask = new PrescriptionNotesTokenTask(this.activity);
            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            urls[0] = ViewUtils.buildUrl(this.activity.contextHelper, builder, "refresh");
            tokenTask.execute(urls);
        }
        if (this.response != null)
        {
            Log.d("Result", this.response);
            try
            {
                // If parsing fails, the error is logged and the load ends.
                this.activity.jsonObject = new JSONObject(this.response);
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
                return;
            }
            try
            {
                // A reply without a Prescriptions array ends the load, so the checks below only
                // see an array from this reply.
                this.activity.jsonArray = this.activity.jsonObject.getJSONArray("Prescriptions");
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
                return;
            }
            try
            {
                // The empty case is detected by the array's text being []. showEmptyDialog is then
                // shown instead of the list.
                if (String.valueOf(this.activity.jsonArray).equals("[]"))
                {
                    Log.d("Test", "0");
                    OPMgmt_PrescriptionNotesActivity.showEmptyDialog(this.activity);
                }
                else
                {
                    for (int i = 0; i < this.activity.jsonArray.length(); i++)
                    {
                        JSONObject item = this.activity.jsonArray.getJSONObject(i);
                        Record record = new Record();
                        // Record fields map in order: first is ItemName, second
                        // PrescriptionDetail, third CreatedBy and fourth CreatedDate. Any missing
                        // key throws and skips binding the list.
                        record.first = item.getString("ItemName");
                        record.second = item.getString("PrescriptionDetail");
                        record.third = item.getString("CreatedBy");
                        record.fourth = item.getString("CreatedDate");
                        // activity.remarks takes CreatedBy and activity.notes takes CreatedDate,
                        // so after the loop both hold the last row's values.
                        this.activity.remarks = item.getString("CreatedBy");
                        this.activity.notes = item.getString("CreatedDate");
                        // Rows are appended to items, which is not cleared here, so a repeat load
                        // adds to what is already there.
                        this.activity.items.add(record);
                    }
                    ListView listView = (ListView)this.activity.findViewById(R.id.lv_prescriptionnotes);
                    Resources resources = this.activity.getResources();
                    // A fresh adapter over items is set each time a non-empty reply is loaded.
                    BaseAdapter adapter = new NotesListAdapter2(this.activity, (ArrayList) this.activity.items, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Footer text is set to black before the shared static createdByView is
                    // added below the rows.
                    OPMgmt_PrescriptionNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // The footer is added on every non-empty load, and createdByView is a single
                    // static view of the activity class.
                    listView.addFooterView(OPMgmt_PrescriptionNotesActivity.createdByView);
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}
