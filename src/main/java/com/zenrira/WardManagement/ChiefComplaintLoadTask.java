/*
 * Loads the chief-complaint notes for the ward patient shown on Ward_chiefcomplaintActivity. The
 * background step sends a GET to the given URL with the stored Authorization header and records
 * the status code and body in fields. The UI-thread step reads those fields. A 401, 403 or 500
 * status sets the "d" marker and starts a token refresh. A body, if one was read, is parsed into
 * rows for the notes list. The parsed JSON and the rows are kept on the activity's jsonObject,
 * jsonArray and items fields.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.NotesListAdapter;
import com.zenrira.R;
import com.zenrira.StringTriple;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChiefComplaintLoadTask extends AsyncTask {

    /**
     * This stays null when the request fails, and the parsing in onPostExecute is then skipped.
     */
    String responseBody;
    /**
     * If no status arrives because the connection throws, this stays 0, which matches none of the
     * refresh codes.
     */
    int statusCode=0;
    final Ward_chiefcomplaintActivity activity;

    public ChiefComplaintLoadTask(Ward_chiefcomplaintActivity activity) {
        this.activity = activity;
    }

    // perform network access outside the UI thread so that it doesn't block the UI if there is lag
    @Override
    protected Object doInBackground(Object[] arg0) {
        // Only urls[0] is read, so callers pass a one-element array holding the full request URL.
        String[] urls = (String[]) arg0;

        try 
        {           

            URL url = new URL(urls[0]);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Authorization", activity.dbHelper.getAuthorization());



            statusCode = urlConnection.getResponseCode();



            Log.d("ResponseCode", String.valueOf(statusCode));



            Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
            Log.d("ResponseCode", "HttpOk");
            // On an error status getInputStream throws IOException, so for 401 or 500 responseBody
            // stays null and only the refresh path runs.
            responseBody = Ward_chiefcomplaintActivity.readResponse(activity, urlConnection.getInputStream());




            Log.v("CatalogClient", responseBody);



        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The result is always null. The data reaches onPostExecute through the statusCode and
        // responseBody fields, which that method reads after this one finishes.
        return null;
    }

    // this method is executed in the UI thread with access to the result of the long running network method
    @Override
    protected void onPostExecute(Object result) {

        super.onPostExecute((String)result);
        if(statusCode==HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

            // refresh the token, the load is repeated afterwards
            activity.pendingRequest = "d";
            new ChiefComplaintTokenRefreshTask(activity).execute(new String[]{activity.dbHelper.getBaseUrl() + "refresh"});


        }
        // This is not an else of the refresh check, so any body that was read is parsed even when
        // a refresh has been started.
        if(responseBody!=null){
            Log.d("Result",responseBody);
            try {
                activity.jsonObject = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                activity.jsonArray = activity.jsonObject.getJSONArray("CheifComplaint");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // An empty JSONArray prints as "[]", so a reply such as {"CheifComplaint":[]}
                // shows the empty dialog instead of the list.
                if(String.valueOf(activity.jsonArray).equals("[]")){
                    Log.d("Test", "0");
                    Ward_chiefcomplaintActivity.showEmptyDialog(activity);
                }else{
                    // getString throws on a missing key, which ends the loop. Rows added before
                    // that stay in items, and the adapter setup below is skipped.
                    for(int i=0;i<activity.jsonArray.length();i++){
                        JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                        StringTriple triple = new StringTriple();
                        triple.first=jsonObject.getString("ChiefComplaint");
                        triple.second=jsonObject.getString("CreatedBy");
                        triple.third=jsonObject.getString("CreatedDate");
                        // items is appended to and never cleared here, so a second load adds its
                        // rows after those of the first.
                        activity.items.add(triple) ;
                    }
                    ListView list=(ListView)activity.findViewById(R.id.lv_chiefcomplaintnotes);

                    Resources res=activity.getResources();           
                    // The cast needs items to be an ArrayList at runtime, and a new adapter is
                    // bound on each successful load.
                    BaseAdapter mylistViewAdapter = new NotesListAdapter(activity, (ArrayList<StringTriple>) activity.items,res);
                    list.setAdapter(mylistViewAdapter);
                    list.setDivider(null);
                    mylistViewAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
