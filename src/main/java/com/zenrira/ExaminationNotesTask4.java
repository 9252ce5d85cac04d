/*
 * Fetches examination notes from the URL given as the first parameter, sending the stored
 * authorization header, and fills the notes list from the reply. doInBackground keeps the status
 * code and body in fields that onPostExecute reads on the main thread. A 401, 403 or 500 status
 * starts TokenRefreshTask14 with pendingRequest set to "d". Separately, a non-null body is parsed,
 * and its ExaminationNote array either triggers the not-entered dialog when empty or is appended
 * to the activity's items and shown through NotesAdapter.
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

public class ExaminationNotesTask4 extends AsyncTask {

	final Doctors_NameSearch_IP_ExaminationNotesActivity activity;

	String responseBody;
	/**
	 * Stays 0 if the connection fails before a status is read, so no refresh is started in that
	 * case.
	 */
	int responseCode = 0;

	public ExaminationNotesTask4(Doctors_NameSearch_IP_ExaminationNotesActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		String[] p = {(String) params[0]};
		try {
			URL url = new URL(p[0]);
			String basicAuth = activity.appHelper.getAuthorization();


			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", basicAuth);

			responseCode = urlConnection.getResponseCode();

			Log.d("ResponseCode", String.valueOf(responseCode));

			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));

			Log.d("ResponseCode", "HttpOk");

			// For a 4xx or 5xx status, getInputStream throws an IOException, so responseBody stays
			// null and onPostExecute only takes the refresh branch.
			responseBody = activity.readResponse(activity, urlConnection.getInputStream());			
			Log.v("CatalogClient", responseBody);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute((String) o);

		// A 500 reply is handled the same way as 401 and 403: pendingRequest is set to "d" and a
		// refresh is requested from the "refresh" endpoint.
		if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || (responseCode==HttpURLConnection.HTTP_FORBIDDEN) || (responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR)) {
			activity.pendingRequest = "d";
			new TokenRefreshTask14(activity).execute(new String[]{ViewUtils.buildUrl(activity.appHelper, ViewUtils.newBuilder(""), "refresh")});
		}

		//Update the UI
		if(responseBody!=null){
			Log.d("Result",responseBody);			

			try {
				activity.jsonObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {

				activity.jsonArray = activity.jsonObject.getJSONArray("ExaminationNote");


			}
			catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// The array is compared through its text form, so only a zero-length array shows
				// the not-entered dialog.
				if(String.valueOf(activity.jsonArray).equals("[]")){
					Log.d("Test","0");

					activity.showNotEnteredDialog(activity);

				}
				else {
					for (int i = 0; i < activity.jsonArray.length(); i++) {
						JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
						// Note fields go into PatientRecord's patient slots: FieldName into
						// patientName, FieldValue into uhid, CreatedBy into gender and CreatedDate
						// into age. The other getString calls only require that those keys exist,
						// because a missing key throws and ends the loop before the adapter is
						// set.
						PatientRecord item = new PatientRecord();
						item.patientName = jsonObject.getString("FieldName");
						item.uhid = jsonObject.getString("FieldValue");
						jsonObject.getString("DescriptiveValue");
						item.gender = jsonObject.getString("CreatedBy");
						jsonObject.getString("CreatedBy");
						jsonObject.getString("CreatedDate");
						item.age = jsonObject.getString("CreatedDate");


						// The list is not cleared here before appending.
						activity.items.add(item);
					}


					Resources res = activity.getResources();
					final ListView lv = (ListView) activity.findViewById(R.id.lv_examinationnotes);
					final BaseAdapter adapter = new NotesAdapter(activity, (ArrayList<PatientRecord>) activity.items, res);

		
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					Doctors_NameSearch_IP_ExaminationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));

		
					// createdByView is a static view, and this branch adds it as a footer every
					// time it runs.
					lv.addFooterView(Doctors_NameSearch_IP_ExaminationNotesActivity.createdByView);
		
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}									
	}
	}
