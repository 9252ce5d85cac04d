/*
 * Loads provisional diagnoses from the URL in params[0] with the activity's Authorization header,
 * keeping the status in responseCode and the body in response. onPostExecute first handles 401,
 * 403 or 500 by setting pendingRequest to "d" and starting a ProvDiagnosisTokenTask against the
 * refresh endpoint. It then parses any body independently of that check. An empty "ProvDiagnosis"
 * array shows the not-entered dialog. Otherwise each entry becomes a VitalsRecord added to
 * activity.items, and the list view gets a PrescriptionNotesAdapter over those items.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisionalDiagnosisTask2 extends AsyncTask {

	final Doctors_NameSearch_IP_ProvisionalDiagnosisActivity activity;
	/**
	 * Stays 0 when the request fails before a status is read, which matches none of the refresh
	 * cases.
	 */
	int responseCode = 0;
	String response;

	public ProvisionalDiagnosisTask2(final Doctors_NameSearch_IP_ProvisionalDiagnosisActivity a) {

		activity = a;

	}

	protected Object doInBackground(final Object[] params) {

		final String[] url = {(String) params[0]};

		try {
			// Connect to the web service
			final URL finalUrl = new URL(url[0]);
			final HttpURLConnection urlConnection = (HttpURLConnection) finalUrl.openConnection();

			urlConnection.setRequestProperty("Authorization" , activity.activityHelper.getAuthorization());
			// getResponseCode opens the connection itself; with no method set, HttpURLConnection
			// sends a GET.
			responseCode = urlConnection.getResponseCode();
			final String responseString = String.valueOf(responseCode);
			Log.d("ResponseCode",responseString);
			final String responseString1 = String.valueOf(HttpURLConnection.HTTP_OK);
			Log.d("ResponseCode",responseString1);
			final String responseString2 = "HttpOk";
			Log.d("ResponseCode",responseString2);

			// Throws IOException for statuses of 400 and above, so response stays null and only
			// the token-refresh branch acts.
			InputStream is = urlConnection.getInputStream();
			response = Doctors_NameSearch_IP_ProvisionalDiagnosisActivity.readResponse(activity, is);

			Log.v("CatalogClient", response);


		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(final Object result) {
		super.onPostExecute((String) result);


		if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
		{
			activity.pendingRequest = "d";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.activityHelper.getBaseUrl() + "refresh";
			new ProvDiagnosisTokenTask(activity).execute(url);
		}
		else if(responseCode == HttpURLConnection.HTTP_FORBIDDEN)
		{
			activity.pendingRequest = "d";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.activityHelper.getBaseUrl() + "refresh";
			new ProvDiagnosisTokenTask(activity).execute(url);
		}
		else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
		{
			activity.pendingRequest = "d";
			//Get the refreshtoken
			String[] url = new String[1];
			url[0] = activity.activityHelper.getBaseUrl() + "refresh";
			new ProvDiagnosisTokenTask(activity).execute(url);
		}

		// With no body, neither the dialog nor the list is touched.
		if (response != null)
		{
			Log.d("Result", response);
			try {
				activity.jsonObject = new JSONObject(response);
			} 
			catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				activity.jsonArray = activity.jsonObject.getJSONArray("ProvDiagnosis");
			} 
			catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			try {
				// An empty JSONArray prints as "[]", so for example {"ProvDiagnosis":[]} leads to
				// the not-entered dialog.
				if(String.valueOf(activity.jsonArray).equals("[]")){
					Log.d("Test","0");
					Doctors_NameSearch_IP_ProvisionalDiagnosisActivity.showNotEnteredDialog(activity);
				}
				else
				{
					// Each entry needs the three keys read below; a missing key throws
					// JSONException to the catch below, leaving earlier entries in items and no
					// adapter set.
					for(int i = 0; i < activity.jsonArray.length(); i++){

						JSONObject jObjectParameter=activity.jsonArray.getJSONObject(i);      
						final VitalsRecord pd = new VitalsRecord();
						pd.label = jObjectParameter.getString("ProvisionalDiagnosis");
						pd.value = jObjectParameter.getString("CreatedBy");
						pd.note = jObjectParameter.getString("CreatedDate");
						activity.items.add( pd );
					}
					ListView pdLv = (ListView)activity.findViewById(R.id.lv_provisionaldiagnosis);
					Resources res =activity.getResources();  
					// The adapter is built over activity.items cast to ArrayList, and the list
					// view is pointed at it before notifyDataSetChanged.
					final BaseAdapter pdAdapter = new PrescriptionNotesAdapter(activity,(ArrayList) activity.items,res);
					pdLv.setAdapter(pdAdapter);
					pdAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
