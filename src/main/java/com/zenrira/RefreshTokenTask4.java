/*
 * Token refresh for the nurses' first screen, run by FirstActivity_Nurses when its token needs
 * renewing. doInBackground POSTs to the session's base URL plus "refresh" with the current
 * Authorization header, and onPostExecute parses authorisation.token from the reply. Only after a
 * successful parse does it save the token, set spSudahLogin and resume the request named by
 * pendingRequest. "d" runs DoctorListTask2 against UserCredentialVerification with the device ID,
 * and "h" stamps logInOutTime and posts it to UserLogInfo through PostResponseCodeTask.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the refresh endpoint, saves the returned token, then starts the follow-up request
 * chosen by activity.pendingRequest.
 */
class RefreshTokenTask4 extends
		         AsyncTask<String, Void, String> {
		          
			 /**
			  * Supplies session, baseUrl, pendingRequest, deviceId, appUserId and mobile, and
			  * receives logInOutTime in the "h" branch.
			  */
			 final FirstActivity_Nurses activity;
		             
			 /**
			  * Starts empty. onPostExecute stores nothing when the response carries
			  * no token.
			  */
			 String token="";
		     /**
		      * Body of the refresh reply; it stays null when the request or the read fails.
		      */
		     String responseJson;
		  
		     RefreshTokenTask4(FirstActivity_Nurses activity) {
		         this.activity = activity;
		     }
		     
		         @Override
		         protected String doInBackground(String... urls) {
 		     	 
			     try {
		            	URL url = new URL(activity.session.getBaseUrl()+"refresh");
		            	HttpURLConnection urlConnection = (HttpURLConnection)
		            	url.openConnection();
		            	urlConnection.setDoOutput(true);
		            	urlConnection.setUseCaches(false);
		            	// Connect and read each time out after 10 s; a timeout becomes an
		            	// IOException, caught below.
		            	urlConnection.setConnectTimeout(10000);
		            	urlConnection.setReadTimeout(10000);
		            	urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		            	urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8");
		            	urlConnection.setRequestMethod("POST");
		            	urlConnection.setRequestProperty("Authorization", activity.session.getAuthorization());
		            	urlConnection.connect();
		            	// The status value is discarded; with an error status getInputStream
		            	// throws IOException, leaving responseJson null.
		            	urlConnection.getResponseCode();
		            	InputStream is = urlConnection.getInputStream();
		            	responseJson = FirstActivity_Nurses.readStreamToString(activity,is);
		            	}
		     
		          catch (MalformedURLException e) {
		              e.printStackTrace();
		                          }
		             catch (IOException e) {
		                   e.printStackTrace();
		                               }
		         // The result is always null; the body reaches onPostExecute through responseJson.
		         return null;
		                                 }
		          
		      
		         @Override
		         protected void onPostExecute(String result) {
		             super.onPostExecute(result);
		             
		            try {
		            	// A null body becomes "", which JSONObject rejects, so a failed request
		            	// returns here and no follow-up task runs.
		            	JSONObject jsonObject = new JSONObject(responseJson == null ? "" : responseJson);
		                JSONObject jObj = jsonObject.getJSONObject("authorisation");
		              token = jObj.getString("token");
		            	
		            } catch (JSONException e) {
		            		e.printStackTrace();
		            		return;
		            		}
		            
		            // Runs only if parsing succeeded. If it failed, nothing is stored
		            // or resent.
		            ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "),token,activity.session,"spToken");
		     		
		     		// Set only after a new token was parsed.
		     		activity.session.putBoolean("spSudahLogin", true);
		     		
		     		
		     		// pendingRequest must be non-null, or equals throws NullPointerException; any
		     		// value other than "d" or "h" starts nothing.
		     		if(activity.pendingRequest.equals("d"))
		    		{
		    		try {
						// With deviceId "abc" the URL ends in ?appID=1&DeviceID=abc&PinNo=0; appID
						// and PinNo are fixed.
						new DoctorListTask2(activity).execute(activity.baseUrl + "UserCredentialVerification" +
								"?appID=" +  "1" + "&DeviceID=" + URLEncoder.encode(activity.deviceId, "UTF-8") + "&PinNo=" + 0);
						
					} catch (UnsupportedEncodingException e) {
						Log.d("Test", "2");
						e.printStackTrace();
					}
		    	    }
		    	    
		    	    else if(activity.pendingRequest.equals("h"))
		    		{
		    	    	long date = System.currentTimeMillis();
		    	 
		    	   
		    	    	// SimpleDateFormat uses the device's default time zone, so the time sent
		    	    	// is device-local.
		    	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 	 
		    	    	 activity.logInOutTime= sdf.format(date);
		    	 	 
		    	    
		    	 	try {
		    	 		// appUserId must parse as int, or a NumberFormatException escapes on the
		    	 		// UI thread; encoding turns the timestamp's space into "+" and each colon
		    	 		// into "%3A", and the char 'O' is appended as "O".
		    	 		new PostResponseCodeTask(activity,null).execute(activity.baseUrl + "UserLogInfo" + "?UserId=" +  Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8")) 
		    	 				+ "&Appid=" +  "1" + "&MobNo=" + URLEncoder.encode(activity.mobile, "UTF-8") + "&LogInOutTime=" + URLEncoder.encode(activity.logInOutTime, "UTF-8") + "&InOrOut=" + 'O');
		    	 		} catch (UnsupportedEncodingException e) {
		    	 		e.printStackTrace();
		    	 		}
		    		}
		    	    
		    	    
		    	    
		         }
		 
		}
