/*
 * Fetches lab results on a background thread, then on the UI thread turns each LabResults entry
 * into a ValueHolder. Each holder is appended to the activity's resultList, and
 * lv_investigationresults is rebound with a new LabResultsAdapter. The parsed object and array are
 * stored on the activity in responseJson and responseArray. The response code is logged but never
 * compared with HTTP_OK. An error status makes getInputStream throw IOException, which leaves
 * responseBody null, so onPostExecute skips everything.
 */
package com.zenrira;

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

public class InvestigationResultsFetchTask2 extends AsyncTask<String, Void, String> {
	final Others_InvestigationResultsActivity activity;
	String responseBody;

	public InvestigationResultsFetchTask2(Others_InvestigationResultsActivity investigationResultsActivity) {
		activity = investigationResultsActivity;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			int responseCode = urlConnection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			int statusCode = HttpURLConnection.HTTP_OK;
			Log.d("ResponseCode", String.valueOf(statusCode));
			Log.d("ResponseCode", "HttpOk");
			responseBody = Others_InvestigationResultsActivity.readResponse(activity, urlConnection.getInputStream());
			Log.v("CatalogClient", responseBody);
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
		// responseBody is read here on the UI thread after doInBackground has finished setting it.
		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.responseJson = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				activity.responseArray = activity.responseJson
						.getJSONArray("LabResults");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				if(activity.responseArray != null){
				for (int i = 0; i < activity.responseArray.length(); i++) {
					JSONObject jsonObject = activity.responseArray
							.getJSONObject(i);
					ValueHolder valueHolder = new ValueHolder();
					// ServiceName becomes first and ValueText becomes second. getString throws on
					// a missing key, which jumps to the catch and skips the adapter setup, while
					// holders added earlier stay in resultList.
					valueHolder.first = jsonObject.getString("ServiceName");
					valueHolder.second = jsonObject.getString("ValueText");
					// These values are not stored; a missing key yields an empty string and
					// does not stop the loop.
					jsonObject.optString("FieldType");
					jsonObject.optString("LimitType");
					jsonObject.optString("Minvalue");
					jsonObject.optString("MaxValue");
					jsonObject.optString("MinPanicValue");
					jsonObject.optString("MaxPanicValue");
					activity.resultList.add(valueHolder);
				}
				ListView list = (ListView) activity.findViewById(R.id.lv_investigationresults);
				activity.getResources();
				// The cast requires resultList to be an ArrayList at run time. Because resultList
				// is not cleared here, entries accumulate across runs.
				BaseAdapter adapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.resultList);
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
