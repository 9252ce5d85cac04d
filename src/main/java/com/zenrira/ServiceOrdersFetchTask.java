/*
 * Loads an outpatient's service orders with the helper's Authorization header. doInBackground
 * records the HTTP status in responseCode and the body in result. onPostExecute first handles 401,
 * 403 and 500 by setting pendingRequest and starting TokenRefreshTask5 with the "refresh" URL. It
 * then parses a non-null body's "ServiceOrders" array, showing the activity's order-not-entered
 * dialog when it is empty, or filling serviceOrders with TextTriple rows bound through
 * NotesAdapter2 to lv_serviceorders.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ServiceOrdersFetchTask extends AsyncTask{
	String result;
	/**
	 * Starts at 0, so a request that never gets a status matches none of the refresh branches.
	 */
	int responseCode=0;
	final OPMgmt_ServiceOrdersActivity activity;
	public ServiceOrdersFetchTask(OPMgmt_ServiceOrdersActivity opMgmt_serviceOrdersActivity)
	{
      activity=opMgmt_serviceOrdersActivity;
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
			conn.setRequestProperty("Authorization",activity.helper.getAuthorization());
			// For 4xx and 5xx statuses getInputStream throws, so result stays null and only the
			// refresh branch acts.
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
			// Each of the three statuses sets pendingRequest to "d" and requests the same "refresh" URL.
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new TokenRefreshTask5(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});
		}
		// Same handling as 401.
		if (responseCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new TokenRefreshTask5(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});

		}
		// A server error is also answered with a token refresh.
		if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "d";
			AsyncTask tokenFetchTask =
					new TokenRefreshTask5(activity);
			String urlLogin;
			urlLogin=ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh");
			tokenFetchTask.execute(new String[]{urlLogin});

		}
		// Any of the three refresh statuses leaves result null, so parsing is skipped for them.
		if (result!=null)
		{
			Log.d("Result", result);
			try {
				activity.jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// If the parse above failed, the load has already ended.
				activity.jsonArray=activity.jsonObject.getJSONArray("ServiceOrders");

			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// The string form is "[]" only for an array with no elements, which opens the
				// static dialog instead of a list.
				if (String.valueOf(activity.jsonArray).equals("[]")) {
					Log.d("Test", "0");

					OPMgmt_ServiceOrdersActivity.showOrderNotEnteredDialog(activity);

				} else {

					for (int i = 0; i < activity.jsonArray.length(); i++) {
						JSONObject jsonObject = activity.jsonArray.getJSONObject(i);

						// value1 to value3 hold service name, creator and creation date.
						TextTriple json_data = new TextTriple();
						json_data.value1 = jsonObject.getString("ServiceName");
						json_data.value2 = jsonObject.getString("CreatedBy");
						json_data.value3 = jsonObject.getString("CreatedDate");
						// Appended and never cleared, so a repeated run on the same activity shows
						// each order twice.
						activity.serviceOrders.add(json_data);


					}

					ListView listView = (ListView) activity.findViewById(R.id.lv_serviceorders);
					Resources res = activity.getResources();


					// A missing key in any element throws before this point, so no adapter is
					// bound and the rows added so far stay in serviceOrders.
					BaseAdapter adapter = new NotesAdapter2(activity, (ArrayList) activity.serviceOrders, res);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();


				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
