/*
 * Requests a one-time code with an authorised POST, then builds a text message containing that
 * code and hands an SMS-sending URL to OtpDialogTask. The body string passes from doInBackground
 * to onPostExecute as the task result, and the code is kept on MainActivity as token. A null
 * result, which comes from any connection or read failure, only dismisses the activity's loading
 * dialog.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

class OtpRequestTask extends AsyncTask
{
	final MainActivity activity;
	OtpRequestTask(MainActivity activity,MainClickListener mainClickListener)
	{
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object... arg0)
	{
		String requestUrl1 = (String) arg0[0];
		// A body with no lines leaves this single space as the result, which is not null and so is
		// treated as a code.
		String data = " ";
		StringBuilder stringBuilder;
		HttpURLConnection httpURLConnection = null;
		try
		{
			URL url = new URL(requestUrl1);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setConnectTimeout(10000 /* milliseconds */);
			httpURLConnection.setReadTimeout(10000 /* milliseconds */);
			httpURLConnection.setRequestProperty("Authorization", activity.urlHelper.getAuthorization());
			httpURLConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			httpURLConnection.setRequestProperty("Accept","application/json; charset=UTF-8");
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.connect();
			int code = httpURLConnection.getResponseCode();
			stringBuilder = new StringBuilder();
			Log.d("Response Code", String.valueOf(code));
			try
			{
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
				String line = null;
				while ((line = bufferedReader.readLine()) != null)
				{
					stringBuilder.append(line);
				}

				bufferedReader.close();
				if (stringBuilder.length() != 0)
					data = stringBuilder.toString();
			}
			catch (Exception e)
			{
				// Read failures, including the IOException that getInputStream throws for error
				// statuses, end up here and yield null.
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
				data = null;
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			data = null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			data = null;
		}
		finally
		{
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result1)
	{
		if (result1 == null)
		{
			activity.loadingDialog.dismiss();
			return;
		}
		String result2 = (String) result1;
		// Quotes are stripped because the code arrives as a JSON string: a body of "4821" in
		// quotes becomes 4821.
		activity.token=String.valueOf(result2).replaceAll("\"","");
		String mobile = activity.mobile;
		String message = ViewUtils.concat(new StringBuilder(), activity.token,
				" is OTP for registering CareDesk apps. OTPs are SECRET. DO NOT disclose it to anyone - Northwind");
		String requestUrl1 = null;
		try
		{
			// The number and the message are both URL-encoded so that spaces and punctuation
			// survive as query parameters.
			requestUrl1 = "http://alvosms.in/api/v1/send?token=YOUR_SMS_TOKEN&numbers="+URLEncoder.encode(String.valueOf(mobile), "UTF-8")+"&route=2&message="+URLEncoder.encode(String.valueOf(message), "UTF-8")+"&sender=NWINDM&template-id=YOUR_TEMPLATE_ID";
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		OtpDialogTask dialogTask = new OtpDialogTask(activity);
		dialogTask.execute(new String[]{requestUrl1});

	}
}
