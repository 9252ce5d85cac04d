/*
 * Loads an inpatient's prescription notes with the API helper's Authorization header.
 * doInBackground keeps the HTTP status in responseCode and the body in result. onPostExecute first
 * checks the status: 401, 403 or 500 starts SpTokenLoginTask with the "refresh" URL after setting
 * pendingRequest. It then parses a non-null body, either showing the activity's empty dialog or
 * binding a Record per prescription through NotesListAdapter2 to lv_prescriptionnotes with a
 * footer.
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

public class PrescriptionNotesFetchTask extends AsyncTask{
	String result;
	/**
	 * Starts at 0, so if no status is ever read because the URL or connection fails, none of the
	 * refresh branches match.
	 */
	int responseCode=0;
	final IP_PrescriptionNotesActivity activity;
	public PrescriptionNotesFetchTask(IP_PrescriptionNotesActivity prescriptionNotesActivity)
	{
      activity=prescriptionNotesActivity;
	}
	@Override
	protected Object doInBackground(Object[] objects) 
	{
		// Only the first execute argument is used.
		String[] strings={(String) objects[0]};
		try 
		{
			URL url = new URL(strings[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Authorization",activity.apiHelper.getAuthorization());
			// The status is read before the body; for 4xx and 5xx statuses getInputStream throws,
			// so result stays null and only the refresh branch acts.
			responseCode=conn.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			result = activity.readStream(activity,conn.getInputStream());

			{
				Log.v("CatalogClient", result);
			}


		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// Always null; onPostExecute reads the responseCode and result fields.
		return null;
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute((String) o);
		// Rejected or failed request: refresh the token
		if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) 
		{
			// All three statuses take the same path: pendingRequest becomes "d" and SpTokenLoginTask is
			// started with the "refresh" URL.
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new SpTokenLoginTask(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});
		}
		// 403 is handled exactly like 401.
		if (responseCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new SpTokenLoginTask(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});

		}
		// A server error also triggers a token refresh rather than an error message.
		if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new SpTokenLoginTask(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.apiHelper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});

		}
		// After any of the three refresh statuses getInputStream has thrown, so result is null
		// here and this block is skipped.
		if (result!=null)
		{
			Log.d("Result", result);
			try {
				activity.responseObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// If the parse above failed, the load has already ended.
				activity.responseArray=activity.responseObject.getJSONArray("Prescriptions");

			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// The string form is "[]" only for an array with no elements.
				if (String.valueOf(activity.responseArray).equals("[]")) {
					Log.d("Test", "0");

					activity.showEmptyDialog(activity);

				} else {

					for (int i = 0; i < activity.responseArray.length(); i++) {

						JSONObject jsonObject = activity.responseArray.getJSONObject(i);
						// first to fourth hold item name, prescription detail, creator and
						// creation date, in that order.
						Record preNotesObject = new Record();
						preNotesObject.first = jsonObject.getString("ItemName");
						preNotesObject.second = jsonObject.getString("PrescriptionDetail");
						preNotesObject.third = jsonObject.getString("CreatedBy");
						preNotesObject.fourth = jsonObject.getString("CreatedDate");
						// Appended and never cleared, so a second run on the same activity repeats
						// every row.
						activity.itemList.add(preNotesObject);

					}

					ListView listView = (ListView) activity.findViewById(R.id.lv_prescriptionnotes);
					Resources res = activity.getResources();


					// A missing key in any element throws JSONException before this point, so the
					// list is bound only when every element parsed.
					BaseAdapter adapter = new NotesListAdapter2(activity, (ArrayList) activity.itemList, res);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();


					// This task sets no footer text, so the footer shows whatever createdByView
					// already holds.
					activity.createdByView.setTextColor(Color.parseColor("#000000"));
					listView.addFooterView(activity.createdByView);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
