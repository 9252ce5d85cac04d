/*
 * Downloads the drug master list and fills two lists on the prescription activity: plain item
 * names for autocomplete, and "item|generic" strings. The body is read only for status 200 and
 * kept in the response field, which onPostExecute reads instead of its argument. Failures only
 * print a stack trace.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugMasterTask extends AsyncTask<String, Void, String> {

final Others_DrugPrescriptionActivity activity;
String response;

@Override
protected String doInBackground(String... uri){

try {
URL url = new URL(uri[0]);
HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

int statusCode=urlConnection.getResponseCode();

// Any other status leaves response null, so onPostExecute adds nothing.
if(statusCode == HttpURLConnection.HTTP_OK){

response = activity.readStream(activity, urlConnection.getInputStream());

Log.v("CatalogClient", response);
}
}catch (MalformedURLException e) {
e.printStackTrace();
}catch (IOException e) {
e.printStackTrace();
}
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
jsonArray = jsonObject.getJSONArray("DrugMaster");
}
}
catch (JSONException e) {
e.printStackTrace();
}

if (jsonArray != null) {
// A JSONException on any element stops the loop, and entries already added stay in both lists.
try {
for (int i = 0; i < jsonArray.length(); i++) {
JSONObject obj=jsonArray.getJSONObject(i);
String itemName = obj.getString("ItemName");
String geneName = obj.getString("GenericName");
// Example: ItemName "Abc" with GenericName "Xyz" is stored as "Abc|Xyz", while autocomplete gets
// only "Abc".
String conc = itemName+"|"+geneName;

activity.autoCompleteNames.add(itemName);
activity.addedDrugs.add(conc);

}
}
catch (JSONException e) {
e.printStackTrace();
}
}
}
}
public DrugMasterTask(Others_DrugPrescriptionActivity activity) {
this.activity = activity;
}
}
