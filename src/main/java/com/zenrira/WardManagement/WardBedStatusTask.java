/*
 * Loads ward-wise bed status for the patient listing screen and turns it into the floor list and
 * header totals. The background step sends a GET with the stored Authorization header and records
 * the status before reading the body, so an error status still reaches the UI step even though the
 * body read throws. The UI step starts TokenRefreshTask2 on 401, 403 or 500. Otherwise it parses
 * BedStatusWardWise, replaces the local ward table with one row per ward, collects distinct floor
 * names into listItems, fills the totals from the table and binds a new WardFloorAdapter to the
 * list.
 */
package com.zenrira.WardManagement;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.R;
import com.zenrira.database.HospitalDatabaseHelper;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WardBedStatusTask extends AsyncTask {
	int responseCode=0;
	String response;
	final WardPatientListingActivity activity;

	public WardBedStatusTask(WardPatientListingActivity listingActivity) {
		activity = listingActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] paramArray = (String[]) params;

		try {

			URL url = new URL(paramArray[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Authorization", activity.contextHelper.getAuthorization());

			responseCode=connection.getResponseCode();
			Log.d("ResponseCode",String.valueOf(responseCode));
			Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode",String.valueOf("HttpOk"));
			// Read for any status; a status of 400 or above makes getInputStream throw, so only a
			// readable body sets response.
			response = WardPatientListingActivity.readResponse(activity,connection.getInputStream());
			Log.v("CatalogClient", response);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		if (responseCode== HttpURLConnection.HTTP_UNAUTHORIZED
				|| responseCode== HttpURLConnection.HTTP_FORBIDDEN
				|| responseCode== HttpURLConnection.HTTP_INTERNAL_ERROR) {

			// Token rejected: refresh it; pendingRequest tells which request to run again
			activity.pendingRequest ="d";
			AsyncTask refreshTask = new TokenRefreshTask2(activity);
			refreshTask.execute(new String[]{ViewUtils.buildUrl(activity.contextHelper, ViewUtils.newBuilder(""), "refresh")});
		}
		if (response != null)
		{
			Log.d("Result", response);

			try {
				// Stored on the activity rather than locally; a parse failure returns here and
				// leaves the previous floors and totals in place.
				activity.responseJson=new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			try {
				activity.wardArray = activity.responseJson.getJSONArray("BedStatusWardWise");
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply without BedStatusWardWise returns here, before listItems is cleared.
				return;
			}
			// Cleared once the reply has parsed, so floors from an earlier load do not remain.
			activity.listItems.clear();
			activity.wardCount=activity.wardArray.length();
			Log.d("MyDatasize", String.valueOf(activity.wardCount));

			try{

				if(activity.wardArray!=null)
				{
					HospitalDatabaseHelper mydatabase = new HospitalDatabaseHelper(activity);
					SQLiteDatabase dbs = mydatabase.getWritableDatabase();
					// Every row is deleted before the inserts, so the table holds only this
					// reply's wards and the sums below cover them alone.
					dbs.execSQL("delete from ward");
					for (int i = 0; i < activity.wardArray.length(); i++) {

						final JSONObject json_data8 = activity.wardArray.getJSONObject(i);

						String floor=json_data8.getString("FloorName");
						String wardName=json_data8.getString("WardName");
						String totalBed=json_data8.getString(
								"TotalBeds");
						String prevDayOcc = json_data8.getString(
								"PrevdayOcc");
						String occupiedBeds=json_data8.getString(
								"OccupiedBeds");
						String admission=json_data8.getString(
								"Admissions");
						String discharge=json_data8.getString("Discharge");

						// Each row opens its own writable connection and closes it after the
						// insert; this is separate from the connection used for the delete.
						SQLiteDatabase db = new HospitalDatabaseHelper(activity).getWritableDatabase();
						if (db != null) {
							ContentValues cvs=new ContentValues();
							cvs.put("floor", floor);
							cvs.put("wardname", wardName);
							cvs.put("prevdayocc", prevDayOcc);
							cvs.put("occbeds",occupiedBeds);
							cvs.put("admission", admission);
							cvs.put("discharge", discharge);
							cvs.put("totalbed", totalBed);
							try {
								// A failed insert is logged and skipped, so that ward is missing
								// from the totals while the loop goes on.
								db.insertOrThrow("ward", null, cvs);
							}
							catch (SQLException sqlex)
							{
								Log.e("Exception","SQLException"+sqlex.getMessage());
								sqlex.printStackTrace();
							}
							db.close();
						} else {
							db.close();
							Boolean.parseBoolean(null);
						}

						// Keeps floors in order of first appearance without duplicates: wards on
						// floors G, 1, G give listItems [G, 1].
						if (!activity.listItems.contains(json_data8.getString("FloorName")))
						activity.listItems.add(json_data8.getString(
								"FloorName"));
					}
					mydatabase.close();

					// Each total is ConfigLoader.sumColumn over one of the column names written
					// above, so the header reflects the rows just inserted.
					activity.occupiedBedsView.setText((String.valueOf(ConfigLoader.sumColumn(activity, "occbeds"))));
					activity.admissionView.setText((String.valueOf(ConfigLoader.sumColumn(activity,"admission"))));
					activity.dischargeView.setText((String.valueOf(ConfigLoader.sumColumn(activity,"discharge"))));
					activity.totalBedsView.setText((String.valueOf(ConfigLoader.sumColumn(activity,"totalbed"))));
					activity.previousOccupancyView.setText((String.valueOf(ConfigLoader.sumColumn(activity,"prevdayocc"))));
				}
				// A JSONException in the loop jumps past this point, so the layouts are not made
				// visible here and no adapter is set, while rows inserted before the bad entry
				// stay in the table.
				activity.numberLayout.setVisibility(View.VISIBLE);
				activity.listLayout.setVisibility(View.VISIBLE);
				activity.recyclerView = (RecyclerView)activity.findViewById(R.id.lv);
				activity.recyclerView.setHasFixedSize(true);
				LinearLayoutManager linearLayoutManager=new LinearLayoutManager(RecyclerView.VERTICAL,false);
				activity.recyclerView.setLayoutManager(linearLayoutManager);
				Resources resources=activity.getResources();
				// A new adapter is built on each successful load and given the shared listItems
				// and the activity's user fields.
				activity.floorAdapter=new WardFloorAdapter(activity,activity,activity.listItems,resources,activity.firstName,activity.doctorId,activity.userId,activity.appUserId,activity.mobile,activity.employeeId);
				activity.recyclerView.setAdapter(activity.floorAdapter);
				activity.floorAdapter.notifyDataSetChanged();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}


}
