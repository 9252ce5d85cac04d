/*
 * Fetches the specialty list for the referral request screen. doInBackground GETs the URL passed
 * in, with the helper's Authorization header, and keeps the body only when the status is 200.
 * onPostExecute parses the "SpecMasters" array. For each entry, it appends SpecName to
 * activity.specialityList and a ValueHolder2 carrying SpecId to activity.itemList.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralSpecialtyTask2 extends AsyncTask<String, Void, String> {
	
	String response;

	final Doctors_Uhid_IP_ReferralRequestActivity activity;

	@Override
	protected String doInBackground(String[] params) {

		try {
			URL url = new URL(params[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());
			// Reading the status sends the request; any status but 200 leaves response null, so
			// onPostExecute adds nothing.
			int responceCode = urlConnection.getResponseCode();
			
			if(responceCode == HttpURLConnection.HTTP_OK) {				
				response = Doctors_Uhid_IP_ReferralRequestActivity.readStream(activity, urlConnection.getInputStream());
				
				
				Log.v("CatalogClient", response);
		}


		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		
		if (response != null)
		{
			Log.d("Result",response);

			JSONObject json = null;
			try
			{
				json = new JSONObject(response);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				return;
			}
			JSONArray array = null;
			try
			{
				// A missing "SpecMasters" key is logged and leaves array null, so the loop is
				// skipped.
				array = json.getJSONArray("SpecMasters");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			if (array != null)
			{
				try
				{
					// A JSONException partway through stops the loop; entries added before it stay
					// in the lists.
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject obj = array.getJSONObject(i);
						
						activity.specialityList.add(obj.getString("SpecName"));						
						
						ValueHolder2 vh = new ValueHolder2();
						// The id goes into the ValueHolder2 that is added to itemList, while the
						// name was added to specialityList above.
						vh.value = obj.getString("SpecId");
						String catName = obj.getString("SpecName");
						activity.itemList.add(vh);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	

	public ReferralSpecialtyTask2(Doctors_Uhid_IP_ReferralRequestActivity activity) {
		this.activity = activity;
}

}
