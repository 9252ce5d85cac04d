/*
 * Fetches a patient's operation notes in the background. On the UI thread it either lists them or
 * returns to the case sheet. The body is parsed into the activity's json field, and its
 * OperationNote array into jsonArray. An empty array shows a toast, starts the case-sheet screen
 * with the patient's extras and finishes this one. Otherwise each entry becomes a ServiceDetailRow
 * in activity.items, shown through a HistoryAdapter with a footer naming the last note's creator
 * and date.
 */
package com.zenrira;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
########################################################################################################################
Task: Class to fetch operation notes for a given patient and show them in the list
########################################################################################################################
 */
public class OperationNotesLoadTask3 extends AsyncTask<String, Void, String> {

	String response;
	final Others_Uhid_OP_OperationNotesActivity activity;

	@Override
	protected String doInBackground(String... params) {
		try {
			//send request to API Service
			HttpURLConnection httpcon = (HttpURLConnection) new URL(params[0]).openConnection();

			// The response code is only logged, never checked. For an error status, getInputStream
			// throws an IOException, so response stays null.
			Log.d("ResponseCode",""+httpcon.getResponseCode());
			Log.d("ResponseCode", "" + HttpURLConnection.HTTP_OK);
			Log.d("ResponseCode", "HttpOk");
			response = Others_Uhid_OP_OperationNotesActivity.readResponse(activity, httpcon.getInputStream());
			Log.v("CatalogClient", response);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null response means the request or read failed, and nothing on screen changes.
		if(response != null){
			Log.d("Result", response);
			try {
				activity.json = new  JSONObject(response);
			} catch (JSONException e1) {
				e1.printStackTrace();
				// Each parse failure returns early, so the activity field that was being assigned
				// keeps its earlier value.
				return;
			}

			try {

				activity.jsonArray  = activity.json.getJSONArray("OperationNote");

			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				// An empty JSONArray prints as "[]", so this string test detects a reply with no
				// notes.
				if(String.valueOf(activity.jsonArray).equals("[]")){
					Log.d("Test", "0");
					Toast.makeText(activity.getApplicationContext(), "Operation note is not yet entered", Toast.LENGTH_LONG).show();
					Intent i = new Intent(activity.getApplicationContext(),
							Others_Uhid_OP_CaseSheetActivity.class);

					// This intent carries eleven extras (no DrID), plus resultArray as ARRAYLIST
					// in a nested bundle.
					i.putExtra("Patient_Name",activity.patientName);
					i.putExtra("Age", activity.age);
					i.putExtra("Gender", activity.gender);
					i.putExtra("Uhid", activity.uhid);
					i.putExtra("Bed_No", activity.bedNo);
					i.putExtra("Employee_ID", activity.employeeId);
					i.putExtra("FirstName", activity.firstName);
					i.putExtra("DoctorID", activity.doctorId);
					i.putExtra("UserID", activity.userId);
					i.putExtra("EncNo", activity.encNo);
					i.putExtra("EncId",activity.encId);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ARRAYLIST",activity.resultArray);
					i.putExtra("BUNDLE", bundle);
					activity.startActivity(i);
					// Finishing here removes the notes screen, so pressing back on the case sheet
					// does not return to it.
					activity.finish();

				}
				else{

					// lastCreatedBy and lastCreatedDate are overwritten on each pass, so the footer shows
					// the creator and date of the last note only.
					for(int pp=0; pp<activity.jsonArray.length(); pp++){

						JSONObject obj = activity.jsonArray.getJSONObject(pp);
						ServiceDetailRow entry = new ServiceDetailRow();
						entry.fieldName = obj.getString("FieldName");
						entry.fieldValue = obj.getString("FieldValue");
						// DescriptiveValue is read but not kept. If the key is missing it still
						// throws, which ends the loop.
						obj.getString("DescriptiveValue");
						entry.createdBy = obj.getString("CreatedBy");
						activity.lastCreatedBy = obj.getString("CreatedBy");
						entry.createdDate = obj.getString("CreatedDate");
						activity.lastCreatedDate = obj.getString("CreatedDate");
						activity.items.add(entry);
					}
					ListView lv = (ListView)activity.findViewById(R.id.lv_operationnotes);
					Resources res = activity.getResources();

					// The adapter wraps activity.items, which only ever has rows appended here.
					BaseAdapter adapter = new HistoryAdapter( activity,(ArrayList) activity.items, res );
					lv.setAdapter(adapter);

					adapter.notifyDataSetChanged();
					Others_Uhid_OP_OperationNotesActivity.createdByView.setTextColor(Color.parseColor("#000000"));
					// createdByView is a static view of the activity class. It is added as the
					// list footer and its text is set afterwards.
					lv.addFooterView(Others_Uhid_OP_OperationNotesActivity.createdByView);
					// Example: if the last note has CreatedBy X and CreatedDate Y, the footer
					// reads "Created by X at Y".
					Others_Uhid_OP_OperationNotesActivity.createdByView.setText(""+"Created by "+ activity.lastCreatedBy+ " at "+ activity.lastCreatedDate );
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public OperationNotesLoadTask3(Others_Uhid_OP_OperationNotesActivity activity) {
		this.activity = activity;
	}
}
