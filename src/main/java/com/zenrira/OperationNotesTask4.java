/*
 * Fetches operation notes for `Others_Uhid_OperationNotesActivity` with a GET that sets no
 * Authorization header. It shows them as `PlanOfCareField` rows through `NotesAdapter3`. When the
 * "OperationNote" array is empty, it shows a toast, opens `Others_Uhid_CaseSheetActivity` with the
 * patient's context, and closes this screen. The body travels from `doInBackground` to
 * `onPostExecute` in `responseBody`. The activity's `lastCreatedBy` and `lastCreatedDate` carry
 * the footer text.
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

public class OperationNotesTask4 extends AsyncTask {
	final Others_Uhid_OperationNotesActivity activity;
	String responseBody;

	public OperationNotesTask4(Others_Uhid_OperationNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String url = ((String[]) params)[0];
		{
			try {
				URL requestUrl = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
				int responseCode;
				// The status is logged only. For 400 or above, `getInputStream` throws and
				// `responseBody` stays null, so `onPostExecute` does nothing.
				responseCode = connection.getResponseCode();
				Log.d("ResponseCode", String.valueOf(responseCode));
				Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
				Log.d("ResponseCode", "HttpOk");
				InputStream in = connection.getInputStream();
				responseBody = Others_Uhid_OperationNotesActivity.readStream(activity, in);
				Log.v("CatalogClient", responseBody);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Always returns null, since the data is passed through `responseBody`.
		return null;
	

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);

		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.responseObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.responseArray = activity.responseObject.getJSONArray("OperationNote");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONObject patientDetails;
			try {
				// An empty JSONArray prints as "[]", so this checks for zero operation notes.
				if (String.valueOf(activity.responseArray).equals("[]")) 
				{
					Log.d("Test", "0");
					Toast.makeText(activity.getApplicationContext(), "Operation note is not yet entered",
							Toast.LENGTH_LONG).show();
					// The patient context is copied into extras, with `patientArray` inside a
					// Bundle under "ARRAYLIST". `finish()` drops this screen so Back skips the
					// empty list.
					Intent i = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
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

					Bundle extras = new Bundle();
					extras.putSerializable("ARRAYLIST", activity.patientArray);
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
					for (int i = 0; i < activity.responseArray.length(); i++) {

						patientDetails = activity.responseArray.getJSONObject(i);

						// Each `PlanOfCareField` takes FieldName, FieldValue, CreatedBy and
						// CreatedDate under matching names. DescriptiveValue is read but not
						// stored. A missing key makes `getString` throw and skips the list setup.
						PlanOfCareField planOfCareField = new PlanOfCareField();
						fieldName = patientDetails.getString("FieldName");
						planOfCareField.fieldName = fieldName;

						fieldValue = patientDetails.getString("FieldValue");
						planOfCareField.fieldValue = fieldValue;

						descriptiveValue = patientDetails.getString("DescriptiveValue");

						createdBy = patientDetails.getString("CreatedBy");
						planOfCareField.createdBy = createdBy;
						// `lastCreatedBy` and `lastCreatedDate` are overwritten on every row, so
						// after the loop they hold the last row's values.
						activity.lastCreatedBy = patientDetails.getString("CreatedBy");

						createdDate = patientDetails.getString("CreatedDate");
						planOfCareField.createdDate = createdDate;
						activity.lastCreatedDate = patientDetails.getString("CreatedDate");

						// `items` is not cleared first, so repeated runs append rows.
						activity.items.add(planOfCareField);
					}
					ListView lv_operationnotes = (ListView) activity.findViewById(R.id.lv_operationnotes);
					Resources res = activity.getResources();
					NotesAdapter3 adapter = new NotesAdapter3(activity, (ArrayList<PlanOfCareField>) activity.items,
							res);
					lv_operationnotes.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					activity.responseView.setTextColor(Color.parseColor("#000000"));
					// The footer is added on each run, after the adapter is set.
					lv_operationnotes.addFooterView(activity.responseView);
					// With two notes, the footer shows the second note's creator and date.
					activity.responseView.setText("Created by " + activity.lastCreatedBy + " at " + activity.lastCreatedDate);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
