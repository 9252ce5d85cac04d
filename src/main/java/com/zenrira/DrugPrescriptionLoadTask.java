package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's autocomplete lists from the "DrugMaster" array. On 401, 403 or 500, it
 * first starts a token refresh instead, unless the previous load already started one.
 */
public class DrugPrescriptionLoadTask extends AsyncTask<String,Void,String> {//AsyncTask class that fetches the list of the available Drugs
final Doctors_Uhid_IP_DrugPrescriptionActivity activity;
public DrugPrescriptionLoadTask(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity=activity;
        }
String response;

/**
 * Stays 0 if the connection throws before a status is read. In that case neither the refresh nor
 * the parsing runs.
 */
int responseCode=0;
// Set when a load starts a refresh; the next load to finish clears it without refreshing again.
private static boolean refreshPending=false;
@Override
protected String doInBackground(String... params) {
        try {// Connection to fetch the Drug Details for the Auto complete
            URL url=new URL(params[0]);
            HttpURLConnection con=(HttpURLConnection)url.openConnection();
            con.setRequestProperty("Authorization",activity.apiHelper.getAuthorization());
            int temp = con.getResponseCode();
            this.responseCode = temp;
            // The body is read only on 200. Every other code leaves response null.
            if(temp == HttpURLConnection.HTTP_OK){
                response=Doctors_Uhid_IP_DrugPrescriptionActivity.readStream(activity, con.getInputStream());
                Log.v("CatalogClient", response);
            }



        } catch (MalformedURLException e) {
        e.printStackTrace();
        } catch (IOException e) {
        e.printStackTrace();
        }

        return null;
        }


@Override
protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // These codes set pendingRequest to "d" and start a refresh through DrugPrescriptionTask, unless the
        // previous load already did. response is null for them, so no drug list is parsed.
        boolean afterRefresh=refreshPending;
        refreshPending=false;
        if((responseCode==HttpURLConnection.HTTP_UNAUTHORIZED||responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR||responseCode==HttpURLConnection.HTTP_FORBIDDEN)&&!afterRefresh){
        refreshPending=true;
        activity.pendingRequest="d";
        DrugPrescriptionTask refreshTask=new DrugPrescriptionTask(activity);
        refreshTask.execute(ViewUtils.buildUrl(activity.apiHelper,ViewUtils.newBuilder(""),"refresh"));
        }

        if(response!=null){
        Log.d("Result",response);//Log purposes only

        JSONObject object = null;
        try {//de-serializes the JSON Response into an object
        object=new JSONObject(response);
        } catch (JSONException e) {
        e.printStackTrace();
        }

        JSONArray array=null;//Gets JSONArray of the response from the object
        try {
        // A failed parse leaves object null, and the array lookup is skipped.
        if(object!=null)
        array=object.getJSONArray("DrugMaster");
        } catch (JSONException e) {
        e.printStackTrace();
        }


        if(array!=null) {
        try {
        // A missing ItemName or GenericName throws and stops the loop. Entries added before that
        // remain in both lists.
        for(int i=0;i<array.length();i++){//loops through JSONArray and extracts elements

        //The ItemName and the ItemName|GenericName pair are extracted from the json object and added to the Auto Complete lists
        JSONObject content = array.getJSONObject(i);//Creates JSONObject from JSONArray index
        String itemName=content.getString("ItemName");
        // For example, ItemName "X" with GenericName "Y" gives "X|Y". Both lists are appended
        // together on each pass, so they grow in step.
        String values=itemName+"|"+content.getString("GenericName");
        activity.autoCompleteItems.add(itemName);
        activity.selectedDrugs.add(values);

        }

        } catch (JSONException e) {
        e.printStackTrace();
        }

        }



        }


        }

        }
