/*
 * Background fetch of inpatient progress notes. doInBackground sends a GET with the helper's
 * Authorization header, records the status code and reads the body into result. onPostExecute then
 * runs on the UI thread. On a 401, 403 or 500 it marks the request as pending and starts a token
 * refresh. If a body was read, it parses the ProgressNote array into ListItem rows and binds them
 * to the notes list, or shows a notes-unavailable dialog when the array is empty.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressNotesFetchTask3 extends AsyncTask
{
	String result;

	final Doctors_NameSearch_IP_ProgressNotesActivity activity;
	
	int statusCode = 0;
	
	@Override
	protected Object doInBackground(Object[] args)
	{
		String urlString = (String) args[0]; // URL to call
		try
		{
			URL url = new URL(urlString);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
			// getResponseCode sends the request. For an error status, getInputStream throws an
			// IOException, so result stays null and only statusCode records the failure.
			statusCode = urlConnection.getResponseCode();
			
			Log.d("ResponseCode", String.valueOf(statusCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			
			result = Doctors_NameSearch_IP_ProgressNotesActivity.readStream(this.activity, urlConnection.getInputStream());
			Log.v("CatalogClient", result);
			
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The task always returns null, so onPostExecute receives null. Its real output travels
		// through the result and statusCode fields instead.
		return null;
	}
	
	@Override
	protected void onPostExecute(Object args)
	{
		super.onPostExecute((String) args);
		
		// an expired or rejected token is refreshed before retrying
		if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			// "d" tells the refresh task which request to retry once a new token is stored. There
			// is no return after starting the refresh, so parsing of any result still goes ahead.
			activity.pendingRequest = "d";
			AsyncTask<String,Void,String> task = new  ProgressNotesTokenTask(activity);
			task.execute(ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh"));
		}

		if(result!=null)
		{
			Log.d("Result", result);

			try
			{
				activity.jsonObject = new JSONObject(result);
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
				return;
			}

			try {
				activity.jsonArray = activity.jsonObject.getJSONArray("ProgressNote");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// Comparing the array's JSON text with "[]" detects an array with no entries.
				if(String.valueOf(activity.jsonArray).equals("[]"))
				{
					Log.d("Test", "0");
					Doctors_NameSearch_IP_ProgressNotesActivity.showNotesUnavailableDialog(activity);
				}
				else
				{
					// Rows are appended to the activity's resultList, so running the task twice
					// without clearing that list duplicates entries. If any of the three keys is
					// missing, getString throws and the remaining rows and the adapter setup are
					// skipped.
					for(int index=0; index<activity.jsonArray.length(); index++)
					{
						JSONObject entry = activity.jsonArray.getJSONObject(index);

						ListItem itemH = new ListItem();

						itemH.code = entry.getString("ProgressNote");

						itemH.label = entry.getString("CreatedBy");
						itemH.description = entry.getString("CreatedDate");

						activity.resultList.add(itemH);
					}

					NotesListAdapter3 adapter = null;

					ListView testList = (ListView) activity.findViewById(R.id.lv_progressnotes);

					Resources res = activity.getResources();
					adapter = new NotesListAdapter3(activity, (ArrayList)activity.resultList, res );
					testList.setAdapter(adapter);

					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public ProgressNotesFetchTask3(Doctors_NameSearch_IP_ProgressNotesActivity progressActivity)
	{
		activity = progressActivity;
	}
}
