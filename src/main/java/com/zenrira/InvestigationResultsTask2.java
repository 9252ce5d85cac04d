/*
 * Downloads lab results from the URL given as the first argument on a background thread. On the UI
 * thread, it parses the body into the activity's json and jsonArray fields and shows each result
 * as a row in the investigation results list. doInBackground keeps the body in the response field
 * and returns null, so onPostExecute reads that field rather than its argument. Network and parse
 * failures are only logged.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestigationResultsTask2 extends AsyncTask<String, Void, String>
{

	final Others_Uhid_InvestigationResultsActivity activity;

	public InvestigationResultsTask2(Others_Uhid_InvestigationResultsActivity activity)
	{
		this.activity = activity;
	}

	String response;

	@Override
	protected String doInBackground(String... urls)
	{

		try
		{
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

			Log.d("ResponseCode", String.valueOf(urlConnection.getResponseCode()));

			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));

			Log.d("ResponseCode", "HttpOk");

			// For an error status this throws IOException, which is caught below and leaves
			// response null, so onPostExecute changes nothing.
			InputStream in = urlConnection.getInputStream();

			response = Others_Uhid_InvestigationResultsActivity.convertStreamToString(activity, in);

			Log.v("CatalogClient", response);


		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String s)
	{

		super.onPostExecute(s);
		if (response != null)

		{
			Log.d("Result", response);
			try
			{
				activity.json = new JSONObject(response);
			} catch (JSONException e)
			{
				e.printStackTrace();
				return;
			}
			try
			{
				// If LabResults is missing, jsonArray keeps its earlier value; when that is null
				// the list is not updated.
				activity.jsonArray = activity.json.getJSONArray("LabResults");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			try
			{
				if (activity.jsonArray != null)
				{
					for (int i = 0; i < activity.jsonArray.length(); i++)
					{
						JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
						ValueHolder entry = new ValueHolder();
						// getString throws when either key is missing, ending the loop through the
						// outer catch. Rows added before that stay in MyArray, but the list
						// adapter is not set.
						entry.first = jsonObject.getString("ServiceName");
						entry.second = jsonObject.getString("ValueText");
						// These lookups are not stored; a missing key yields an empty string and
						// does not stop the loop.
						jsonObject.optString("FieldType");
						jsonObject.optString("LimitType");
						jsonObject.optString("Minvalue");
						jsonObject.optString("MaxValue");
						jsonObject.optString("MinPanicValue");
						jsonObject.optString("MaxPanicValue");
						// MyArray is only appended to here, so rows from earlier runs stay in the
						// list.
						activity.MyArray.add(entry);
					}
					ListView listView = activity.findViewById(R.id.lv_investigationresults);
					Resources res = activity.getResources();
					// The cast requires MyArray to be an ArrayList.
					LabResultsAdapter labResultsAdapter = new LabResultsAdapter(activity, (ArrayList<ValueHolder>) activity.MyArray);
					listView.setAdapter(labResultsAdapter);
					labResultsAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
