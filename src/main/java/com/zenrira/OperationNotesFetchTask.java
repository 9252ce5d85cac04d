/*
 * Loads a patient's operation notes and either lists them or sends the user on to the case sheet.
 * doInBackground GETs the URL passed first to execute and keeps the body in result. onPostExecute
 * parses it into the activity's jsonObject and jsonArray. An empty "OperationNote" array shows a
 * toast, forwards the activity's patient and login fields to Others_CaseSheetActivity and finishes
 * this screen. Otherwise each element becomes a ServiceDetailRow in activity.items, which a
 * HistoryAdapter binds to lv_operationnotes with a creator footer.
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

public class OperationNotesFetchTask extends AsyncTask{
	String result;
	final Others_OperationNotesActivity activity;
	public OperationNotesFetchTask(Others_OperationNotesActivity operationNotesActivity)
	{
      activity=operationNotesActivity;
	}
	@Override
	protected Object doInBackground(Object[] objects) 
	{
		String[] items=(String[]) objects;
		try 
		{
			// Only the first execute argument is used.
			URL url = new URL(items[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// The status is only logged; for error statuses getInputStream throws, which lands in
			// the IOException branch and leaves result null.
			int responseCode=conn.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			// Unlike the other fetch tasks, this request carries no Authorization header.
			result = Others_OperationNotesActivity.convertStreamToString(activity,conn.getInputStream());
			{
				Log.v("CatalogClient", result);
			}


		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Always null; onPostExecute works from the result field.
		return null;
	}
	
	//Update the UI
	@Override
	protected void onPostExecute(Object o) 
	{
		super.onPostExecute((String) o);
		// A null result, from a bad URL, a network failure or an HTTP error, leaves the screen
		// unchanged and shows no message.
		if (result!=null)
		{
			Log.d("Result",result);
			try {
				activity.jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.jsonArray=activity.jsonObject.getJSONArray("OperationNote");

			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// Emptiness is tested on the array's string form, which is "[]" only when it has
				// no elements.
				if(String.valueOf(activity.jsonArray).equals("[]"))
				{
					Log.d("Test","0");
					Toast.makeText(activity.getApplicationContext(), "Operation note is not yet entered", Toast.LENGTH_LONG).show();
					// Forwards the activity's patient and login fields, plus moduleList inside a
					// Bundle under "BUNDLE" with the key "ARRAYLIST".
					Intent opNote=new Intent(activity.getApplicationContext(),Others_CaseSheetActivity.class);
					opNote.putExtra("Patient_Name",activity.patientName);
					opNote.putExtra("Age",activity.age);
					opNote.putExtra("Gender",activity.gender);
					opNote.putExtra("Uhid",activity.uhid);
					opNote.putExtra("Bed_No", activity.bedNo);
					opNote.putExtra("Employee_ID",activity.employeeId);
					opNote.putExtra("FirstName", activity.firstName);
					opNote.putExtra("DoctorID",activity.doctorId);
					opNote.putExtra("UserID",activity.userId);
					opNote.putExtra("EncNo",activity.encNo);
					opNote.putExtra("EncId",activity.encId);
					opNote.putExtra("DrID",activity.drId);
					opNote.putExtra("PatientName",activity.patientNameExtra);
					Bundle extras = new Bundle();
					extras.putSerializable("ARRAYLIST", activity.moduleList);
					opNote.putExtra( "BUNDLE", extras );
					activity.startActivity(opNote);
					// finish removes this screen from the back stack, so going back from the case
					// sheet skips it.
					activity.finish();
				}
				else {

					// A missing key in any element throws JSONException and ends the loop; rows
					// added before it stay in items, but no adapter is bound.
					for (int i = 0; i < activity.jsonArray.length(); i++) {
						JSONObject jsonObject = activity.jsonArray.getJSONObject(i);

						ServiceDetailRow operationNote = new ServiceDetailRow();
						operationNote.fieldName = jsonObject.getString("FieldName");
						operationNote.fieldValue = jsonObject.getString("FieldValue");

						// The value is discarded, but the key must still be present because
						// getString throws when it is missing.
						jsonObject.getString("DescriptiveValue");

						operationNote.createdBy = jsonObject.getString("CreatedBy");
						// lastCreatedBy and lastCreatedDate end with the last item's creator and
						// date, which the footer uses.
						activity.lastCreatedBy = jsonObject.getString("CreatedBy");
						operationNote.createdDate = jsonObject.getString("CreatedDate");
						activity.lastCreatedDate = jsonObject.getString("CreatedDate");
						// Rows are appended to items and never cleared, so running the task again
						// on the same activity duplicates them.
						activity.items.add(operationNote);

					}

					ListView listView = (ListView) activity.findViewById(R.id.lv_operationnotes);
					Resources res = activity.getResources();


					BaseAdapter adapter = new HistoryAdapter(activity, (ArrayList) activity.items, res);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();


					activity.createdByView.setTextColor(Color.parseColor("#000000"));
					listView.addFooterView(activity.createdByView);
					// For example, if the last element has CreatedBy "A" and CreatedDate "B", the
					// footer reads "Created by A at B".
					activity.createdByView.setText("Created by " + activity.lastCreatedBy+ " at " + activity.lastCreatedDate);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
