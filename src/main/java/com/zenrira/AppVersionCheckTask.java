/*
 * Fetches a version record in the background, sending the activity's authorization header. On the
 * main thread it copies the record's fields into MainActivity and picks the next step: an update
 * dialog, a "block" dialog, finishing the activity, a "goto" dialog, or an OTP request. The body
 * is kept in the response field, and onPostExecute reads that field rather than its argument.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionCheckTask extends AsyncTask<String, Void, String> {

final MainActivity activity;
String response;

@Override
protected String doInBackground(String... uri){

try {
URL url = new URL(uri[0]);

HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

urlConnection.setRequestProperty("Authorization", activity.urlHelper.getAuthorization());

int statusCode=urlConnection.getResponseCode();

Log.d("ResponseCode",String.valueOf(statusCode));

Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));

Log.d("ResponseCode","HttpOk");

// For an error status getInputStream throws IOException, which is caught below, so response stays
// null and onPostExecute does nothing.
response = activity.readStream(activity, urlConnection.getInputStream());

Log.v("CatalogClient", response);

}
catch (MalformedURLException e) {
e.printStackTrace();
}
catch (IOException e) {
e.printStackTrace();
}


// Every path returns null, so the body reaches onPostExecute only through the response field.
return null;
}


protected void onPostExecute(String result) {
super.onPostExecute(result);

if(response != null ){

Log.d("Result",response);

JSONObject jsonObject = null;
try {
jsonObject = new JSONObject(response);
}
catch (JSONException e) {
e.printStackTrace();
}

JSONArray jsonArray=null;
try {
if (jsonObject != null) {
jsonArray = jsonObject.getJSONArray("specresult");
}
Log.d("ParentArray",String.valueOf(jsonArray));
}
catch (JSONException e) {
e.printStackTrace();
}


try {
// String.valueOf gives "null" for a missing array, so this check matches only an empty
// "specresult" array. A missing array falls to the else toast below.
if(String.valueOf(jsonArray).equals("[]")){

  Log.d("Test","0");

  Toast.makeText(activity, "Sorry, Invalid", Toast.LENGTH_LONG).show();

}

if (jsonArray != null) {

// With several entries, each one overwrites the same activity fields, so the last element's values
// are kept.
for (int i = 0; i < jsonArray.length(); i++) {
JSONObject obj=jsonArray.getJSONObject(i);

activity.versionAppId = obj.getString("APPID");
activity.appName = obj.getString("APPNAME");
activity.androidVersionNo = obj.getInt("ANDR_VERNO");
activity.blockFlag = obj.getString("BLOCK_ANDR");
activity.blockMessage = obj.getString("ANDR_BLKMESSAGE");


}

// Any androidVersionNo above 80 shows the update dialog and skips the block checks.
if (activity.androidVersionNo > 80){
  activity.showUpdateDialog(activity);
}else{

  // blockFlag is compared as the string "true". A blocked record with an empty message finishes
  // the activity without any dialog.
  if (activity.blockFlag.equals("true")){
    if (activity.blockMessage.equals(""))
    {
      activity.finish();
      return;
    }
    activity.showMessageDialog(activity, activity.blockMessage,"block");
  }
  else{
    // When the record is not blocked and has no message, an OTP is requested with the URL-encoded
    // employeeId and mobile.
    if(activity.blockMessage.equals(""))
    {

      try {
        new OtpRequestTask(activity, null).execute(activity.baseUrl+"GenerateDoctorMateOTP?EmpNo="+ URLEncoder.encode(activity.employeeId,"UTF-8") + "&MobNo="+URLEncoder.encode(activity.mobile,"UTF-8") + "&pRtnVal=0");

      }
      catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    else
    {
      activity.showMessageDialog(activity, activity.blockMessage,"goto");
    }
  }
}

}
else{

Toast.makeText(activity, "Sorry, Invalid", Toast.LENGTH_LONG).show();

}
}
catch (JSONException e) {
e.printStackTrace();
}



}

}

public AppVersionCheckTask(MainActivity activity) {
this.activity = activity;
}
}
