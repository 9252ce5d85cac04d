/*
 * Loads service orders and shows them in lv_serviceorders through NotesAdapter2, one TextTriple
 * per order holding the service name, creator and date. statusCode and response are fields written
 * on the background thread and read in onPostExecute, whose argument is null on every path. An
 * empty array opens the "order not entered" dialog instead of filling the list.
 */
package com.zenrira;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import common.util.text.builder.ViewUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOrdersTask extends AsyncTask<String, Void, String> {

final IP_ServiceOrdersActivity activity;
String response;
/**
 * statusCode starts at 0, so a request that fails before any status arrives matches none of the
 * refresh codes.
 */
int statusCode=0;
@Override
protected String doInBackground(String... uri){

try {
URL url = new URL(uri[0]);

HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

urlConnection.setRequestProperty("Authorization", activity.helper.getAuthorization());


statusCode=urlConnection.getResponseCode();
Log.d("ResponseCode",String.valueOf(statusCode));

Log.d("ResponseCode",String.valueOf(HttpURLConnection.HTTP_OK));

Log.d("ResponseCode","HttpOk");

// For error statuses getInputStream throws, so response stays null and only the refresh branch
// below can run.
response = activity.readStream(activity, urlConnection.getInputStream());

Log.v("CatalogClient", response);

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

// Auth or server errors set pendingRequest to "d" and start LoginTokenTask against the refresh URL.
if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR){

activity.pendingRequest = "d";
new LoginTokenTask(activity).execute(ViewUtils.buildUrl(activity.helper, ViewUtils.newBuilder(""), "refresh"));

}

if(response != null ){

Log.d("Result",response);


try {
// A parse failure, or a missing "ServiceOrders" key, returns early and leaves the list view
// unchanged.
activity.jsonObject = new JSONObject(response);
}
catch (JSONException e) {
e.printStackTrace();
return;
}

try {
activity.jsonArray = activity.jsonObject.getJSONArray("ServiceOrders");
}
catch (JSONException e) {
e.printStackTrace();
return;
}

try {
if(String.valueOf(activity.jsonArray).equals("[]")){

  Log.d("Test","0");

  activity.showOrderNotEnteredDialog(activity);

}else {

  // Rows are appended to activity.items, which is not cleared here, so each successful run adds to
  // the rows already held.
  for (int i = 0; i < activity.jsonArray.length(); i++) {
  JSONObject jsonObject = activity.jsonArray.getJSONObject(i);

  TextTriple item = new TextTriple();

  item.value1 = jsonObject.getString("ServiceName");
  item.value2 = jsonObject.getString("CreatedBy");
  item.value3 = jsonObject.getString("CreatedDate");


  activity.items.add(item);


}

ListView listView = (ListView) activity.findViewById(R.id.lv_serviceorders);
Resources resources = activity.getResources();

// A new adapter is created on each load and bound to the list. The cast requires activity.items to
// be an ArrayList.
NotesAdapter2 notesAdapter = new NotesAdapter2(activity, (ArrayList<TextTriple>)activity.items, resources);

listView.setAdapter(notesAdapter);
notesAdapter.notifyDataSetChanged();

}
}
catch (JSONException e) {
e.printStackTrace();
}



}


}

public ServiceOrdersTask(IP_ServiceOrdersActivity activity) {
this.activity = activity;
}
}
