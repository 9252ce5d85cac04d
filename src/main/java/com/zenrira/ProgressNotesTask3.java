/*
 * Fetches progress notes with an Authorization header, then lists them, shows a not-entered dialog
 * or asks for a fresh token. doInBackground records the status code and body of a GET to the first
 * URL argument. onPostExecute parses the body into the owner's json and progressNotes fields on
 * the UI thread. When there is no body and the status was 401, 403 or 500, it sets pendingRequest
 * and starts TokenFetchTask2 instead.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressNotesTask3 extends AsyncTask {

    String response;
    final Doctors_Uhid_OP_ProgressNotesActivity activity;
    /**
     * Stays 0 when the URL is malformed or the connection fails before a status arrives, which
     * skips the token branch.
     */
    int responseCode = 0;

    public ProgressNotesTask3(Doctors_Uhid_OP_ProgressNotesActivity myapp){
        activity = myapp;
    }

    protected Object doInBackground(Object aobj[]) {
        // Copies only the first argument into a new String array, so execute can be passed any
        // Object array as long as element 0 is a String.
        String as[] = {(String) aobj[0]};
        URL url;
        HttpURLConnection urlConnection = null;
        try{
            url = new URL(as[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The header value is read from activity.helper at the time the task runs.
            urlConnection.setRequestProperty ("Authorization", activity.helper.getAuthorization());
            responseCode=urlConnection.getResponseCode();
            Log.d("ResponseCode", String.valueOf(responseCode));
            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // An error status makes getInputStream throw, so response stays null and onPostExecute
            // falls through to the status check.
            InputStream inputStream = urlConnection.getInputStream();
            response = Doctors_Uhid_OP_ProgressNotesActivity.readResponse(activity, inputStream);
            Log.v("CatalogClient", response);
        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }



    protected void onPostExecute(Object s) {
        super.onPostExecute(s);
        if(response != null){
            String result = response;
            Log.d("Result", result);
            try{
                activity.json = new JSONObject(response);
            }catch(JSONException e){
                e.printStackTrace();
                return;
            }
            try{
                activity.progressNotes = activity.json.getJSONArray("ProgressNote");
            }catch(JSONException ex){
                ex.printStackTrace();
                return;
            }
            try{
                // An empty JSONArray prints as "[]"; in that case nothing is listed and
                // showNotEnteredDialog is called instead.
                if(String.valueOf(activity.progressNotes).equals("[]")){
                    Log.d("Test", "0");
                    Doctors_Uhid_OP_ProgressNotesActivity.showNotEnteredDialog(activity);

                }else{
                    // Rows are appended to activity.list, which is not cleared here. A row
                    // missing any of the three keys throws and ends the loop before the adapter is
                    // set.
                    for(int i=0;i<activity.progressNotes.length();i++){
                        JSONObject jsonObjectTemp = activity.progressNotes.getJSONObject(i);

                        ListItem item = new ListItem();

                        item.code = jsonObjectTemp.getString("ProgressNote");
                        item.label = jsonObjectTemp.getString("CreatedBy");
                        item.description = jsonObjectTemp.getString("CreatedDate");
                        // add the note to the list of items
                        activity.list.add(item);
                    }
                    ListView lv = (ListView) activity.findViewById(R.id.lv_progressnotes);
                    Resources res = activity.getResources();
                    // The cast needs activity.list to be an ArrayList.
                    NotesListAdapter3 adapter = new NotesListAdapter3( activity, (ArrayList<ListItem>)activity.list, res );
                    lv.setAdapter( adapter );
                    adapter.notifyDataSetChanged();

                }
            }catch(JSONException ex){
                ex.printStackTrace();
            }
        }else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN ||
                responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
            // token rejected or server error: fetch a fresh token
            activity.pendingRequest = "d";
            // pendingRequest is stored on the activity before the token task starts, so it is
            // already set when that task runs.
            TokenFetchTask2 asynctask = new TokenFetchTask2(activity);
            asynctask.execute(ViewUtils.buildUrl(activity.helper, new StringBuilder(), "refresh"));
        }
    }
}
