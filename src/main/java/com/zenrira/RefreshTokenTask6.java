/*
 * Renews the session token with an authorised POST to "refresh" under the helper's base URL and
 * saves the new token as a bearer value. If the activity's pending request is "d", it then
 * restarts the service orders lookup. The body reaches onPostExecute through the response field;
 * the task result is always null.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshTokenTask6 extends AsyncTask
{
	final Doctors_NameSearch_IP_ServiceOrdersActivity activity;
	RefreshTokenTask6(Doctors_NameSearch_IP_ServiceOrdersActivity activity)
	{
		this.activity = activity;
	}
	String response;
	String token = "";
	@Override
	protected Object doInBackground(Object... arg0)
	{
		try
		{
			URL url = new URL(activity.activityHelper.getBaseUrl() + "refresh");
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setDoOutput(true);
			c.setUseCaches(false);
			c.setConnectTimeout(10000/* milliseconds */);
			c.setReadTimeout(10000 /* milliseconds */);
			c.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			c.setRequestProperty("Accept","application/json; charset=UTF-8");
			c.setRequestMethod("POST");
			c.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());
			c.connect();
			c.getResponseCode();
			InputStream is = c.getInputStream();
			// Error statuses make getInputStream throw, which leaves response null.
			response = Doctors_NameSearch_IP_ServiceOrdersActivity.readResponse(activity, is);

		}
		catch (MalformedURLException e)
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
	protected void onPostExecute(Object resultt)
	{
		String result = (String) resultt;
		super.onPostExecute(result);

		try
		{
			// A null response becomes an empty string, so the JSONException path handles it
			// instead of a NullPointerException, and nothing is saved.
			JSONObject jObj = new JSONObject(response == null ? "" : response);
			JSONObject filters = jObj.getJSONObject("authorisation");
			token = filters.getString("token");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}
		ActivityHelper session = activity.activityHelper;
		// The token goes to ViewUtils.appendAndSave with a builder started with "Bearer ", the
		// session helper and the key "spToken". The login flag is set only after that.
		ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, session, "spToken");
		activity.activityHelper.putBoolean("spSudahLogin", true);

		// Only the pending request "d" is retried here; it fetches service orders again, with the
		// activity's encId URL-encoded into the query.
		if(activity.pendingRequest.equals("d"))
		{

			try
			{
				Log.d("DoctorID", activity.doctorId);
				ServiceOrdersFetchTask2 serviceOrderTask =new ServiceOrdersFetchTask2(activity);
				String urlServiceOrdersSearch = activity.baseUrl+"ServiceOrders?"+"EncId="+ URLEncoder.encode(activity.encId, "UTF-8") ;
				serviceOrderTask.execute(new String[]{urlServiceOrdersSearch});

			}
			catch (UnsupportedEncodingException e1)
			{
				Log.d("Test", "2");
				e1.printStackTrace();
			}
		}

	}
}
