/*
 * Loads patient history on a background thread and lists it in
 * Doctors_Uhid_IP_PatientHistoryActivity. doInBackground sends one request with the dataHelper's
 * authorization and keeps the body in a field. onPostExecute parses the body into ServiceDetailRow
 * items for a HistoryAdapter and adds the activity's Txt_content view as a footer. The status code
 * is kept only in a local variable, so no token refresh is started from here.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryLoader extends AsyncTask<String, Void, String> {
    final Doctors_Uhid_IP_PatientHistoryActivity activity;

    /**
     * Null when the URL is malformed or a request step throws, for example getInputStream on a 401
     * or 500; onPostExecute then does nothing.
     */
    String response;

    @Override
    protected String doInBackground(String[] args) {

        URL patienthistoryURL = null;
        try {
            patienthistoryURL = new URL(args[0]);

            HttpURLConnection patienthistoryClient = (HttpURLConnection) patienthistoryURL.openConnection();
            patienthistoryClient.setRequestProperty("Authorization", activity.dataHelper.getAuthorization());
            int responseCode = patienthistoryClient.getResponseCode();
            String md = Integer.valueOf(responseCode).toString();
            Log.d("ResponseCode", md);
            int ok = HttpURLConnection.HTTP_OK;
            String mdog = Integer.valueOf(ok).toString();
            Log.d("ResponseCode", mdog);
            Log.d("ResponseCode", "HttpOk");

            InputStream in = patienthistoryClient.getInputStream();
            response = Doctors_Uhid_IP_PatientHistoryActivity.readStream(activity, in);
            Log.v("CatalogClient", response);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (response != null) {
            Log.d("Result", response);
            try {
                activity.jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                // The key "PatientHistyory" must match the response JSON exactly; if it is absent,
                // getJSONArray throws and the task returns after logging.
                activity.jsonArray = activity.jsonObject.getJSONArray("PatientHistyory");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                String s1 = String.valueOf(activity.jsonArray);
                // An empty array prints as "[]", which shows the no-history dialog instead of a
                // list.
                if (s1.equals("[]")) {
                    Log.d("Test","0");
                    Doctors_Uhid_IP_PatientHistoryActivity.showNoHistoryDialog(activity);
                } else {
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        JSONObject object = activity.jsonArray.getJSONObject(i);
                        ServiceDetailRow itemObj = new ServiceDetailRow();

                        String fieldName = object.getString("FieldName");
                        itemObj.fieldName = fieldName;

                        String value = object.getString("FieldValue");
                        itemObj.fieldValue = value;

                        // getString is called here only for its check. A missing DescriptiveValue,
                        // CreatedBy or CreatedDate key throws JSONException and ends the loop,
                        // keeping rows added before it.
                        object.getString("DescriptiveValue");

                        String createdBy = object.getString("CreatedBy");
                        itemObj.createdBy = createdBy;

                        object.getString("CreatedBy");

                        object.getString("CreatedDate");

                        String date = object.getString("CreatedDate");
                        itemObj.createdDate = date;

                        // Appended without clearing, so each run of the task adds its rows after
                        // any earlier ones.
                        activity.items.add(itemObj);
                    }
                    Resources resources = activity.getResources();

                    ListView notesView = (ListView) activity.findViewById(R.id.lv_patienthistory);
                    // Requires activity.items to be an ArrayList at run time because of the cast.
                    HistoryAdapter historyAdapter = new HistoryAdapter(activity, (ArrayList<ServiceDetailRow>) activity.items, resources);
                    notesView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();

                    activity.Txt_content.setTextColor(Color.parseColor("#000000"));
                    // Txt_content is added as a footer on each non-empty load, after its text
                    // colour is fixed.
                    notesView.addFooterView(activity.Txt_content);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public PatientHistoryLoader(Doctors_Uhid_IP_PatientHistoryActivity activity) {
        this.activity = activity;
    }
}
