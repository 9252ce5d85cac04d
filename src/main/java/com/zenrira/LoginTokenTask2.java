/*
 * doInBackground ignores its argument and builds the refresh URL from viewUtils itself, keeping
 * the body in the response field for onPostExecute. A failed request, or a body without
 * authorisation.token, ends the task before anything is saved. The stored token and the
 * spSudahLogin flag therefore change only after a successful parse.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the refresh endpoint and stores the new bearer token. It then reissues the plan-of-care
 * request when pendingRequest is "d".
 */
class LoginTokenTask2 extends AsyncTask<String, Void, String> {

final Doctors_Uhid_OP_PlanOfCareActivity activity;
String response, token = "";

LoginTokenTask2(Doctors_Uhid_OP_PlanOfCareActivity act) {
this.activity = act;
}

@Override
protected String doInBackground(String... uri) {


try {
URL url = new URL(activity.viewUtils.getBaseUrl() + "refresh");
HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
urlConnection.setDoOutput(true);
urlConnection.setUseCaches(false);
// A connect or read timeout after 10 seconds surfaces as an IOException, which is caught below and
// leaves response null.
urlConnection.setConnectTimeout(10000);
urlConnection.setReadTimeout(10000);

urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8" );
urlConnection.setRequestProperty("Accept", "application/json; charset=UTF-8" );
urlConnection.setRequestMethod("POST");

urlConnection.setRequestProperty("Authorization", activity.viewUtils.getAuthorization());


urlConnection.connect();

// The status is read but not checked. For an error status, getInputStream throws and response
// stays null.
urlConnection.getResponseCode();
response = activity.readStream(activity, urlConnection.getInputStream());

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

JSONObject obj = null;
if (response == null) {
return;
}
try {
obj = new JSONObject(response);
JSONObject jObjec=obj.getJSONObject("authorisation");
token = jObjec.getString("token");
}
catch (JSONException e) {
e.printStackTrace();
return;
}


// The parsed token is handed, together with a builder started with "Bearer ", to viewUtils under
// the "spToken" key.
ViewUtils.appendAndSave(ViewUtils.newBuilder("Bearer "), token, activity.viewUtils,  "spToken");

activity.viewUtils.putBoolean("spSudahLogin", true);


// Only pendingRequest "d" replays the plan-of-care request, using the URL-encoded encId. An
// encoding failure only logs.
if(activity.pendingRequest.equals("d")){

  try {
  Log.d("DoctorID",activity.doctorId);
  new PlanOfCareTask5(activity).execute(activity.baseUrl+"PlanofCare?EncId="+ URLEncoder.encode(activity.encId,"UTF-8"));
}
catch (UnsupportedEncodingException e) {
Log.d("Test","2");
e.printStackTrace();
}

}

}
}
