/*
 * Loads a patient's provisional diagnoses in the background and lists them on the activity.
 * doInBackground sends an authorized GET and keeps the body in the result field. onPostExecute
 * parses the "ProvDiagnosis" array and shows an empty-data dialog when it has no entries.
 * Otherwise it turns each entry into a VitalsRecord, appends it to activity.entries and shows the
 * list through a PrescriptionNotesAdapter. A failed request is only logged, since the status code
 * is not kept for any retry.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisionalDiagnosisTask3 extends AsyncTask<String, Void, String> {
   String result;
   final Doctors_Uhid_IP_ProvisionalDiagnosisActivity activity;


    public ProvisionalDiagnosisTask3(Doctors_Uhid_IP_ProvisionalDiagnosisActivity ip_DiagnosisActivity) {
        this.activity = ip_DiagnosisActivity;
    }

   protected String doInBackground(String... urls) {
      try {
         URL url = new URL(urls[0]);
         HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
         urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
         // Kept local and only logged. For statuses of 400 and above getInputStream throws, so
         // result stays null and onPostExecute does nothing.
         int responseCode = urlConnection.getResponseCode();
         Log.d("ResponseCode", String.valueOf(responseCode));
         Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
         Log.d("ResponseCode", "HttpOk");

         this.result = Doctors_Uhid_IP_ProvisionalDiagnosisActivity.readResponse(activity, urlConnection.getInputStream());
         Log.v("CatalogClient", this.result);
      } catch (MalformedURLException urlError) {
         urlError.printStackTrace();
      } catch (IOException ioError) {
         ioError.printStackTrace();
      }
      // Always returns null; the response reaches onPostExecute through the result field.
      return null;
   }

   protected void onPostExecute(String response) {
      super.onPostExecute(response);
      String resultText;
      if(this.result != null) {
         resultText = this.result;
         Log.d("Result", resultText);

         try {
            // If parsing fails, the error is logged and the load ends.
            activity.jsonObject = new JSONObject(this.result);
         } catch (JSONException parseError) {
            parseError.printStackTrace();
            return;
         }

         try {
            activity.jsonArray = activity.jsonObject.getJSONArray("ProvDiagnosis");
         } catch (JSONException arrayError) {
            arrayError.printStackTrace();
            return;
         }

         try {
            if(String.valueOf(activity.jsonArray).equals("[]")) {
               Log.d("Test", "0");
               Doctors_Uhid_IP_ProvisionalDiagnosisActivity.showEmptyDialog(activity);
            } else {
               for(int i = 0; i < activity.jsonArray.length(); ++i) {
                  JSONObject entry = activity.jsonArray.getJSONObject(i);
                  // The record's fields are reused for other data: label holds the diagnosis text,
                  // value the creator and note the creation date.
                  VitalsRecord item = new VitalsRecord();
                  item.label = entry.getString("ProvisionalDiagnosis");
                  item.value = entry.getString("CreatedBy");
                  item.note = entry.getString("CreatedDate");
                  // Entries are appended, so anything already in activity.entries stays ahead of
                  // the new rows.
                  activity.entries.add(item);
               }

               ListView listView = (ListView) this.activity.findViewById(R.id.lv_provisionaldiagnosis);
               Resources resources = this.activity.getResources();
               BaseAdapter adapter = new PrescriptionNotesAdapter(this.activity, (ArrayList)activity.entries, resources);
               listView.setAdapter(adapter);
               adapter.notifyDataSetChanged();
            }
         } catch (JSONException itemError) {
            // A missing key in any entry lands here after earlier entries were added but before
            // the list view gets an adapter.
            itemError.printStackTrace();
         }
      }

   }
}
