/*
 * Posts one vital-sign entry as a JSON body to the URL passed as the first execute argument,
 * filling it from the activity's registration, encounter, user, date-time and blood-pressure
 * fields. doInBackground returns the response body parsed as a JSONObject. The result is null when
 * the body is not valid JSON or when a URL or I/O error occurs, and the connection is closed on
 * every path.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class SaveVitalsTask extends AsyncTask {

	final Others_VitalsActivity activity;

	SaveVitalsTask(Others_VitalsActivity activity, OthersVitalsBmiFocusListener vitalsArgs) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {

		HttpURLConnection urlConnection = null;
		URL url = null;
		BufferedReader reader = null;

		try {

			// arg0[0] must be a String holding the full endpoint URL.
			url = new URL((String) arg0[0]);

			urlConnection = (HttpURLConnection) url.openConnection();
			// Output, timeouts, headers and method have to be set before connect() opens the
			// connection.
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);

			// Acceptable response format --> json
			urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
			urlConnection.setRequestMethod("POST");
			urlConnection.connect();

			JSONObject jsonObject = new JSONObject();

			// regId, encIdText and userId are parsed from strings; text that is not an integer
			// throws NumberFormatException, which escapes the catch clauses.
			jsonObject.put("pRegId", Integer.parseInt(activity.regId));
			jsonObject.put("pEncId", Integer.parseInt(activity.encIdText));
			// The same vitalsDateTime value goes into both pVTime and PEncdDate. JSON keys are
			// case-sensitive, so "PVitalid" and "PEncdDate" must keep their exact casing.
			jsonObject.put("pVTime", activity.vitalsDateTime);
			// Parsed to a short so that the ID is written as a JSON number.
			short vitalId = Short.parseShort("7");
			jsonObject.put("PVitalid", vitalId);
			// pVitalVal2 is sent as the string "0", not a number, and each
			// Boolean.valueOf("false") puts a false flag.
			jsonObject.put("pVitalVal1", activity.bpDiastolicValue);
			jsonObject.put("pVitalVal2", String.valueOf(0));
			jsonObject.put("pBillable", Boolean.valueOf("false"));
			jsonObject.put("pActive", Boolean.valueOf("false"));
			jsonObject.put("pEncBy", Integer.parseInt(activity.userId));
			jsonObject.put("PEncdDate", activity.vitalsDateTime);
			jsonObject.put("pAbnormal", Boolean.valueOf("false"));
			jsonObject.put("pTempFldId", 0);

			OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
			wr.write(jsonObject.toString());
			wr.flush();

			Log.d("JSONBody", jsonObject.toString());

			// The status code is only logged and does not affect the return value.
			int responseCode = urlConnection.getResponseCode();

			StringBuilder sb = new StringBuilder();
			Log.d("Response Code", String.valueOf(responseCode));

			String response = null;
			try {
				// For statuses of 400 or more, getInputStream throws, and the response falls back
				// to " ", which then fails to parse.
				reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

				reader.close();
				response = sb.length() != 0 ? sb.toString() : " ";
			} catch (Exception e) {
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
				response = " ";
			}

			// json_data stays null if parsing fails, so callers get null both for unparsable
			// bodies and for caught exceptions.
			JSONObject json_data = null;
			try {
				json_data = new JSONObject(response);
				Log.d("Test", String.valueOf(sb));
			} catch (JSONException e) {
				Log.e("_TAG", "Parsing Error: " + e.getMessage());
			}
			return json_data;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}

		// Reached only after a MalformedURLException, IOException or JSONException has been caught
		// and printed.
		return null;

	}

}
