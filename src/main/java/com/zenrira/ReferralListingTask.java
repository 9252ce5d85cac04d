/*
 * Fetches referral notes for a ReplyToReferralListing screen in the background. Back on the main
 * thread, it turns the JSON reply into ValueHolder3 rows and shows them through a
 * ReferralListAdapter. Results pass through the responseCode and responseBody fields, not the
 * returned value. A 401, 403 or 500 reply sets the listing's pendingRequest marker and starts a
 * token refresh task.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralListingTask extends AsyncTask{
    
    final ReplyToReferralListing listing;
    int responseCode = 0;

    String responseBody;
    
    public ReferralListingTask(ReplyToReferralListing listing) {
        this.listing = listing;
    }

    @Override
    protected Object doInBackground(Object[] params) {  

        // The first element of params is the full request URL.
        try {
        URL url = new URL((String) params[0]);
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();

        String jwtToken =listing.notesService.getAuthorization();

        // The value from getAuthorization is sent unchanged as the Authorization header.
        urlConnection.setRequestProperty("Authorization", jwtToken);

        responseCode = urlConnection.getResponseCode(); 
        Log.d("ResponseCode", String.valueOf(responseCode));
        Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
        Log.d("ResponseCode", "HttpOk");
        // For status codes of 400 and above, HttpURLConnection throws here. The catch below prints
        // the exception and responseBody stays null, so onPostExecute builds no list.
        InputStream inputStream=urlConnection.getInputStream();
        responseBody = ReplyToReferralListing.readResponse(listing,inputStream);
    
        Log.v("CatalogClient", responseBody);
    } catch (MalformedURLException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
        
        // Always null; onPostExecute reads the fields instead.
        return null;
        
    } 

    @Override
    protected void onPostExecute(Object result1) {
        String result = (String) result1;
        super.onPostExecute(result);
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
                responseCode == HttpURLConnection.HTTP_FORBIDDEN||
                responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

            // The marker "d" is stored on the listing before the refresh task starts.
            listing.pendingRequest = "d";

            // token rejected or server error: request a token refresh
            new ReferralTokenRefreshTask(listing).execute(new String[]{ViewUtils.buildUrl(listing.notesService, ViewUtils.newBuilder(""), "refresh")});

            };

        if (responseBody != null) {
            Log.d("Result", responseBody);
            List<ValueHolder3> referralNotesList = listing.notesList;
            
            ValueHolder3 valueHolder;
            
            try {
                // Malformed JSON ends the method here, without touching the list view.
                listing.responseObject = new JSONObject(responseBody);
            } catch (JSONException e1) {
                e1.printStackTrace();
                return;
            }
            
        try {


                // If the key is missing, the exception is printed and notesArray keeps its earlier
                // value; the loop below runs only when that value is non-null.
                listing.notesArray = listing.responseObject.getJSONArray("PatientReferralNotesListView");

        } catch (JSONException e) {         
            e.printStackTrace();
        }
        

        try {
            if (listing.notesArray != null){
        // Every element needs all five string keys; a missing key throws, which stops the loop and
        // skips the adapter setup, though rows already added stay in notesList. Rows are appended
        // to notesList without clearing it first.
        for (int i=0;i<listing.notesArray.length();i++){ 
            JSONObject e = listing.notesArray.getJSONObject(i);
            valueHolder=new ValueHolder3();
            valueHolder.value1 = e.getString("RefId");
            valueHolder.value2 = e.getString("RefDate");
            valueHolder.value3 = e.getString("RefByName");
            valueHolder.value4 = e.getString("RefNote");
            valueHolder.value5 = e.getString("DoctRemark");
            
            referralNotesList.add(valueHolder);

        }
            }
        
          Log.d("Size",String.valueOf(referralNotesList.size()));              
          
          listing.notesListView =(ListView)listing.findViewById(R.id.lv_referral);
          
          // An empty list gets NoMoreReferralsListener and a non-empty one gets
          // ReferralItemClickListener2; both are given this task.
          if (listing.notesList.isEmpty()){
            listing.notesListView.setOnItemClickListener(new NoMoreReferralsListener(this));
          } else {          
          listing.notesListView.setOnItemClickListener(new ReferralItemClickListener2(this));
          }
          
          Resources res =listing.getResources();
          // A new adapter is built on every run, over the same list object.
          listing.notesAdapter = new ReferralListAdapter(listing,(ArrayList)referralNotesList,res);
          listing.notesListView.setAdapter(listing.notesAdapter);
          listing.notesAdapter.notifyDataSetChanged(); 
          
            
        } catch (JSONException e) {
            e.printStackTrace();
        }    
        
        }

    }
}
