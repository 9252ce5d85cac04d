/*
 * Fetches the chief complaints for the OP chief-complaints screen with a GET that carries the
 * stored Authorization header, then fills the activity's list and its notes ListView.
 * doInBackground keeps the body and status code in fields instead of returning them, and
 * onPostExecute reads those fields on the UI thread. A status of 401, 403 or 500 starts a token
 * refresh task aimed at the base URL plus "refresh". An empty complaint array opens the activity's
 * notes dialog instead of filling the list.
 */
package com.zenrira;

import android.content.res.Resources;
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

public class ChiefComplaintsLoadTask2 extends AsyncTask<String, Void, String> {
	final OPMgmt_ChiefComplaintsActivity activity;
	String response;
	
	/**
	 * Stays 0 if the connection fails before a status is read, and 0 matches none of the refresh
	 * codes.
	 */
	int responseCode=0;


	public ChiefComplaintsLoadTask2(OPMgmt_ChiefComplaintsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String[] urls) {
		try {
			URL url = new URL(urls[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Authorization", this.activity.helper.getAuthorization());
			// getResponseCode sends the request. For error statuses getInputStream below throws
			// IOException, which leaves response null.
			responseCode = connection.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode","HttpOk");
			// The body is read by the activity's readResponse helper and kept in a field. The
			// method always returns null, so onPostExecute ignores its parameter.
			this.response = OPMgmt_ChiefComplaintsActivity.readResponse(this.activity, connection.getInputStream());
			Log.v("CatalogClient", response);
		}
		catch(MalformedURLException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String response) {
		super.onPostExecute(response);
		// The refresh branch does not return, so the parsing below still runs; it only acts when a
		// body was read.
		if (responseCode== HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode== HttpURLConnection.HTTP_INTERNAL_ERROR) {
			// Token rejected: refresh it and mark the activity for a reload
			this.activity.pendingRequest = "d";
			RefreshTokenThenComplaintsTask tokenTask=new RefreshTokenThenComplaintsTask(this.activity);
			String strings[]=new String[1];
			strings[0]=this.activity.helper.getBaseUrl() + "refresh";
			tokenTask.execute(strings);
		}
		// Each parse step below returns early on a JSONException, and the list and ListView are
		// then left as they were.
		if(this.response != null) {
			Log.d("Result",this.response);
			try {
				this.activity.jsonObject = new JSONObject(this.response);
			}
			catch(JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// The lookup key is exactly "CheifComplaint"; a body without that key throws here
				// and ends the load.
				this.activity.jsonArray = this.activity.jsonObject.getJSONArray("CheifComplaint");
			}
			catch(JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				// An empty array is detected by its string form "[]". A failed lookup has already
				// ended the load.
				if(String.valueOf(this.activity.jsonArray).equals("[]")) {
					Log.d("Test", "0");
					OPMgmt_ChiefComplaintsActivity.showNotesDialog(this.activity);
				}
				else {
					int index = 0;
					// Walks the array by index. Each element must hold the strings ChiefComplaint,
					// CreatedBy and CreatedDate, and a missing one throws, which stops the loop
					// with the earlier entries already added to list.
					while(true) {
						if(index >= this.activity.jsonArray.length()) {
							break;
						}
						JSONObject complaint = this.activity.jsonArray.getJSONObject(index);
						StringTriple triple = new StringTriple();
						triple.first = complaint.getString("ChiefComplaint");
						triple.second = complaint.getString("CreatedBy");
						triple.third = complaint.getString("CreatedDate");
						// Triples are appended to the existing list, so running the task again
						// without clearing list adds the same complaints a second time.
						this.activity.list.add(triple);
						++index;
					}

					ListView listView = (ListView) this.activity.findViewById(R.id.lv_chiefcomplaintnotes);
					Resources resources = this.activity.getResources();
					BaseAdapter baseAdapter;
					// A new adapter is built over the activity's list on every successful load,
					// and it replaces any adapter the ListView had before.
					baseAdapter=new NotesListAdapter(this.activity, (ArrayList) this.activity.list, resources);
					listView.setAdapter(baseAdapter);
					listView.setDivider(null);
					baseAdapter.notifyDataSetChanged();
				}
			}
			catch(JSONException e) {
				// Reached when an element lacks a key; no adapter is set in that case.
				e.printStackTrace();
			}
		}
	}
}
