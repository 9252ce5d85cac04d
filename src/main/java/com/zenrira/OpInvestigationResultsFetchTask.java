/*
 * Loads OP lab results in the background, then on the UI thread parses the LabResults array into
 * ValueHolder pairs. These are appended to the activity's items list, and a fresh
 * LabResultsAdapter is attached to lv_investigationresults. The activity's json and jsonArray
 * fields receive the parsed object and array. The body is read whatever status was logged. A
 * failing status surfaces as IOException from getInputStream and leaves responseBody null, so
 * nothing is parsed.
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

public class OpInvestigationResultsFetchTask extends AsyncTask<String, Void, String> {
	String responseBody;
	final Others_Uhid_OP_InvestigationResultsActivity activity;
	public OpInvestigationResultsFetchTask(
			Others_Uhid_OP_InvestigationResultsActivity others_Uhid_OP_InvestigationResultsActivity) {
		this.activity = others_Uhid_OP_InvestigationResultsActivity;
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
			responseBody = Others_Uhid_OP_InvestigationResultsActivity.readResponse(activity, urlConnection.getInputStream());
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
		if (responseBody != null) {
			Log.d("Result", responseBody);
			try {
				activity.json = new JSONObject(responseBody);
			} catch (JSONException e) {
				e.printStackTrace();
				// Returning here keeps the array step from running against a json field that this
				// response did not set.
				return;
			}

			try {
				activity.jsonArray = activity.json
						.getJSONArray("LabResults");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				if(activity.jsonArray != null){
				for (int i = 0; i < activity.jsonArray.length(); i++) {
					JSONObject jsonObject = activity.jsonArray
							.getJSONObject(i);
					ValueHolder valueHolder = new ValueHolder();
					valueHolder.first = jsonObject.getString("ServiceName");
					// Each ValueHolder pairs the service name with its value text. A missing
					// ServiceName or ValueText throws JSONException, which skips the remaining
					// entries and the adapter binding.
					valueHolder.second = jsonObject.getString("ValueText");
					// Read and discarded; a missing key yields an empty string and does not stop
					// the loop.
					jsonObject.optString("FieldType");
					jsonObject.optString("LimitType");
					jsonObject.optString("Minvalue");
					jsonObject.optString("MaxValue");
					jsonObject.optString("MinPanicValue");
					jsonObject.optString("MaxPanicValue");
					activity.items.add(valueHolder);
				}
				ListView list = (ListView) activity.findViewById(R.id.lv_investigationresults);
				activity.getResources();
				// items must be an ArrayList at run time for this cast. It is not cleared, so
				// repeated runs list earlier results again.
				BaseAdapter adapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.items);
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
