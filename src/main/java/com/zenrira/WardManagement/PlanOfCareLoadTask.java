/*
 * Loads an encounter's plan of care on a background thread. On the main thread it shows the empty
 * dialog, or it appends each row as NoteFields to planList and binds lv_planofcare through
 * NotesAdapter4. A 401, 403 or 500 hands off to PlanOfCareTokenTask, which saves a new token and
 * starts a fresh load. The static refreshPending flag, shared by every instance, keeps that second
 * load from refreshing again.
 */
package com.zenrira.WardManagement;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenrira.NoteFields;
import com.zenrira.NotesAdapter4;
import com.zenrira.R;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the plan of care for an encounter into lv_planofcare. A 401, 403 or 500 marks pendingRequest
 * and starts a refresh that repeats this request.
 */
public class PlanOfCareLoadTask extends AsyncTask {
	final Ward_PlanOfcareActivity activity;
	String response;
	/**
	 * Left at 0 if the connection or getResponseCode throws, and 0 is not one of the codes that
	 * trigger a refresh.
	 */
	int responseCode = 0;
	// Set when a load starts a refresh; the next load to finish clears it without refreshing again.
	private static boolean refreshPending = false;

	public PlanOfCareLoadTask(
			Ward_PlanOfcareActivity activity) {
		this.activity = activity;
	}

	protected void onPostExecute(Object obj) {
		super.onPostExecute((String) obj);
		// For these codes getInputStream throws in doInBackground, so response is normally null
		// and only the refresh runs. A load that follows a refresh starts no second one.
		boolean afterRefresh = refreshPending;
		refreshPending = false;
		if ((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) && !afterRefresh) {
			refreshPending = true;
			activity.pendingRequest = "d";
			AsyncTask asyncTask = new PlanOfCareTokenTask(
					activity);
			String[] strArr = new String[1];
			StringBuilder stringBuilder = ViewUtils.newBuilder("");
			strArr[0] = ViewUtils.buildUrl(activity.sessionHelper, stringBuilder,
					"refresh");
			asyncTask.execute(strArr);
		}
		if (response != null) {
			Log.d("Result", response);
			try {
				// Unlike OperationNotesLoadTask, a failed parse or a missing "PlanofCare" key
				// returns at once. No dialog is shown and the list is left as it was.
				activity.jsonObject = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.jsonArray = activity.jsonObject
						.getJSONArray("PlanofCare");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// getJSONArray throws rather than returning null, so only an empty array, printed
				// as "[]", leads to the dialog.
				if (String.valueOf(activity.jsonArray).equals("[]")) {
					Log.d("Test", "0");
					Ward_PlanOfcareActivity.showEmptyDialog(activity);
				} else {

					for (int i = 0; i < activity.jsonArray.length(); i++) {
						JSONObject json_data = activity.jsonArray
								.getJSONObject(i);
						NoteFields note = new NoteFields();
						note.label = json_data.getString("FieldName");
						note.value = json_data.getString("FieldValue");
						// The descriptive value is discarded, but getString throws when the key is
						// missing. That ends the loop with earlier rows already in planList and
						// the list unbound.
						json_data.getString("DescriptiveValue");

						note.createdBy = json_data.getString("CreatedBy");
						note.createdDate = json_data.getString("CreatedDate");

						// activity.createdBy and createdDate are overwritten for each row, so
						// after the loop they hold the last row's values.
						activity.createdBy = json_data.getString("CreatedBy");
						activity.createdDate = json_data
								.getString("CreatedDate");

						// planList is never cleared here, so a repeated load appends after the
						// earlier rows.
						activity.planList.add(note);

					}

					ListView lv = (ListView) activity
							.findViewById(R.id.lv_planofcare);
					Resources res = activity.getResources();
					BaseAdapter adapter = new NotesAdapter4(activity,
							(ArrayList) activity.planList, res);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					activity.createdByView.setTextColor(Color
							.parseColor("#000000"));
					lv.addFooterView(activity.createdByView);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected Object doInBackground(Object[] objArr) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(((String[]) objArr)[0]).openConnection();

			conn.setRequestProperty("Authorization",
					this.activity.sessionHelper.getAuthorization());

			responseCode = conn.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode", String.valueOf(200));
			Log.d("ResponseCode", "HttpOk");
			this.response = Ward_PlanOfcareActivity.readStream(activity, conn.getInputStream());
			Log.v("CatalogClient", this.response);
			return null;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e2) {
			e2.printStackTrace();
			return null;
		}
	}
}
