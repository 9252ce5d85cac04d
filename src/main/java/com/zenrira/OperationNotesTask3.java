/*
 * Loads operation notes in the background and shows them in the operation notes list, or a dialog
 * when there are none. doInBackground requests the URL passed as the first parameter with the
 * noteHelper's Authorization header and reads the body. onPostExecute triggers a token refresh on
 * 401, 403 or 500 and parses the body into the activity's responseJson and notesJsonArray. It then
 * turns each note into a PlanOfCareField, binds them through NotesAdapter3 and adds the shared
 * createdByView as footer. Results are written straight into activity fields rather than returned
 * as the task result.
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

public class OperationNotesTask3 extends AsyncTask
{
        final OperationNotesActivity activity;
        /**
         * Left at 0 if the request never got a status, such as on a malformed URL.
         */
        int responseCode = 0;
        String response;


     public OperationNotesTask3(OperationNotesActivity activity1) {
         super();
         this.activity = activity1;
      }

    @Override
    protected Object doInBackground(final Object[] param)
    {
        String[] urls = {(String) param[0]};
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(urls[0]).openConnection();
            connection.setRequestProperty("Authorization", this.activity.noteHelper.getAuthorization());
            this.responseCode = connection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(this.responseCode));
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // The body is read whatever the status. For a 4xx or 5xx reply getInputStream throws
            // IOException, so response stays null and only the status check in onPostExecute can
            // act.
            this.response = OperationNotesActivity.readStream(this.activity, connection.getInputStream());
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
            OperationNotesTokenTask3 tokenTask = new OperationNotesTokenTask3(this.activity);
            String[] urls = new String[1];
            StringBuilder builder = ViewUtils.newBuilder("");
            urls[0] = ViewUtils.buildUrl(this.activity.noteHelper, builder, "refresh");
            tokenTask.execute(urls);
        }
        if (this.response != null)
        {
            Log.d("Result", this.response);
            try
            {
                // If parsing fails, activity.responseJson is not reset and keeps whatever it held
                // before.
                this.activity.responseJson = new JSONObject(this.response);
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
                return;
            }
            try
            {
                // A missing OperationNote key is logged, and notesJsonArray keeps its earlier
                // value.
                this.activity.notesJsonArray = this.activity.responseJson.getJSONArray("OperationNote");
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
            try
            {
                // An empty array is detected by its text form being []. showNoteDialog is then
                // shown instead of the list.
                if (String.valueOf(this.activity.notesJsonArray).equals("[]"))
                {
                    Log.d("Test", "0");
                    OperationNotesActivity.showNoteDialog(this.activity);
                }
                else
                {
                    // Notes are appended to notesList, which is not cleared here, so the list
                    // keeps whatever it held before plus these notes.
                    for (int i = 0; i < this.activity.notesJsonArray.length(); i++)
                    {
                        JSONObject item = this.activity.notesJsonArray.getJSONObject(i);
                        PlanOfCareField entry = new PlanOfCareField();
                        entry.fieldName = item.getString("FieldName");
                        entry.fieldValue = item.getString("FieldValue");
                        // getString throws on a missing key, so a note without DescriptiveValue
                        // ends the loop before it is added, even though its value is not kept.
                        item.getString("DescriptiveValue");
                        entry.createdBy = item.getString("CreatedBy");
                        // After the loop, lastCreatedBy and lastCreatedDate hold the values of the
                        // last note.
                        this.activity.lastCreatedBy = item.getString("CreatedBy");
                        this.activity.lastCreatedDate = item.getString("CreatedDate");
                        entry.createdDate = item.getString("CreatedDate");
                        this.activity.notesList.add(entry);
                    }
                    Resources resources = this.activity.getResources();
                    ListView listView = (ListView)this.activity.findViewById(R.id.lv_operationnotes);
                    // A new adapter replaces any earlier one on the list each time a non-empty
                    // reply arrives.
                    BaseAdapter adapter = new NotesAdapter3(this.activity, (ArrayList) this.activity.notesList, resources);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Footer text is set to black before the shared static createdByView is
                    // added below the notes.
                    OperationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                    // addFooterView runs on every non-empty load, and createdByView is one static
                    // view shared through the activity class.
                    listView.addFooterView(OperationNotesActivity.createdByView);
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}
