/*
 * Loads operation notes with a GET that carries the helper's Authorization header. On the UI
 * thread it turns each element of the "OperationNote" array into a ServiceDetailRow and shows the
 * rows in the lv_operationnotes list, with the static notes view as footer. The parsed object, the
 * array, the row list and the last creator and date are stored on the owning activity rather than
 * locally. An empty array opens the activity's empty-note dialog instead.
 */
package com.zenrira;

import android.content.res.Resources;
import android.graphics.Color;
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

public class OperationNotesLoadTask extends AsyncTask
{
	String response;
	final Doctors_Uhid_IP_OperationNotesActivity activity;

	public OperationNotesLoadTask(Doctors_Uhid_IP_OperationNotesActivity activity2)
	{

		this.activity = activity2;
	}

	@Override
	protected Object doInBackground(Object[] arg0)
	{
		try
		{
			URL url = new URL((String) arg0[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Authorization",
					activity.helper.getAuthorization());
			int responseCode = conn.getResponseCode();
			Log.d("ResponseCode", String.valueOf(responseCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");

			// The status is logged but not checked. For error statuses getInputStream throws
			// IOException, which is caught and leaves response null.
			response = Doctors_Uhid_IP_OperationNotesActivity.readStream(activity, conn.getInputStream());
			Log.v("CatalogClient", response);

		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Object result)
	{
		super.onPostExecute((String) result);
		if (response != null)
		{
			Log.d("Result", response);
			try
			{
				activity.jsonObject = new JSONObject(response);
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
			// Parse failures above and here are only logged; execution continues with whatever
			// jsonObject and jsonArray the activity already holds.
			try
			{
				activity.jsonArray = activity.jsonObject
						.getJSONArray("OperationNote");
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			try
			{
				if (String.valueOf(activity.jsonArray).equals("[]"))
				{
					Log.d("Test", "0");
					Doctors_Uhid_IP_OperationNotesActivity.showEmptyNoteDialog(activity);
				} else
				{

					for (int i = 0; i < activity.jsonArray.length(); i++)
					{
						JSONObject jsonobject = activity.jsonArray
								.getJSONObject(i);
						ServiceDetailRow sp = new ServiceDetailRow();

						sp.fieldName = jsonobject.getString("FieldName");
						sp.fieldValue = jsonobject.getString("FieldValue");
						// DescriptiveValue must be present: getString throws when a key is
						// missing, which ends the loop and skips building the list.
						String extraF = jsonobject.getString("DescriptiveValue");
						sp.createdBy = jsonobject.getString("CreatedBy");
						activity.lastCreatedBy = jsonobject.getString("CreatedBy");
						sp.createdDate = jsonobject.getString("CreatedDate");
						activity.lastCreatedDate = jsonobject.getString("CreatedDate");
						// Rows are appended and never cleared, so the list keeps rows from every
						// run on this activity.
						activity.items.add(sp);
					}
					ListView lv = (ListView) activity.findViewById(R.id.lv_operationnotes);
					Resources res = activity.getResources();
					BaseAdapter spAdapter = new HistoryAdapter(activity,
							(ArrayList<ServiceDetailRow>) activity.items, res);
					lv.setAdapter(spAdapter);
					spAdapter.notifyDataSetChanged();
					Doctors_Uhid_IP_OperationNotesActivity.notesView.setTextColor(Color.parseColor("#000000"));
					lv.addFooterView(Doctors_Uhid_IP_OperationNotesActivity.notesView);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
