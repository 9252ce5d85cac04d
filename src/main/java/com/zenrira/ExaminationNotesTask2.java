/*
 * Fetches examination notes with a GET to the URL passed to execute. On the UI thread it then
 * either lists the notes in the activity's ListView or, when there are none, forwards the patient
 * details to Others_CaseSheetActivity and closes the activity. The body reaches onPostExecute
 * through the response field, not through the task result, which is always null. The parsed object
 * and array are kept on the activity as responseObject and responseArray.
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

public class ExaminationNotesTask2 extends AsyncTask
{
	final Others_ExaminationNotesActivity activity;
	String response;
	public ExaminationNotesTask2(Others_ExaminationNotesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object... params)
	{
		// The cast works only when execute receives a String array, e.g. execute(new
		// String[]{url}); only element 0 is read.
		String[] requestUrl1 = (String[]) params;

		try {
			URL url = new URL(requestUrl1[0]);

			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			int code = c.getResponseCode();
			Log.d("ResponseCode", String.valueOf(code));
			int ok = HttpURLConnection.HTTP_OK;
			Log.d("ResponseCode", String.valueOf(ok));
			Log.d("ResponseCode", "HttpOk");
			// HttpURLConnection throws IOException here for error statuses, so response stays null
			// and onPostExecute does nothing.
			InputStream is = c.getInputStream();
			response = Others_ExaminationNotesActivity.readStream(activity, is);
			Log.v("CatalogClient", response);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result1)
	{
		String result = (String) result1;
		super.onPostExecute(result);
		// A null response means the request failed; no message is shown and the screen is left as
		// it is.
		if (response != null) {
			Log.d("Result", response);

			try {
				activity.responseObject = new JSONObject(response);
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

			try {

				// An empty "ExaminationNote" array prints as "[]", and the user is sent on to the
				// case sheet with the patient extras and the record bundle.
				if (String.valueOf(activity.responseArray).equals("[]"))
				{
					Log.d("Test", "0");
					Toast.makeText(activity.getApplicationContext(), "Examination notes are not yet entered",Toast.LENGTH_LONG).show();
					Intent caseSheetIntent = new Intent(
							activity.getApplicationContext(),
							Others_CaseSheetActivity.class);
					caseSheetIntent.putExtra("Patient_Name", activity.patientName);
					caseSheetIntent.putExtra("Age", activity.age);
					caseSheetIntent.putExtra("Gender", activity.gender);
					caseSheetIntent.putExtra("Uhid", activity.uhid);
					caseSheetIntent.putExtra("Bed_No", activity.bedNo);
					caseSheetIntent.putExtra("Employee_ID", activity.employeeId);
					caseSheetIntent.putExtra("FirstName", activity.firstName);
					caseSheetIntent.putExtra("DoctorID", activity.doctorId);
					caseSheetIntent.putExtra("UserID", activity.userId);
					caseSheetIntent.putExtra("EncNo", activity.encNo);
					caseSheetIntent.putExtra("EncId", activity.encId);
					caseSheetIntent.putExtra("DrID", activity.drId);
					caseSheetIntent.putExtra("PatientName", activity.patientId);
					Bundle args = new Bundle();
					args.putSerializable("ARRAYLIST",activity.bundleRecords);
					caseSheetIntent.putExtra("BUNDLE",args);
					activity.startActivity(caseSheetIntent);
					// Finishing takes this screen off the back stack once the case sheet has been
					// started.
					activity.finish();


				}

				else
				{
					// FieldName goes to patientName, FieldValue to uhid, CreatedBy to gender and
					// CreatedDate to age. DescriptiveValue is read but discarded, yet a missing
					// key still throws JSONException and ends the loop.
					PatientRecord record;
					String gender = null;
					String age = null;
					// Records are appended to notesList, so entries already in that list stay in
					// front of the new ones.
					for(int i=0;i<activity.responseArray.length();i++)
					{
						JSONObject e = activity.responseArray.getJSONObject(i);
						record = new PatientRecord();
						record.patientName = e.getString("FieldName");
						record.uhid = e.getString("FieldValue");
						e.getString("DescriptiveValue");
						record.gender = e.getString("CreatedBy");
						gender = e.getString("CreatedBy");
						age = e.getString("CreatedDate");
						record.age = e.getString("CreatedDate");

						activity.notesList.add(record);

					}
					Resources res = activity.getResources();
					ListView lv = (ListView) activity.findViewById(R.id.lv_examinationnotes);

					NotesAdapter adapter = new NotesAdapter(activity,
							(ArrayList<PatientRecord>) activity.notesList, res);

					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					Others_ExaminationNotesActivity.notesView.setTextColor(Color.parseColor("#000000"));
					lv.addFooterView(Others_ExaminationNotesActivity.notesView);
					// The footer names only the creator and date of the last entry, because gender
					// and age are overwritten on every pass.
					Others_ExaminationNotesActivity.notesView.setText("Created by " + gender + " at " + age);


				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();

			}
		}
	}


}
