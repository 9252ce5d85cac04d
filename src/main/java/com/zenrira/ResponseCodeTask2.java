/*
 * Sends a POST with no body, in the background, to the first URL passed to execute, and turns the
 * reply into an Integer. Back on the UI thread, it shows a success toast on the discharge summary
 * details screen when that Integer is not null. Nothing is written to the request body, so every
 * value must be carried in the URL.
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
 * Sends a POST and returns the response body as an int. The listener argument is ignored.
 */
class ResponseCodeTask2 extends AsyncTask<String, Integer, Integer>
{
	final Others_DischargeSummaryDetailsActivity activity;
	ResponseCodeTask2(Others_DischargeSummaryDetailsActivity others_DischargeSummaryDetailsActivity,
			ConfirmDialogClickListener listener)
	{
		activity = others_DischargeSummaryDetailsActivity;
	}

	@Override protected Integer doInBackground(String... urls)
	{

		HttpURLConnection urlConnection = null;
		// Starting at a single space means an empty body or any failure leaves a value that
		// parseInt rejects, giving null.
		String responseString = " ";

		try
		{
			URL url = new URL(urls[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");
			urlConnection.connect();
			// The status is only logged; a 4xx or 5xx status makes getInputStream throw below, the
			// inner handler catches it, and the result becomes null.
			int code = urlConnection.getResponseCode();
			Log.d("Response Code", String.valueOf(code));
			StringBuilder builder;
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
				String line;
				builder = new StringBuilder();
				// Lines are joined without separators, so a body of "1" followed by a newline
				// parses as 1, while "OK" gives null.
				while ((line = reader.readLine()) != null)
				{
					builder.append(line);
				}
				reader.close();
				if (!(builder.length() == 0))
				{
					responseString = builder.toString();
				}
			}
			catch (Exception e)
			{
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
			}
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
			if (urlConnection != null)
			{
				// Runs on every path, including after a read error, so the connection is always
				// released.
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
