/*
 * Loads speciality masters for the name-search IP referral screen. Names go into specialityList,
 * and ValueHolder2 entries holding SpecId go into specialityItems. The body is read only on HTTP
 * 200, while 401, 403 and 500 set pendingRequest to "d" and start ReferralTokenRefreshTask2 on the
 * refresh URL. Both steps share the statusCode and responseBody fields, and the execute result is
 * null on every path.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecMastersTask extends AsyncTask<String, Void, String> {

final Doctors_NameSearch_IP_ReferralRequestActivity activity;
String responseBody;
/**
 * A status of 0 means none was received, for example after a malformed URL or a connection
 * failure. In that case neither the refresh nor the parsing runs.
 */
int statusCode=0;
@Override
protected String doInBackground(String... uri){

try {
URL url = new URL(uri[0]);
HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

urlConnection.setRequestProperty("Authorization", activity.activityHelper.getAuthorization());

// Assigning inside the condition records the status even when it is not 200, so onPostExecute can
// choose a refresh.
if((statusCode = urlConnection.getResponseCode()) == HttpURLConnection.HTTP_OK ){
  responseBody = activity.readStream(activity, urlConnection.getInputStream());
  Log.v("CatalogClient", responseBody);
}

}

catch (MalformedURLException e) {
e.printStackTrace();
}

catch (IOException e) {
e.printStackTrace();
}


return null;
}

protected void onPostExecute(String result) {
super.onPostExecute(result);

if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR){

  activity.pendingRequest = "d";

  new ReferralTokenRefreshTask2(activity).execute(ViewUtils.buildUrl(activity.activityHelper, ViewUtils.newBuilder(""), "refresh"));

}

if(responseBody != null ){

Log.d("Result",responseBody);

JSONObject jsonObject = null;
try {
jsonObject = new JSONObject(responseBody);
}
catch (JSONException e) {
e.printStackTrace();
// A body that is not valid JSON returns early. A missing "SpecMasters" key only leaves jsonArray
// null, so no items are added.
return;
}

JSONArray jsonArray=null;
try {
jsonArray = jsonObject.getJSONArray("SpecMasters");

}
catch (JSONException e) {
e.printStackTrace();
}

if (jsonArray != null) {
try {
// A JSONException on any element stops the loop, and entries already added to either list are
// kept.
for (int i = 0; i < jsonArray.length(); i++) {
JSONObject obj=jsonArray.getJSONObject(i);
activity.specialityList.add(obj.getString("SpecName"));


ValueHolder2 value = new ValueHolder2();
value.value=obj.getString("SpecId");
obj.getString("SpecName");


activity.specialityItems.add(value);

}
}
catch (JSONException e) {
e.printStackTrace();
}
}

}






}

public SpecMastersTask(Doctors_NameSearch_IP_ReferralRequestActivity activity) {

this.activity = activity;
}
}
