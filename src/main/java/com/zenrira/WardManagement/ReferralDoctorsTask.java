/*
 * Fetches the doctor list for the referral screen with a GET to the URL given as the first
 * parameter, carrying the stored Authorization header, and reads the body only on HTTP 200. Back
 * on the UI thread, a 401, 403 or 500 sets the pending request to "d" and starts TokenRefreshTask.
 * Otherwise the body's SpecDoctors entries fill doctorItems and doctorIds as parallel lists, so
 * the same index gives a doctor's name and id. Because the body is kept only on 200, one run
 * either refreshes or parses, never both.
 */
package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralDoctorsTask extends AsyncTask {
	int responseCode=0;
	String response;
	final Ward_ReferralRequestActivity activity;

	public ReferralDoctorsTask(Ward_ReferralRequestActivity referralActivity) {
		activity = referralActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute must be given a String[], as the refresh call below does; passing separate
		// strings makes params an Object[], and this cast then throws ClassCastException.
		String[] paramArray = (String[]) params;

		try {

			URL url = new URL(paramArray[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Authorization", activity.dataHelper.getAuthorization());
			// Stored before any reading; an IOException leaves responseCode 0 and response null,
			// so onPostExecute does nothing.
			responseCode=connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				response = Ward_ReferralRequestActivity.readStreamLines(activity, connection.getInputStream());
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
			activity.pendingRequest ="d";
			AsyncTask refreshTask = new TokenRefreshTask(activity);
			refreshTask.execute(new String[]{ViewUtils.buildUrl(activity.dataHelper, ViewUtils.newBuilder(""), "refresh")});
		}
		if (response != null)
		{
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
					jsonArray = jsonobject.getJSONArray("SpecDoctors");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

				try{

					// Cleared only once the body has parsed as a JSON object; if SpecDoctors is
					// absent, both lists end up empty.
					activity.doctorItems.clear();
					activity.doctorIds.clear();
                    if(jsonArray!=null)
					{
						// A row without DoctName or DoctId throws, which ends the loop with the
						// earlier rows kept.
						for (int i = 0; i < jsonArray.length(); i++) {
							final JSONObject json_data8 = jsonArray.getJSONObject(i);
							activity.doctorItems.add(json_data8.getString(
									"DoctName"));
							activity.doctorIds.add(json_data8.getString(
									"DoctId"));
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

		}

	}


}
