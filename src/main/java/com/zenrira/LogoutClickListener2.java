/*
 * Logs the user out when clicked: finishes the activity, stamps the current time into logInOutTime
 * and sends a UserLogInfo request with InOrOut=O through ConnectionCheckTask. If building the
 * request throws, a toast shows the error and the process is killed.
 */
package com.zenrira;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

class LogoutClickListener2 implements View.OnClickListener {
    final FirstActivity_MIMS activity;

    LogoutClickListener2(final FirstActivity_MIMS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close; the rest of this method still runs.
        activity.finish();

        // Mark user as logged out on the server
        try {
            long unixTimeMillis = System.currentTimeMillis(); // Get current time in milliseconds
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // DateFormat.format accepts the millisecond count as a Number; the text uses the
            // device's default time zone.
            activity.logInOutTime = formatter.format(unixTimeMillis);
            try {
                ConnectionCheckTask wsLoginTask = new ConnectionCheckTask(activity, null);
                // appUserId must be numeric: Integer.parseInt throws otherwise, and the outer
                // catch handles that.
                wsLoginTask.execute(activity.baseUrl + "UserLogInfo?UserId=" + Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8"))
                        + "&Appid="
                        + "1"
                        + "&MobNo="
                        + URLEncoder.encode(activity.mobile, "UTF-8")
                        + "&LogInOutTime=" + URLEncoder.encode(activity.logInOutTime, "UTF-8")
                        + "&InOrOut="
                        + "O");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            Toast.makeText(activity, ex+"", Toast.LENGTH_SHORT).show();
            // No log request was started; ConnectionCheckTask ends the process after it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
