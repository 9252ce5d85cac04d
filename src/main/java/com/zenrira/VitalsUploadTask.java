/*
 * Posts one vital record as JSON to the URL passed to execute and reports success with a toast.
 * doInBackground reads the IDs, time and pain score from the activity and writes the body. It then
 * reads the reply into a string and parses it. onPostExecute shows "Successfully Saved" only when
 * that parse produced an object.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VitalsUploadTask extends AsyncTask<String, Object, JSONObject>
{
	final Others_VitalsActivity activity;

	@Override
	protected JSONObject doInBackground(String[] params)
	{
		// Declared outside the try so the finally block can disconnect on every path, including
		// thrown exceptions.
		HttpURLConnection conn = null;
		JSONObject json = null;

		try
		{
			URL url = new URL(params[0]);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("Accept", "application/json; charset=UTF-8");
			conn.setRequestMethod("POST");
			conn.connect();

			JSONObject jsonParam = new JSONObject();
			// regId, encIdText and userId must be decimal integer strings. parseInt throws
			// NumberFormatException otherwise, and that exception is not among those caught below.
			jsonParam.put("pRegId", Integer.parseInt(activity.regId));
			jsonParam.put("pEncId",Integer.parseInt(activity.encIdText));
			jsonParam.put("pVTime", activity.vitalsDateTime);
			// A fixed vital id of 26 and a second value of "0" are sent; only pVitalVal1 carries
			// the activity's pain score.
			jsonParam.put("PVitalid", Short.parseShort("26"));
			jsonParam.put("pVitalVal1", activity.painScoreText);
			jsonParam.put("pVitalVal2", String.valueOf(0));
			jsonParam.put("pBillable", Boolean.valueOf("false"));
			jsonParam.put("pActive", Boolean.valueOf("false"));
			jsonParam.put("pEncBy",Integer.parseInt(activity.userId));
			jsonParam.put("PEncdDate", activity.vitalsDateTime);
			jsonParam.put("pAbnormal", Boolean.valueOf("false"));
			jsonParam.put("pTempFldId", 0);

			//Send the data
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(jsonParam.toString());
			wr.flush();

			Log.d("JSONBody", jsonParam.toString());

			// The status is only logged. For 4xx or 5xx, getInputStream throws inside the inner
			// try, so responseText becomes " ".
			int HttpResult = conn.getResponseCode();

			StringBuilder sb = new StringBuilder();
			Log.d("Response Code", String.valueOf(HttpResult));
			String responseText;
			try
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
				String line;
				while((line = br.readLine()) != null)
				{
					sb.append(line);
				}
				br.close();
				if(sb.length() != 0)
					responseText = sb.toString();
				else
				{
					// An empty body is replaced by a space, which JSONObject rejects like any
					// non-object text. json is left null and no toast appears.
					responseText = " ";
				}
			}catch(Exception r){
				Log.e("_TAG", "Buffer Error: " + r.getMessage());
				responseText = " ";
			}

			try{
				// json becomes non-null only when the body is a JSON object; an array or plain
				// text leaves it null.
				json = new JSONObject(responseText);
				Log.d("Test", String.valueOf(sb));
			}catch(JSONException r){
				Log.e("_TAG", "Parsing Error: " + r.getMessage());
			}

		}
		catch (MalformedURLException e){
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		finally {
			// conn is null only if building the URL or opening the connection threw.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return json;
	}

	/**
	 * This is the last of the ten vitals requests that VitalsSaveClickListener3 starts, and
	 * AsyncTask runs them one after another: "Successfully Saved" shows once its reply was read.
	 */
	@Override
	protected void onPostExecute(JSONObject result)
	{
		// Only the presence of a parsed object is checked; its contents, including any error
		// fields, are not examined.
		if (result != null)
			Toast.makeText(activity, "Successfully Saved", Toast.LENGTH_LONG).show();
	}

	/**
	 * The second argument is accepted but not kept.
	 */
	VitalsUploadTask(Others_VitalsActivity activity, OthersVitalsBmiFocusListener args)
	{
		super();
		this.activity = activity;
	}
}
