/*
 * Sends a POST to the URL given as the first execute argument, with JSON content headers but no
 * request body written. It reads the whole reply on the background thread and tries to parse it as
 * an integer. onPostExecute then receives that integer or null on the UI thread, and shows a toast
 * on the owning activity only when a number came back. Connect, read and parse failures are logged
 * and become null rather than propagating.
 */
package com.zenrira;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//AsyncTask to post a request to the server and read back the integer response
class PostResultTask extends AsyncTask<String,Void,Integer> {
    final Others_Uhid_DischargeSummaryDetailsActivity activity;
    /**
     * The listener argument is ignored.
     */
    PostResultTask(Others_Uhid_DischargeSummaryDetailsActivity dischargeSummaryDetailsActivity, DischargeClickListener ld) {
        activity=dischargeSummaryDetailsActivity;
    }

@Override
protected Integer doInBackground(String... params) {
            int response;
            String line;
            StringBuilder stringBuilder;
                HttpURLConnection connection=null;
            // Starts as a single space, so if the body is empty or unreadable, parseInt below
            // fails and the task yields null.
            String responseString=" ";
            try {
            URL url=new URL(params[0]);
            connection=(HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.connect();

                response=connection.getResponseCode();
                stringBuilder=new StringBuilder();

                Log.d("Response Code", String.valueOf(response));

            // For error status codes getInputStream throws; this inner catch logs it and leaves
            // responseString as " ".
            try {
            BufferedReader bufferedReader;
            bufferedReader=new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
            while ((line=bufferedReader.readLine())!=null){
            stringBuilder.append(line);
            }

            bufferedReader.close();
            // An empty body leaves the " " default in place instead of an empty string.
            if(stringBuilder.length()!=0)
            responseString=stringBuilder.toString();

            }catch (Exception e) {
            Log.e("_TAG","Buffer Error: "+e.getMessage());
            }

            }catch (MalformedURLException e) {
            e.printStackTrace();
            } catch (IOException e) {
            e.printStackTrace();
            }finally {
            if(connection!=null) {
            connection.disconnect();
            }
            }

            try {
            // For example, a body of "1" gives 1, while " " or "OK" throws NumberFormatException
            // and gives null.
            return Integer.parseInt(responseString);
            } catch (NumberFormatException e) {
            Log.e("_TAG","Parse Error: "+e.getMessage());
            return null;
            }
    }

@Override
protected void onPostExecute(Integer s) {

            // Any parsed integer, including 0 or a negative value, leads to the success toast.
            Log.d("Response", String.valueOf(s));//Log purposes only
            // A failed request or an unreadable reply gives null, and no success is shown.
            if(s!=null)
            Toast.makeText(activity,"Successfully Finalized",Toast.LENGTH_LONG).show();
            }


}
