/*
 * Fetches app version and block settings from the URL passed to execute, then decides on the UI
 * thread what the PIN screen does next. doInBackground only records the HTTP status and the body,
 * and onPostExecute branches on that status. A 401, 403 or 500 starts a token refresh, while a 302
 * or no status at all starts a fresh login. A 200 with a body is parsed for the specresult array,
 * which can show an update or block dialog, close the screen or start PinVerificationTask. Any
 * other status does nothing.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinVerificationTask2 extends AsyncTask {
	String response ;
	/**
	 * Stays 0 when the connection fails before a status is read, which onPostExecute treats like a
	 * redirect and answers with a new login.
	 */
	int statusCode = 0;
	final PinVerificationActivity activity;
	public PinVerificationTask2(PinVerificationActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	protected  Object doInBackground(Object[] params) {
		try
		{
			URL url = new URL((String) params[0]);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", activity.sessionHelper.getAuthorization());

			// The status is stored before the body is read because
			// HttpURLConnection.getInputStream throws IOException for error statuses, leaving
			// response null while statusCode still drives onPostExecute.
			statusCode = urlConnection.getResponseCode();

			Log.d("ResponseCode", String.valueOf(statusCode));
			Log.d("ResponseCode", String.valueOf(HttpURLConnection.HTTP_OK));
			Log.d("ResponseCode", "HttpOk");

			InputStream in = urlConnection.getInputStream();
			String t;
			t = activity.readStream(activity, in);
			Log.v("CatalogClient", t);
			response = t;
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Object dummy) {
		super.onPostExecute((String)dummy);
		if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED|| statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR){

			activity.pinEmpty3 = "g";
			//creating new instance for asynctask
			TokenRefreshTask12 authenticate = new TokenRefreshTask12(activity);
			String newURL = "";
			newURL = ViewUtils.buildUrl(activity.sessionHelper,ViewUtils.newBuilder(newURL),"refresh");
			authenticate.execute(new String[] {newURL });
		}else if(statusCode == HttpURLConnection.HTTP_MOVED_TEMP|| statusCode == 0){
			try {
				new LoginTask(activity, null).execute(new String[]{
						activity.sessionHelper.getBaseUrl() + "login?emp_no=" + URLEncoder.encode(activity.pinEmployeeNo, "UTF-8") + "&hospital=" + URLEncoder.encode(activity.hospitalCode, "UTF-8")});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if(response != null && statusCode == HttpURLConnection.HTTP_OK){
			Log.d("Result", response);
			JSONObject json = null;
	    	try {
				json = new JSONObject(this.response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		JSONArray jArrayParent = null;
			try {
				// A body without specresult leaves jArrayParent null; String.valueOf(null) is
				// "null", not "[]", so that case skips the early return and reaches the null
				// branch further down, which shows the same toast.
				jArrayParent = json != null ? json.getJSONArray("specresult") : null;
				Log.d("ParentArray", String.valueOf(jArrayParent));
			} catch (JSONException e) {
				e.printStackTrace();
			}


			try {
				// An empty array shows the toast and ends handling here.
				if(String.valueOf(jArrayParent).equals("[]")) {
					Log.d("Test", "0");
					activity.progressDialog.cancel();
					Toast.makeText(activity, "Sorry, Invalid", Toast.LENGTH_LONG).show();
					return;
				}

					if (jArrayParent != null) {
						// Each entry overwrites the same activity fields, so with several entries
						// only the last one's values are acted on; a missing key throws
						// JSONException, caught at the end, which stops handling.
						for (int i = 0; i < jArrayParent.length(); i++) {
							JSONObject jsonObjParent = jArrayParent.getJSONObject(i);
							activity.versionAppId = jsonObjParent.getString("APPID");
							activity.appName  = jsonObjParent.getString("APPNAME");
							activity.androidVersionNo = jsonObjParent.getInt("ANDR_VERNO");
							activity.pinEmpty1 = jsonObjParent.getString("BLOCK_ANDR");
							activity.pinEmpty2 = jsonObjParent.getString("ANDR_BLKMESSAGE");
						}
						// ANDR_VERNO above 80 shows the update dialog before any block check: for
						// example, 81 shows the dialog while 80 goes on to the block check.
						if (activity.androidVersionNo > 80) {
							activity.showUpdateDialog(activity);
							return;
						}
						if (activity.pinEmpty1.contentEquals("true")) {
							if (activity.pinEmpty2.equalsIgnoreCase("")) {
								activity.finish();
								return;
							} else {
								activity.showMessageDialog(activity, activity.pinEmpty2, "block");
								return;
							}
						} else {
							if (activity.pinEmpty2.equalsIgnoreCase("")) {
								try {
									// Reached only when the app is not blocked and no message is
									// set; the device id is URL-encoded and PinNo is sent as 0.
									new PinVerificationTask(activity).execute(new String[]{activity.baseUrl + "UserCredentialVerification?appID=" + 1 + "&DeviceID="
											+ URLEncoder.encode(activity.deviceId, "UTF-8") + "&PinNo=0"});
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							} else {
								activity.showMessageDialog(activity, activity.pinEmpty2, "goto");
								return;
							}
						}
					} else {
						activity.progressDialog.cancel();
						Toast.makeText(activity, "Sorry, Invalid", Toast.LENGTH_LONG).show();
					}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
