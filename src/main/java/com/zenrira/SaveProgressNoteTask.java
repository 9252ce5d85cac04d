/*
 * Posts a progress note as a JSON body to the URL passed as the first execute argument, taking the
 * IDs, note text and user ID from fields of the activity. The HTTP status code is written back
 * into activity.saveAttempts, returned as a string, and logged by onPostExecute. The response body
 * is read and parsed only for logging.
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

class SaveProgressNoteTask extends AsyncTask {

	final Others_Uhid_ProgressNotesWritingActivity activity;

	SaveProgressNoteTask(Others_Uhid_ProgressNotesWritingActivity activity,

	ProgressNotesClickListener progressNotesClickListener) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {

		HttpURLConnection urlConnection = null;
		String response = null;
		URL url = null;
		BufferedReader reader = null;

		try {
			// arg0[0] must be a String holding the full endpoint URL.
			url = new URL((String) arg0[0]);

			urlConnection = (HttpURLConnection) url.openConnection();
			// Output, timeouts, headers and method must all be configured before connect(),
			// because they cannot be changed once the connection is open.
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
			// The literal is parsed to a byte so that the JSON stores a number rather than a
			// string.
			byte locId = Byte.parseByte("1");
			jsonObject.put("pNoteId", 0);
			jsonObject.put("pLocId", locId);
			jsonObject.put("pFacId", 3);
			// These IDs are held as strings on the activity; non-numeric text throws
			// NumberFormatException, which none of the catch clauses below handle.
			jsonObject.put("pRegId", Integer.parseInt(activity.regId));
			jsonObject.put("pEncId", Integer.parseInt(activity.encId));
			jsonObject.put("pDrId", Integer.parseInt(activity.doctorId));

			jsonObject.put("pNotes", activity.savedNotes);
			String active = "True";
			Log.d("pActive", String.valueOf(Boolean.parseBoolean(active)));
			// Boolean.parseBoolean ignores case, so "True" yields true.
			jsonObject.put("pActive", Boolean.parseBoolean(active));
			jsonObject.put("pUsrId", Integer.parseInt(activity.userId));

			OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
			wr.write(jsonObject.toString());
			wr.flush();

			Log.d("JSONBody", String.valueOf(jsonObject.names()));

			// getResponseCode blocks until the server answers, and the status is stored on the
			// activity as shared state.
			activity.saveAttempts = urlConnection.getResponseCode();
			Log.d("Response Code", String.valueOf(activity.saveAttempts));

			StringBuilder sb = new StringBuilder();

			try {
				// HttpURLConnection throws from getInputStream when the status is 400 or higher,
				// so error responses land in the catch and become a single space.
				reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

				reader.close();
				// An empty body is replaced by " " as well, and that fails JSON parsing below,
				// where it is only logged.
				response = sb.length() != 0 ? sb.toString() : " ";
			} catch (Exception e) {
				Log.e("_TAG", "Buffer Error: " + e.getMessage());
				response = " ";
			}

			try {
				JSONObject json_data = new JSONObject(response);
				Log.d("Test", String.valueOf(sb));
			} catch (JSONException e) {
				Log.e("_TAG", "Parsing Error: " + e.getMessage());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		// If an exception skipped the assignment, this returns whatever value saveAttempts already
		// held.
		return String.valueOf(activity.saveAttempts);
	}

	@Override
	protected void onPostExecute(Object result) {

		// The string returned by doInBackground is parsed back to an int just for logging.
		Log.d("Response", String.valueOf(Integer.parseInt((String) result)));

	}
}
