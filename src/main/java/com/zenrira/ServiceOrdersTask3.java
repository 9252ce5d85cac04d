/*
 * Loads the service orders for the outpatient screen and lists them, or starts a token refresh
 * when the load is refused. doInBackground GETs the URL passed in with the current Authorization
 * header and records both the status and the body. onPostExecute stores the parsed object and its
 * "ServiceOrders" array on the activity. An empty array shows the no-order dialog; otherwise each
 * order becomes a row of name, creator and date in lv_serviceorders. The static refreshPending
 * flag is shared by every instance, and it limits a chain of refused loads to one refresh.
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

/**
 * Loads service orders for the OP screen. When there is no body and the status is an auth or
 * server error, it refreshes the token through ServiceOrdersTokenTask2, unless it is the load that
 * such a refresh started.
 */
public class ServiceOrdersTask3 extends AsyncTask<String, Void, String> {
	
	String response;
	/**
	 * Stays 0 when the connection fails before a status is read, and 0 matches none of the refresh
	 * statuses.
	 */
	int responseCode = 0;
	// Set when a load starts a refresh; the next load to finish clears it without refreshing again.
	private static boolean refreshPending = false;

	final Doctors_Uhid_OP_ServiceOrdersActivity activity;

	@Override
	protected String doInBackground(String[] params) {

		try {
			URL url = new URL(params[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
			responseCode = urlConnection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			// Error statuses make getInputStream throw, so response stays null and the refresh
			// branch below is checked.
			response = Doctors_Uhid_OP_ServiceOrdersActivity.readStream(activity, urlConnection.getInputStream());			
			Log.v("CatalogClient", response);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// Read and cleared before anything else, so the next load to finish uses up the flag
		// whether it succeeds or fails. A 401 sets it; if the next load to finish also gets a 401,
		// afterRefresh is true and no second refresh starts.
		boolean afterRefresh = refreshPending;
		refreshPending = false;
		if(response != null){
		Log.d("Result",response);

		try {
			activity.json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		try {
			activity.jsonArray = activity.json.getJSONArray("ServiceOrders");

		} catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}
		
				try
				{	
					// An empty JSONArray prints as "[]", so this test is the same as length()
					// being 0.
					if(String.valueOf(activity.jsonArray).equals("[]")){
						Log.d("Test", "0");	
						Doctors_Uhid_OP_ServiceOrdersActivity.showNoOrderDialog(activity);
					}else{

					for (int i = 0; i < activity.jsonArray.length(); i++)
					{
						JSONObject obj = activity.jsonArray.getJSONObject(i);

						TextTriple textTriple = new TextTriple();
						textTriple.value1 = obj.getString("ServiceName");
						textTriple.value2 = obj.getString("CreatedBy");
						textTriple.value3 = obj.getString("CreatedDate");
						
						// Rows are appended to whatever activity.list already holds.
						activity.list.add(textTriple);
					}

					ListView lv = (ListView) activity.findViewById(R.id.lv_serviceorders);

					Resources res = activity.getResources();

					// A new adapter is built over the whole list each time and replaces the old
					// one on the ListView.
					BaseAdapter adapter = new NotesAdapter2(activity, (ArrayList) activity.list, res);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
		}else 

			// A load that follows a refresh starts no second one.
			if((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED     
			|| responseCode == HttpURLConnection.HTTP_FORBIDDEN          
			|| responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh){
			// Set before the refresh task starts, so the load that finishes next skips the refresh
			// branch.
			refreshPending = true;
			// Tells the refresh task which request to repeat once it has a new token.
			activity.pendingRequest = "d";	
			AsyncTask<String, Void, String> task = new ServiceOrdersTokenTask2(activity);
			task.execute(ViewUtils.buildUrl(activity.helper, new StringBuilder(), "refresh"));
			

		}
	}

	public ServiceOrdersTask3(Doctors_Uhid_OP_ServiceOrdersActivity activity) {
		this.activity = activity;
	}

}
