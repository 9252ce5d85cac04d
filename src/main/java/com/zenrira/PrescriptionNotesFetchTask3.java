/*
 * Fetches the prescription notes for Doctors_Uhid_OP_PrescriptionNotesActivity using the
 * activity's authorization header. On the UI thread it fills lv_prescriptionnotes from the
 * Prescriptions array, or shows the activity's empty dialog. The response code is kept in a field
 * so onPostExecute can act when no body arrived: 401, 403 and 500 set pendingRequest to "d" and
 * start RefreshTokenTask7. Parsed JSON, list items and the last creator and date are all written
 * to activity fields.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionNotesFetchTask3 extends AsyncTask<String, Void, String> {
	final Doctors_Uhid_OP_PrescriptionNotesActivity activity;
	String responseBody;
	/**
	 * Stays 0 when the connection fails before a status is read, and 0 matches none of the refresh
	 * codes.
	 */
	int responseCode = 0;

	public PrescriptionNotesFetchTask3(
			Doctors_Uhid_OP_PrescriptionNotesActivity doctors_Uhid_OP_PrescriptionNotesActivity) {
		activity = doctors_Uhid_OP_PrescriptionNotesActivity;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", activity.viewUtils.getAuthorization());
			responseCode = urlConnection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			int statusCode = HttpURLConnection.HTTP_OK;
			Log.d("ResponseCode", String.valueOf(statusCode));
			Log.d("ResponseCode", "HttpOk");
			// For an error status getInputStream throws IOException, so responseBody stays null
			// and the else branch below handles the code.
			responseBody = activity.readStream(activity, urlConnection.getInputStream());
			Log.v("CatalogClient", responseBody);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.jsonObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				activity.jsonArray = activity.jsonObject
						.getJSONArray("Prescriptions");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {

				// An empty Prescriptions array prints as "[]", which selects the empty dialog
				// instead of the list.
				if (String.valueOf(activity.jsonArray).equals("[]")) {
					Log.d("Test","0");
					activity.showEmptyDialog(activity);
				}
				else {
					for (int i = 0; i < activity.jsonArray.length(); i++) {
						JSONObject jsonObject = activity.jsonArray
								.getJSONObject(i);
						Record record = new Record();
						record.first = jsonObject.getString("ItemName");
						record.second = jsonObject.getString("PrescriptionDetail");
						record.third = jsonObject.getString("CreatedBy");
						record.fourth = jsonObject.getString("CreatedDate");

						// These are overwritten on every pass, so after the loop they hold the
						// last entry's values; with three prescriptions they come from the third.
						activity.lastCreatedBy = jsonObject.getString("CreatedBy");
						activity.lastCreatedDate = jsonObject.getString("CreatedDate");

						// items is only appended to here, never cleared.
						activity.items.add(record);
					}

					Resources res = activity.getResources();
					ListView list = (ListView) activity
							.findViewById(R.id.lv_prescriptionnotes); // Getting
					// reference
					// to
					// listview
					BaseAdapter adapter = new NotesListAdapter2(
							activity, (ArrayList<Record>) activity.items, res);
					list.setAdapter(adapter); // Setting the adapter to listview
					adapter.notifyDataSetChanged();
					activity.createdByView.setTextColor(Color.parseColor("#000000"));
					// A footer view is added on each run that reaches this point, after the
					// adapter is set.
					list.addFooterView(activity.createdByView);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			if (responseCode==HttpURLConnection.HTTP_UNAUTHORIZED||responseCode==HttpURLConnection.HTTP_FORBIDDEN||responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
				activity.pendingRequest = "d";
				RefreshTokenTask7 refreshTokenTask = new RefreshTokenTask7(activity);
				refreshTokenTask.execute(activity.viewUtils.getBaseUrl() + "refresh");
			}
		}
	}
}
