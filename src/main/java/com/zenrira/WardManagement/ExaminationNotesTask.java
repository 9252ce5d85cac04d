/*
 * Fetches the examination notes for an encounter and lists them in Ward_ExaminationNotesActivity.
 * doInBackground sends an authorized request to the URL passed in and reads the body.
 * onPostExecute may start RefreshTokenTask with pendingRequest "d". It then parses the
 * ExaminationNote array into PatientRecord objects, appends them to the activity's itemList and
 * shows them through a NotesAdapter. The parsed JSON is kept in the activity's responseObject and
 * responseArray fields. After a refresh, RefreshTokenTask starts a new instance of this task, so a
 * rejected request is sent again once the token is renewed.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.NotesAdapter;
import com.zenrira.PatientRecord;
import com.zenrira.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import outline.text.builder.util.StringBuilderUtil;

public class ExaminationNotesTask extends AsyncTask
{
    final Ward_ExaminationNotesActivity activity;

    String response;

    int responseCode;

    /**
     * aobj must be a String[] with the URL first. The return value is always null.
     */
    protected Object doInBackground(Object[] aobj)
    {
        String as[] = (String[])aobj;
        try
        {
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(as[0])).openConnection();
            httpurlconnection.setRequestProperty("Authorization", activity.appHelper.getAuthorization());
            responseCode = httpurlconnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            // These two lines log the constant 200 and a fixed text, not the status of this
            // response.
            Log.d("ResponseCode", String.valueOf(200));
            Log.d("ResponseCode", "HttpOk");
            // The body is read whatever the status. For an error status, getInputStream throws
            // IOException, so response stays null and only the refresh path in onPostExecute runs.
            response = Ward_ExaminationNotesActivity.readResponse(activity, httpurlconnection.getInputStream());
            Log.v("CatalogClient", response);
        }
        catch(MalformedURLException e){
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Object obj)
    {
        super.onPostExecute((String)obj);
        // i is the index for the notes loop below.
        int i = 0;
        // Starts a token refresh. pendingRequest "d" tells RefreshTokenTask to run this notes request
        // again afterwards.
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            activity.pendingRequest = "d";
            AsyncTask asynctask = new RefreshTokenTask(activity);
            String as[] = new String[1];
            as[0] = StringBuilderUtil.buildUrl(activity.appHelper, StringBuilderUtil.newBuilder(""), "refresh");
            asynctask.execute(as);
        }
        if(response != null)
        {
            Log.d("Result", response);
            try
            {
                activity.responseObject = new JSONObject(response);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                return;
            }
            try
            {
                activity.responseArray = activity.responseObject.getJSONArray("ExaminationNote");
            }
            catch(JSONException jsonexception1)
            {
                jsonexception1.printStackTrace();
                return;
            }
            try
            {
                // An empty array is detected by its string form and shows the activity's
                // missing-notes dialog instead of the list.
                if(String.valueOf(activity.responseArray).equals("[]"))
                {
                    Log.d("Test", "0");
                    Ward_ExaminationNotesActivity.showNotesMissingDialog(activity);
                } else
                {
                    // Values are stored by position, not by meaning: FieldName goes into
                    // patientName, FieldValue into uhid, CreatedBy into gender and CreatedDate
                    // into age. The reads whose results are dropped only make the parse throw when
                    // a key is missing. itemList is not cleared here, so each run adds its notes
                    // to those already present.
                    for(; i < activity.responseArray.length(); i++)
                    {
                        JSONObject jsonobject = activity.responseArray.getJSONObject(i);
                        PatientRecord patientrecord = new PatientRecord();
                        patientrecord.patientName = jsonobject.getString("FieldName");
                        patientrecord.uhid = jsonobject.getString("FieldValue");
                        jsonobject.getString("DescriptiveValue");
                        patientrecord.gender = jsonobject.getString("CreatedBy");
                        jsonobject.getString("CreatedBy");
                        jsonobject.getString("CreatedDate");
                        patientrecord.age = jsonobject.getString("CreatedDate");
                        activity.itemList.add(patientrecord);
                    }
                    Resources resources = activity.getResources();
                    ListView listview = (ListView)activity.findViewById(R.id.lv_examinationnotes);
                    // A new adapter is built on each run over the activity's whole itemList,
                    // replacing any adapter set before.
                    BaseAdapter baseadapter = new NotesAdapter(activity, (ArrayList) activity.itemList, resources);
                    listview.setAdapter(baseadapter);
                    baseadapter.notifyDataSetChanged();
                    int l = Color.parseColor("#000000");
                    Ward_ExaminationNotesActivity.createdByView.setTextColor(l);
                    // The static createdByView is added as a footer after the adapter is set,
                    // with its text forced to black.
                    listview.addFooterView(Ward_ExaminationNotesActivity.createdByView);
                }
            }
            catch(JSONException jsonexception2)
            {
                jsonexception2.printStackTrace();
            }
        }
    }

    public ExaminationNotesTask(Ward_ExaminationNotesActivity examinationnotesactivity)
    {
        responseCode = 0;
        activity = examinationnotesactivity;
    }
}
