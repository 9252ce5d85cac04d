/*
 * Sends a POST with no body, in the background, to the first URL handed to execute, and converts
 * the reply into an Integer. onPostExecute then runs on the UI thread and shows a success toast on
 * the OP discharge summary details screen only when that Integer is not null. No request body is
 * written, so all data must travel in the URL.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Sends a POST and returns the body as an int. The listener argument is ignored.
 */
class ResponseCodeTask22 extends AsyncTask<String, Integer, Integer>
{
	final Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity;
	ResponseCodeTask22(Doctors_Uhid_OP_DischargeSummaryDetailsActivity doctors_Uhid_OP_DischargeSummaryDetailsActivity,
			DischargeConfirmClickListener listener)
	{
		activity = doctors_Uhid_OP_DischargeSummaryDetailsActivity;
	}

	@Override protected Integer doInBackground(String... urls)
	{

		HttpURLConnection urlConnection = null;
		// The single-space start value fails parseInt, so an empty body, a connection error or a
		// read error all end as null.
		String responseString = " ";

		try
		{
			URL url = new URL(urls[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");


			urlConnection.connect();
			// The code is logged but not checked; an error status makes getInputStream throw, the
			// inner catch logs it, and responseString keeps its start value.
			int code = urlConnection.getResponseCode();
			Log.d("Response Code", String.valueOf(code));
			StringBuilder builder;
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
				String line;
				builder = new StringBuilder();
				// readLine drops line breaks and the pieces are joined directly, so "4" plus a
				// newline becomes "4" and parses to 4, while any non-numeric text gives null.
				while((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				if (!(builder.length()==0)){
					responseString = builder.toString();
				}
			}
			catch(Exception e){Log.e("_TAG", "Buffer Error: " + e.getMessage());}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(urlConnection!=null)
			{
				// The finally block releases the connection whether the request succeeded or
				// failed.
				urlConnection.disconnect();
			}
		}
		try {
			return Integer.parseInt(responseString);
		} catch (NumberFormatException e) {
			Log.e("_TAG", "Non-numeric response: " + e.getMessage());
			return null;
		}
	}

	@Override protected void onPostExecute(Integer result)
	{
		Log.d("Response", String.valueOf(result));
		// A failed request or an unreadable reply gives null, and no success is shown.
		if (result != null)
			Toast.makeText(activity, "Successfully Finalized", Toast.LENGTH_LONG).show();

	}
}
