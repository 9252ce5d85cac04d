/*
 * Fetches a patient's chief complaint notes with a GET that carries the activity's Authorization
 * header, then fills the activity's notes list on the UI thread. doInBackground stores the HTTP
 * status and body in fields, and onPostExecute reads them afterwards. On a 401, 403 or 500 status
 * it marks the activity's pending request as "d" and starts TokenRefreshTask3. A parsed body
 * either shows the no-notes dialog when the array is empty, or turns each entry into a
 * StringTriple and binds the list view.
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

public class ChiefComplaintsTask extends AsyncTask<String,String,String>
{
	String response;
	/**
	 * Starts at 0, so the refresh check in onPostExecute does not match when the connection fails
	 * before any status is read.
	 */
	int responseCode=0;
	final Doctors_NameSearch_OP_ChiefComplaintsActivity activity;

	public ChiefComplaintsTask(Doctors_NameSearch_OP_ChiefComplaintsActivity activity)
	{
		this.activity=activity;
	}

	protected String doInBackground(String... urls)
	{
		try
		{
			URL url = new URL(urls[0]);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();

			urlConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
			// HttpURLConnection's getInputStream throws IOException for 4xx and 5xx statuses, so
			// on those codes response stays null and only the refresh branch below acts.
			responseCode=urlConnection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));

			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");
			response = Doctors_NameSearch_OP_ChiefComplaintsActivity.readStream(activity, urlConnection.getInputStream());
			Log.v("CatalogClient", response);

		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The result value is unused; onPostExecute works only from the response and responseCode
		// fields.
		return null;

	}

	protected void onPostExecute(String string1) {
		super.onPostExecute(string1);



		// The refresh is started here, but the parsing below still runs when a body was read.
		if(responseCode==HttpURLConnection.HTTP_UNAUTHORIZED || responseCode==HttpURLConnection.HTTP_FORBIDDEN || responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest="d";

			TokenRefreshTask3 chiefrefreshTask = new TokenRefreshTask3(activity);
			String refreshurl = ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(""), "refresh");
			chiefrefreshTask.execute(refreshurl);
		}
		if(response!=null)
		{
			Log.d("Result",response);
			try
			{
				// Invalid JSON or a missing array key ends the method without a dialog or list
				// update.
				activity.jsonObject = new JSONObject(response);
			}
			catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				activity.jsonArray = activity.jsonObject.getJSONArray("CheifComplaint");
			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}

			try
			{
				// An empty JSONArray prints as "[]", so this text comparison detects the
				// zero-entry case.
				if((String.valueOf(activity.jsonArray).equals("[]")))
				{
					Log.d("Test", "0");
					Doctors_NameSearch_OP_ChiefComplaintsActivity.showNoNotesNoDialog(activity);
				}
				else
				{
					// Entries are appended to activity.items, which is not cleared here. If a key
					// is missing, getString throws, the loop stops, and rows already added stay in
					// the list without an adapter being set.
					for (int i = 0; i < activity.jsonArray.length(); i++)
					{
						JSONObject json_data = activity.jsonArray.getJSONObject(i);
						StringTriple item = new StringTriple();
						item.first=json_data.getString("ChiefComplaint");
						item.second=json_data.getString("CreatedBy");
						item.third=json_data.getString("CreatedDate");
						activity.items.add(item);
					}
					ListView l=(ListView)activity.findViewById(R.id.lv_chiefcomplaintnotes);
					Resources res = activity.getResources();
					// The cast requires activity.items to be an ArrayList.
					NotesListAdapter adapter3 = new NotesListAdapter( activity,(ArrayList<StringTriple>)  activity.items,res );
					l.setAdapter( adapter3 );
					adapter3.notifyDataSetChanged();

				}
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}
}
