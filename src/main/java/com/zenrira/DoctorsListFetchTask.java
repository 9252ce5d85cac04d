/*
 * Downloads the doctors list on a background thread, then on the UI thread appends each entry to
 * three lists held by FirstActivity_Others. The body passes between the two phases in the
 * responseBody field, and the String result is always null. Only an HTTP 200 response is read, so
 * any other status leaves responseBody null and onPostExecute does nothing.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorsListFetchTask extends AsyncTask<String, Void, String> {
	final FirstActivity_Others activity;
	String responseBody;

	public DoctorsListFetchTask(FirstActivity_Others firstActivity_Others) {
		activity = firstActivity_Others;
	}
	
	@Override
	protected String doInBackground(String... urls) {
		try {
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			int responseCode = urlConnection.getResponseCode();
			int statusCode = HttpURLConnection.HTTP_OK;
			if (responseCode == statusCode) {
				responseBody = FirstActivity_Others.readStreamToString(activity, urlConnection.getInputStream());
				Log.v("CatalogClient", responseBody);
			}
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
		if (responseBody != null) {
			Log.d("Result", responseBody);
			JSONObject jsonObject = null;
			JSONArray jsonArray = null;
			try {
				jsonObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// If DoctorsList is missing, jsonArray stays null; doctorNames is still cleared
				// below, and nothing is added.
				jsonArray = jsonObject.getJSONArray("DoctorsList");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// Only doctorNames is cleared; drIds and items keep entries from
				// earlier runs.
				activity.doctorNames.clear();
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++){
						JSONObject object = jsonArray.getJSONObject(i);
						activity.doctorNames.add (object.getString("DoctorName"));
						LoginInfo loginInfo = new LoginInfo();
						loginInfo.value = object.getString("DctorId");
						object.getString("DoctorName");
						activity.drIds.add(loginInfo);
						// Joins name and id with a bar: DoctorName "A" and DctorId "7" give "A|7".
						// A missing key mid-array ends the loop, so earlier entries stay, and
						// doctorNames can end up one entry longer than drIds.
						String textwithvalueStr = object.getString("DoctorName")+"|"+object.getString("DctorId");
						activity.items.add(textwithvalueStr);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
