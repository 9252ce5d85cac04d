/*
 * Fetches a patient's plan-of-care entries on a background thread and fills the activity's list
 * view with them. doInBackground sends a GET with the activity's authorization header and stores
 * the body in the result field. onPostExecute parses that body: it shows an empty-data dialog when
 * the "PlanofCare" array is empty, or appends one NoteFields per entry to activity.items and binds
 * a NotesAdapter4. When no body arrived and the status was 401, 403 or 500, it records a pending
 * request and starts LoginTokenTask2 against the refresh URL.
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

public class PlanOfCareTask5 extends AsyncTask<String, Void, String> {
   String result;
   final Doctors_Uhid_OP_PlanOfCareActivity activity;
   /**
    * Stays 0 when the connection fails before any status is read, so such failures skip the token
    * refresh branch.
    */
   int responseCode = 0 ;

   public PlanOfCareTask5(Doctors_Uhid_OP_PlanOfCareActivity activity) {
      this.activity = activity;
   }

   @Override
   protected String doInBackground(String... params) {
      try {
         HttpURLConnection urlConnection = null;
         URL url = new URL(params[0]);
         urlConnection = (HttpURLConnection) url.openConnection();
         urlConnection.setRequestProperty("Authorization", activity.viewUtils.getAuthorization());

         /** Receive response as inputStream and read response code **/
         this.responseCode = urlConnection.getResponseCode();

         Log.d("ResponseCode", String.valueOf(responseCode));
         Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
         Log.d("ResponseCode", "HttpOk");
         // HttpURLConnection throws IOException here for statuses of 400 and above. That leaves
         // result null while responseCode keeps the status for onPostExecute.
         this.result = Doctors_Uhid_OP_PlanOfCareActivity.readStream(activity, urlConnection.getInputStream());
         Log.v("CatalogClient", this.result);
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }
      // The body travels through the result field rather than the return value, which is why
      // onPostExecute reads this.result instead of its parameter.
      return null;
   }

   @Override
   protected void onPostExecute(String result) {
      super.onPostExecute(result);

      /**parse the response text* */

      if (this.result != null) {
         Log.d("Result", this.result);

            try {
               this.activity.jsonObject = new JSONObject(this.result);
            } catch (JSONException ex) {
               ex.printStackTrace();
               return;
            }

            try {
               this.activity.jsonArray = this.activity.jsonObject.getJSONArray("PlanofCare");
            } catch (JSONException ex) {
               ex.printStackTrace();
               return;
            }

          /** Traverse through each entry in JSONArray, fetch the corresponding fieldName and that field's value
           * A ListView is used to display the data **/
            try {
               // Compares the array's JSON text, so only an array with no entries shows the empty
               // dialog.
               if (String.valueOf(this.activity.jsonArray).equals("[]")) {
                  Log.d("Test", "0");
                  Doctors_Uhid_OP_PlanOfCareActivity.showEmptyDialog(this.activity);
               } else {
                  /** Array is not empty, so build the list items **/
                  for(int i = 0;i<this.activity.jsonArray.length();i++){
                     JSONObject object = this.activity.jsonArray.getJSONObject(i);
                     NoteFields text1 = new NoteFields();
                     text1.label = object.getString("FieldName");
                     String text2 = object.getString("FieldValue");
                     text1.value = text2;
                     // The value is discarded, but a missing DescriptiveValue key still throws and
                     // stops the loop. Earlier entries stay added, but no adapter is bound.
                     object.getString("DescriptiveValue");
                     text1.createdBy = object.getString("CreatedBy");
                     text1.createdDate = object.getString("CreatedDate");
                     // Overwritten on every pass, so after the loop these hold the last entry's
                     // creator and date.
                     this.activity.lastCreatedBy = object.getString("CreatedBy");
                     this.activity.lastCreatedDate = object.getString("CreatedDate");

                        this.activity.items.add(text1);
                     }
                  ListView listView = this.activity.findViewById(R.id.lv_planofcare);
                  Resources res = this.activity.getResources();
                  BaseAdapter dateAdapter = new NotesAdapter4(this.activity, (ArrayList) this.activity.items, res);
                  listView.setAdapter(dateAdapter);
                  dateAdapter.notifyDataSetChanged();
                  Doctors_Uhid_OP_PlanOfCareActivity.createdByView.setTextColor(Color.parseColor("#000000"));
                  // createdByView is a static view shared through the activity class; it is added
                  // as a footer after the adapter is set.
                  listView.addFooterView(Doctors_Uhid_OP_PlanOfCareActivity.createdByView);
               }
            } catch (JSONException ex) {
               ex.printStackTrace();
            }
      } else {
         /** Request a token refresh when the call failed with 401, 403 or 500 **/
         if (this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || this.responseCode == HttpURLConnection.HTTP_FORBIDDEN || this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // pendingRequest is set before the refresh task starts.
            this.activity.pendingRequest = "d";
            AsyncTask loginTokenTask = new LoginTokenTask2(this.activity);
            loginTokenTask.execute(new String[]{ViewUtils.buildUrl(this.activity.viewUtils, new StringBuilder(), "refresh")});
         }
      }
   }
}
