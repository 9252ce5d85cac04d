/*
 * Fetches examination notes for `Others_NameSearch_ExaminationNotesActivity` with a GET that sets
 * no Authorization header. It shows the notes as `PatientRecord` rows through `NotesAdapter`. When
 * none exist, it shows a toast, opens `Others_NameSearch_CaseSheetActivity` with the patient's
 * context, and closes this screen. The body passes from `doInBackground` to `onPostExecute`
 * through the `responseBody` field. No status triggers a token refresh here.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NameSearchExaminationNotesTask extends AsyncTask {
	final Others_NameSearch_ExaminationNotesActivity activity;
	String responseBody;

	public NameSearchExaminationNotesTask(Others_NameSearch_ExaminationNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String url = ((String[]) params)[0];
		{
			try {
				URL requestUrl = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();

				 // The status is only logged and not kept. A status of 400 or above makes
				 // `getInputStream` throw, leaving `responseBody` null, so `onPostExecute` does
				 // nothing.
				 int responseCode;
				 responseCode = connection.getResponseCode();
				 Log.d("ResponseCode", String.valueOf(responseCode));
				Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
				Log.d("ResponseCode", "HttpOk");
				InputStream in = connection.getInputStream();
				responseBody = Others_NameSearch_ExaminationNotesActivity.readStream(activity, in);
				Log.v("CatalogClient", responseBody);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The return value is always null, since the result travels in `responseBody`.
		return null;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);

		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.jsonObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.jsonArray = activity.jsonObject.getJSONArray("ExaminationNote");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			JSONObject patientDetails;
			try {
				// An empty JSONArray prints as "[]", so this tests for zero notes.
				if (String.valueOf(activity.jsonArray).equals("[]")) 
				{
					Log.d("Test", "0");
					Toast.makeText(activity.getApplicationContext(), "Examination notes are not yet entered",
							Toast.LENGTH_LONG).show();
					// Patient context is forwarded as string-keyed extras, with `detailRows`
					// wrapped in a Bundle under "ARRAYLIST" and sent as "BUNDLE". `finish()` then
					// removes this screen from the back stack, so Back does not return to the
					// empty list.
					Intent i = new Intent(activity.getApplicationContext(),
							Others_NameSearch_CaseSheetActivity.class);
					i.putExtra("Patient_Name", activity.patientName);
					i.putExtra("Age", activity.age);
					i.putExtra("Gender", activity.gender);
					i.putExtra("Uhid", activity.uhid);
					i.putExtra("Bed_No", activity.bedNo);
					i.putExtra("Employee_ID", activity.employeeId);
					i.putExtra("FirstName", activity.firstName);
					i.putExtra("DoctorID", activity.doctorId);
					i.putExtra("UserID", activity.userId);
					i.putExtra("EncNo", activity.encNo);
					i.putExtra("EncId", activity.encId);
					i.putExtra("DrID", activity.drId);
					
					// "PatientName" is a separate key from "Patient_Name" and carries
					// `fullPatientName`.
					i.putExtra("PatientName",activity.fullPatientName);
					
					Bundle extras = new Bundle();
					extras.putSerializable("ARRAYLIST", activity.detailRows);
					i.putExtra("BUNDLE", extras);
					activity.startActivity(i);
					activity.finish();
				} 
				else {
					String fieldName = null;
					String fieldValue = null;
					String descriptiveValue = null;
					
					String createdBy = null;
					String createdDate = null;
					// FieldName, FieldValue, CreatedBy and CreatedDate fill `patientName`, `uhid`,
					// `gender` and `age` of each `PatientRecord`. DescriptiveValue is read but not
					// stored. After the loop, `createdBy` and `createdDate` hold the last
					// element's values.
					for (int i = 0; i < activity.jsonArray.length(); i++) {

						patientDetails = activity.jsonArray.getJSONObject(i);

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

						// `list` is not cleared first, so repeated runs append rows.
						activity.list.add(patientRecord);
					}
					Resources res = activity.getResources();
					ListView lv_Examinationnotes = (ListView) activity.findViewById(R.id.lv_examinationnotes);
					NotesAdapter adapter = new NotesAdapter(activity, (ArrayList<PatientRecord>) activity.list, res);
					lv_Examinationnotes.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					activity.loadingView.setTextColor(Color.parseColor("#000000"));
					// Each run adds `loadingView` as a footer after the adapter is set.
					lv_Examinationnotes.addFooterView(activity.loadingView);
					// The footer shows only the last note's author and time. With three notes, it
					// shows the third note's CreatedBy and CreatedDate.
					activity.loadingView.setText("Created by " + createdBy + " at " + createdDate);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
