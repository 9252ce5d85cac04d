/*
 * Fetches examination notes for `IP_ExaminationNotesActivity` with an authorized GET and lists
 * them. `doInBackground` keeps the status and body in fields and returns null, and `onPostExecute`
 * reads those fields on the UI thread. Status 401, 403 or 500 sets the activity's `pendingRequest`
 * to "d" and starts `ExaminationNotesRefreshTask`. An empty "ExaminationNote" array opens the
 * activity's not-entered dialog. A non-empty array becomes `PatientRecord` rows shown through
 * `NotesAdapter`.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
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

public class ExaminationNotesTask5 extends AsyncTask {
	final IP_ExaminationNotesActivity activity;
	/**
	 * Stays 0 if no response arrives, which matches none of the refresh codes.
	 */
	int responseCode = 0;
	/**
	 * Stays null when the request or read fails, and then `onPostExecute` skips all parsing.
	 */
	String responseBody;

	public ExaminationNotesTask5(IP_ExaminationNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String url = (String) params[0];
		{
			try {
				URL requestUrl = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
				String authorizationString = activity.helper.getAuthorization();
				connection.setRequestProperty("Authorization", authorizationString);
				// `getResponseCode` sends the request and waits for the status line.
				responseCode = connection.getResponseCode();
				Log.d("ResponseCode", String.valueOf(responseCode));
				Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
				Log.d("ResponseCode", "HttpOk");
				// For a status of 400 or above, `getInputStream` throws IOException, so
				// `responseBody` remains null and only `responseCode` reaches `onPostExecute`.
				InputStream in = connection.getInputStream();
				responseBody = IP_ExaminationNotesActivity.readStream(activity, in);
				Log.v("CatalogClient", responseBody);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		// This branch does not return. Since these codes make `getInputStream` throw,
		// `responseBody` is normally null afterwards and the parsing below is skipped.
		if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) 
		{
			activity.pendingRequest = "d";
			/****** token refresh if expired ******/
			ExaminationNotesRefreshTask task = new ExaminationNotesRefreshTask(activity);
			task.execute(ViewUtils.buildUrl(activity.helper,ViewUtils.newBuilder(""), "refresh"));
			/******* token refresh if expired ******/
		}

		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.responseObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.responseArray = activity.responseObject.getJSONArray("ExaminationNote");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			JSONObject patientDetails;
			try {
				// An empty JSONArray prints as "[]", so this string comparison tests for zero
				// notes.
				if (String.valueOf(activity.responseArray).equals("[]")) 
				{
					Log.d("Test", "0");
					IP_ExaminationNotesActivity.showNotEnteredDialog(activity);
				} 
				else {
					String fieldName = null;
					String fieldValue = null;
					String descriptiveValue = null;
					String createdBy = null;
					String createdDate = null;
					// `PatientRecord` fields serve as row slots for `NotesAdapter`: FieldName goes
					// to `patientName`, FieldValue to `uhid`, CreatedBy to `gender` and
					// CreatedDate to `age`. DescriptiveValue is read but not stored. A missing key
					// makes `getString` throw, which skips the adapter setup with earlier rows
					// already added.
					for (int i = 0; i < activity.responseArray.length(); i++) {

						patientDetails = activity.responseArray.getJSONObject(i);

						PatientRecord patientRecord = new PatientRecord();
						fieldName = patientDetails.getString("FieldName");
						patientRecord.patientName = fieldName;

						fieldValue = patientDetails.getString("FieldValue");
						patientRecord.uhid = fieldValue;

						descriptiveValue = patientDetails.getString("DescriptiveValue");

						createdBy = patientDetails.getString("CreatedBy");
						patientRecord.gender = createdBy;

						createdBy = patientDetails.getString("CreatedBy");

						createdDate = patientDetails.getString("CreatedDate");
						patientRecord.age = createdDate;

						createdDate = patientDetails.getString("CreatedDate");

						// `entries` is not cleared here, so a second run appends to rows from the
						// first.
						activity.entries.add(patientRecord);
					}
					Resources res =activity.getResources();
					ListView lv_Examinationnotes = (ListView) activity.findViewById(R.id.lv_examinationnotes);
					// The cast requires `activity.entries` to be an ArrayList at runtime.
					NotesAdapter adapter = new NotesAdapter(activity, (ArrayList<PatientRecord>) activity.entries,
							res);
					lv_Examinationnotes.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					activity.statusText.setTextColor(Color.parseColor("#000000"));
					// The footer is added after the adapter is set, and each run adds `statusText`
					// again.
					lv_Examinationnotes.addFooterView(activity.statusText);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
