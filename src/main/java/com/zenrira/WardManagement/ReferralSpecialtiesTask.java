/*
 * Loads the specialty list for the referral screen with the same GET-then-parse flow as the doctor
 * fetch, reading the body with readStreamText and setting the pending request to "g" when the
 * token is rejected. Each SpecMasters entry adds its SpecName to specialityItems and a
 * ValueHolder2 holding its SpecId to specialityValues, so the two lists stay aligned by index.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.ValueHolder2;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralSpecialtiesTask extends AsyncTask {
	int responseCode=0;
	String response;
	final Ward_ReferralRequestActivity activity;

	public ReferralSpecialtiesTask(Ward_ReferralRequestActivity referralActivity) {
		activity = referralActivity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		String[] paramArray = (String[]) params;

		try {

			URL url = new URL(paramArray[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Authorization", activity.dataHelper.getAuthorization());
			responseCode=connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// Read only on HTTP 200; any other status leaves response null.
				response = Ward_ReferralRequestActivity.readStreamText(activity, connection.getInputStream());
				Log.v("CatalogClient", response);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		if (responseCode== HttpURLConnection.HTTP_UNAUTHORIZED
				|| responseCode== HttpURLConnection.HTTP_FORBIDDEN
				|| responseCode== HttpURLConnection.HTTP_INTERNAL_ERROR) {

			// Token rejected: refresh it; pendingRequest tells which request to run again
			activity.pendingRequest ="g";
			AsyncTask refreshTask = new TokenRefreshTask(activity);
			refreshTask.execute(new String[]{ViewUtils.buildUrl(activity.dataHelper, ViewUtils.newBuilder(""), "refresh")});
		}
		if (response != null) {
			Log.d("Result", response);
			JSONObject jsonobject = null;
			try {
				jsonobject = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			JSONArray jsonArray = null;
			try {
				jsonArray = jsonobject.getJSONArray("SpecMasters");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try{

				// Unlike the doctor fetch, the lists are not cleared here, so each successful run
				// appends after what they already hold; two runs that each return three
				// specialties leave six entries in each list.
				if(jsonArray!=null)
				{
					for (int i = 0; i < jsonArray.length(); i++) {
						final JSONObject json_data8 = jsonArray.getJSONObject(i);
						activity.specialityItems.add(json_data8.getString(
								"SpecName"));
						// The id is wrapped in a ValueHolder2 while the name goes in as a plain
						// string; code reading a selection must take the same index from both
						// lists.
						ValueHolder2 optionCollectHolder = new ValueHolder2();
						optionCollectHolder.value = json_data8.getString("SpecId");
						json_data8.getString("SpecName");
						activity.specialityValues.add(optionCollectHolder);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}


}
