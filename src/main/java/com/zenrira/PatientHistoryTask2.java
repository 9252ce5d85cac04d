/*
 * Loads inpatient history rows with an authorized GET and shows them in the activity's history
 * list. doInBackground records the status and body in fields for onPostExecute. A 401, 403 or 500
 * status marks the pending request as "d" and starts RefreshTokenTask. A parsed body either opens
 * the empty-history dialog or becomes ServiceDetailRow items bound through HistoryAdapter, with
 * the activity's static createdByView as a footer.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHistoryTask2 extends AsyncTask<String,String,String>
{
	String response;
	int responseCode=0;
	final Doctors_NameSearch_IP_PatientHistoryActivity activity;

	public PatientHistoryTask2(Doctors_NameSearch_IP_PatientHistoryActivity activity)
	{
		this.activity=activity;
	}

	protected String doInBackground(String... urls)
	{
		try
		{
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
			// For 4xx and 5xx statuses, getInputStream below throws IOException, which leaves
			// response null, so only the refresh branch acts.
			responseCode=urlConnection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));

			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			response = Doctors_NameSearch_IP_PatientHistoryActivity.readResponse(activity, urlConnection.getInputStream());
			Log.v("CatalogClient", response);

		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	protected void onPostExecute(String string1) {
		super.onPostExecute(string1);
		if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || responseCode==HttpURLConnection.HTTP_FORBIDDEN || responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest="d";

			RefreshTokenTask task = new RefreshTokenTask(activity);
			String refreshurl = ViewUtils.buildUrl(
					activity.helper, ViewUtils.newBuilder(""), "refresh");
			task.execute(refreshurl);
		}

		// This runs after a refresh has been started too, but the response is normally null in
		// that case.
		if(response!=null)
		{
			Log.d("Result",response);
			try
			{
				activity.jsonObject = new JSONObject(response);
			}
			catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				activity.jsonArray = activity.jsonObject.getJSONArray("PatientHistyory");
			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try
			{
				// An empty array prints as "[]", which selects the dialog instead of the list.
				if((String.valueOf(activity.jsonArray).equals("[]")))
				{
					Log.d("Test", "0");
					Doctors_NameSearch_IP_PatientHistoryActivity.showHistoryDialog(activity);
				}
				else
				{
					for (int i = 0; i < activity.jsonArray.length(); i++)
					{
						JSONObject json_data = activity.jsonArray.getJSONObject(i);
						ServiceDetailRow item1 =new ServiceDetailRow();
						item1.fieldName=json_data.getString("FieldName");
						item1.fieldValue=json_data.getString("FieldValue");
						// The discarded getString calls still require their keys; if
						// "DescriptiveValue" is absent, a JSONException ends the loop.
						json_data.getString("DescriptiveValue");
						item1.createdBy=json_data.getString("CreatedBy");
						json_data.getString("CreatedBy");
						json_data.getString("CreatedDate");
						item1.createdDate=json_data.getString("CreatedDate");

						// Rows are appended to the activity's itemList without clearing it first.
						activity.itemList.add(item1);
					}
					/**************** Create Custom Adapter *********/
					Resources res =activity. getResources();
					ListView lvpatienthistory=(ListView) activity.findViewById(R.id.lv_patienthistory);
					HistoryAdapter adapter3 = new HistoryAdapter( activity, (ArrayList<ServiceDetailRow>) activity.itemList,res	);
					lvpatienthistory.setAdapter( adapter3 );
					adapter3.notifyDataSetChanged();
					// The static footer view is given black text and is then added below the rows.
					Doctors_NameSearch_IP_PatientHistoryActivity.createdByView.setTextColor(Color.parseColor("#000000"));
					lvpatienthistory.addFooterView(Doctors_NameSearch_IP_PatientHistoryActivity.createdByView);



				}
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}

}
