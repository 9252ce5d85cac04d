/*
 * Fetches a doctor list over HTTP in the background, then on the main thread either triggers a
 * token refresh or fills the search screen's lists. doInBackground sends the helper's
 * Authorization header and stores the status code, plus the body only for a 200 reply, in fields
 * that onPostExecute reads. Because the body is stored only on 200, the parsing branch and the
 * refresh branch never both run for one task.
 */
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

public class DoctorListTask3 extends AsyncTask<String, String, String> {
    
    /**
     * Stays null unless the server answered 200 and the body was read; onPostExecute skips parsing
     * when it is null.
     */
    String response;
    /**
     * Stays 0 if the connection failed before any response, and 0 matches none of the refresh
     * codes.
     */
    int statusCode = 0;
    final Doctors_SearchPatients patients;
    
    public DoctorListTask3(Doctors_SearchPatients searchPatients) {
        super();
        patients = searchPatients;
    }

    protected String doInBackground(String... uri) {
        
        try {
            URL url = new URL(uri[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization",patients.helper.getAuthorization());
            statusCode = conn.getResponseCode();
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                response = Doctors_SearchPatients.convertStreamToString(patients, conn.getInputStream());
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
    protected void onPostExecute(String i) {
        super.onPostExecute(i);
        // Authorization or server failure: request a token refresh
        if ((statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) || (statusCode == HttpURLConnection.HTTP_FORBIDDEN) || (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)) {
            // The marker "d" is stored on the screen before the refresh task starts; that task
            // receives the same screen.
            patients.pendingRequest="d";
            new RefreshTokenTask9(patients).execute(ViewUtils.buildUrl(patients.helper, ViewUtils.newBuilder(""), "refresh"));
        }
        
        if(response!=null){
            Log.d("Result", response);
            JSONObject json = null;
            JSONArray jsonArray = null;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            try {
                jsonArray = json != null ? json.getJSONArray("DoctorsList") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                // Only doctorList is cleared; patientList and resultList are appended to.
                // doctorList is cleared even when parsing failed and jsonArray is null, which
                // leaves it empty.
                patients.doctorList.clear();
                if (jsonArray != null) {
                    for(int i1=0;i1<jsonArray.length();i1++){
                        JSONObject object = jsonArray.getJSONObject(i1);
                        // Each element feeds all three lists in step. For DoctorName A and DctorId
                        // 7, doctorList gets A, patientList gets a ReferralDoctor with id 7, and
                        // resultList gets "A|7". A missing DctorId throws after the name was
                        // already added, and the exception ends the loop, so the lists can differ
                        // in length.
                        patients.doctorList.add(object.getString("DoctorName"));
                        ReferralDoctor details = new ReferralDoctor(); 
                        details.doctorId = object.getString("DctorId");
                        object.getString("DoctorName");
                        patients.patientList.add(details);
                        String item = object.getString("DoctorName")+"|"+object.getString("DctorId");
                        patients.resultList.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
