/*
 * Logs a nurse out. It closes the screen, records the current time as the logout time in
 * yyyy-MM-dd HH:mm:ss form, and sends it to the UserLogInfo endpoint with the user id, mobile
 * number, Appid=1 and InOrOut=O.
 */
package com.zenrira;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

class NurseLogoutListener implements View.OnClickListener {
    final FirstActivity_Nurses activity;

    @Override
    public void onClick(View v) {
        // finish only requests that the activity close, so its fields can still be read below.
        activity.finish();
        try {
            long systemTime = System.currentTimeMillis();

            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            activity.logInOutTime = simpledateformat.format(systemTime);
            try {
                // The user id is URL-encoded and then parsed as an int. A non-numeric id throws
                // NumberFormatException, which the outer catch turns into a toast and a process
                // kill.
                new PostResponseCodeTask(activity, null).execute(activity.baseUrl + "UserLogInfo?" +
                        "UserId=" + Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8")) +
                        "&Appid=1" +
                        "&MobNo="+ URLEncoder.encode(activity.mobile, "UTF-8") +
                        "&LogInOutTime="+URLEncoder.encode(activity.logInOutTime, "UTF-8") +
                        "&InOrOut=O");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }catch (Exception e) {
            Toast.makeText(activity,""+e,Toast.LENGTH_SHORT).show();
            // No log request was started; PostResponseCodeTask ends the process after it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    NurseLogoutListener(FirstActivity_Nurses activity) {
        this.activity = activity;
    }
}
