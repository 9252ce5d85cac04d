/*
 * Fetches a discharge summary with a GET on the URL passed as the first execute argument. On the
 * UI thread it then does one of two things: it fills the owning activity's summary field and
 * finalize button, or, when the "DisSummary" array is empty, it shows a toast and returns to the
 * patient menu. The body passes from the background thread to onPostExecute through the response
 * field, not through the result value, which is always null. A non-200 status, a network error or
 * unparsable JSON leaves the screen as it is.
 */
package com.zenrira;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DischargeSummaryLoadTask2 extends AsyncTask
{
	String response;
	final Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity;

	public DischargeSummaryLoadTask2(Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity)
	{
		this.activity=activity;
	}

	@Override
	protected Object doInBackground(Object[] arg0)
	{
		try
		{
			URL url = new URL((String) arg0[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only 200 is read; any other status, for example 404, leaves response null and
			// onPostExecute does nothing.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				response = activity.readStream(activity, conn.getInputStream());
				Log.v("CatalogClient", response);
			}
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Object result)
	{
		super.onPostExecute((String) result);
		if (response != null)
		{
			Log.d("Result", response);
			JSONObject jsonobject = null;
			JSONArray jsonarray = null;
			try
			{
				jsonobject = new JSONObject(response);
			} catch (JSONException e1)
			{
				e1.printStackTrace();
				return;
			}
			try
			{
				jsonarray = jsonobject.getJSONArray("DisSummary");
			} catch (JSONException e1)
			{
				e1.printStackTrace();
				return;
			}

			try
			{
				// The array's text form equals "[]" only when it has no elements, so this is an
				// emptiness test.
				if (String.valueOf(jsonarray).equals("[]"))
				{
					Log.d("Test", "0");
					Toast.makeText(activity.getApplicationContext(),
							"Discharge summary is not entered", Toast.LENGTH_LONG)
							.show();
					Intent myActivity = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
					myActivity.putExtra("Patient_Name", activity.patientName);
					myActivity.putExtra("Age", activity.age);
					myActivity.putExtra("Gender",activity.gender);
					myActivity.putExtra("Uhid", activity.uhid);
					myActivity.putExtra("Bed_No", activity.bedNo);
					myActivity.putExtra("Employee_ID",activity.employeeId);
					myActivity.putExtra("FirstName", activity.firstName);
					myActivity.putExtra("DoctorID", activity.doctorId);
					myActivity.putExtra("UserID", activity.userId);
					myActivity.putExtra("EncNo", activity.encNo);
					myActivity.putExtra("EncId", activity.encId);
					myActivity.putExtra("AppUserID", activity.appUserId);
					myActivity.putExtra("Mobile", activity.mobile);
					// The patient data list travels as a Serializable inside a nested bundle under
					// the key "BUNDLE".
					Bundle pendingNotesBundle = new Bundle();
					pendingNotesBundle.putSerializable("ARRAYLIST", activity.patientDataList);
					myActivity.putExtra("BUNDLE", pendingNotesBundle);
					activity.startActivity(myActivity);
					activity.finish();
				} else
				{

					// Each element overwrites summaryId, summaryText and finalize, so with two
					// summaries the second one's values are shown. A missing key throws
					// JSONException, which skips the display step below.
					for (int i = 0; i < jsonarray.length(); i++)
					{
						JSONObject jsonobject1 = jsonarray.getJSONObject(i);
						activity.summaryId = jsonobject1.getString("SummaryId");
						activity.summaryText = jsonobject1
								.getString("PatientSummary");
						activity.finalize = jsonobject1.getString("Finalize");
					}
					// Html.fromHtml with a flags argument exists from API 24 (N); older devices
					// use the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						Log.d("SummaryText", activity.summaryText);
						Log.d("Finalize", activity.finalize);
						Log.d("Test", "0");
						activity.summaryEdit.setText(Html.fromHtml(
								activity.summaryText, Html.FROM_HTML_MODE_COMPACT));
						// Compared as text: only the exact string "false" shows the finalize
						// button, and "true" or any other string hides it.
						if (activity.finalize.equals("false"))
						{
							activity.finalizeButton.setVisibility(View.VISIBLE);
						} else
						{
							activity.finalizeButton.setVisibility(View.INVISIBLE);
						}
						Log.d("Test", "1");
						Log.d("FinalizeValue", activity.finalize);
					} else
					{
						Log.d("Test", "2");
						Log.d("Finalize", activity.finalize);
						activity.summaryEdit.setText(Html.fromHtml(activity.summaryText));
						if (activity.finalize.equals("false"))
						{
							activity.finalizeButton.setVisibility(View.VISIBLE);
						} else
						{
							activity.finalizeButton.setVisibility(View.INVISIBLE);
						}
						Log.d("FinalizeValue", activity.finalize);
						Log.d("Test", "3");
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
