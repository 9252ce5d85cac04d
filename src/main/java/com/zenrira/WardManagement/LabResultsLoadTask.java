package com.zenrira.WardManagement;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.zenrira.LabResultsAdapter;
import com.zenrira.R;
import com.zenrira.ValueHolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs the lab results for one encounter and test name, fills itemList with ServiceName/ValueText
 * pairs, and builds a new adapter over it.
 */
public class LabResultsLoadTask extends AsyncTask {

	String responseBody;
	int statusCode=0;
	final Ward_InvestigationResultsActivity activity;

	public LabResultsLoadTask(Ward_InvestigationResultsActivity activity) {
		this.activity = activity;
	}

	// perform network access outside the UI thread so that it doesn't block the UI if there is lag
	@Override
	protected Object doInBackground(Object[] arg0) {
		String[] urls = (String[]) arg0;
		try  
		{
			URL url = new URL(urls[0]);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// Uses the default GET method, with only the Authorization header set from
			// appHelper.b().
			urlConnection.setRequestProperty("Authorization", activity.appHelper.getAuthorization());


			// getResponseCode sends the request, and the code is kept for onPostExecute. For an
			// error status, getInputStream throws and responseBody stays null.
			statusCode = urlConnection.getResponseCode();



			Log.d("ResponseCode", String.valueOf(statusCode));



			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			responseBody = Ward_InvestigationResultsActivity.readResponse(activity, urlConnection.getInputStream());




			Log.v("CatalogClient", responseBody);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	// this method is executed in the UI thread with access to the result of the long running network method
	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute((String)result);
		// The "i" marker lets InvestigationTokenRefreshTask repeat this search. The code below
		// still runs on whatever body was read.
		if(statusCode==HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

			// refresh the token, the search is repeated afterwards
			activity.pendingRequest = "i";
			new InvestigationTokenRefreshTask(activity).execute(new String[]{activity.appHelper.getBaseUrl() + "refresh"});


		}
			if(responseBody!=null){
			Log.d("Result",responseBody);
			try {
				activity.responseObject = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.responseArray = activity.responseObject.getJSONArray("LabResults");
			} catch (JSONException e) {
				e.printStackTrace();
			}


			try {
				// Nothing is added or shown when LabResults was never read into responseArray.
				if (activity.responseArray!=null) {
					for(int i=0;i<activity.responseArray.length();i++){
						JSONObject jsonObject = activity.responseArray.getJSONObject(i);
						ValueHolder holder = new ValueHolder();
						holder.first=jsonObject.getString("ServiceName");
						holder.second=jsonObject.getString("ValueText");
						// Read and discarded; a missing key yields an empty string and does not
						// stop the loop.
						jsonObject.optString("FieldType");
						jsonObject.optString("LimitType");
						jsonObject.optString("Minvalue");
						jsonObject.optString("MaxValue");
						jsonObject.optString("MinPanicValue");
						jsonObject.optString("MaxPanicValue");

						activity.itemList.add(holder);
					}
				ListView list=(ListView)activity.findViewById(R.id.lv_investigationresults);

				activity.getResources();
				// A new adapter is built on each load over the shared itemList. That adapter is
				// the resultsAdapter the search listener notifies after clearing.
				activity.resultsAdapter=new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.itemList);





				list.setAdapter(activity.resultsAdapter);

				activity.resultsAdapter.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
