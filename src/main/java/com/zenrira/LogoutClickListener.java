/*
 * Logs the user out. It closes the screen, then starts a ResponseCodeTask that sends the logout
 * time for the user and mobile number to the UserLogInfo endpoint with InOrOut=O.
 */
package com.zenrira;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

class LogoutClickListener implements View.OnClickListener
{
    final FirstActivity_Doctors activity;

    @Override  // android.view.View$OnClickListener
    public void onClick(View v)
    {
        // finish only schedules the close, so the code below still runs.
        activity.finish();
        try
        {
            long date = System.currentTimeMillis();
            SimpleDateFormat modifyDateLayout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatted as year-month-day hours:minutes:seconds on a 24-hour clock in the device's
            // time zone.
            activity.logInOutTime = modifyDateLayout.format(date);
            try
            {
                // appUserId must be a decimal integer; otherwise parseInt throws
                // NumberFormatException, which falls through to the outer catch.
                new ResponseCodeTask(activity, null).execute(new Object[] {activity.baseUrl
                + "UserLogInfo?UserId=" + Integer.parseInt(URLEncoder.encode(activity.appUserId, "UTF-8")) + "" +
                "&Appid=1&MobNo=" + URLEncoder.encode(activity.mobile, "UTF-8") + "" +
                "&LogInOutTime=" + URLEncoder.encode(activity.logInOutTime, "UTF-8") + "&InOrOut=O"});
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
            // No log request was started; ResponseCodeTask ends the process after it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    LogoutClickListener(FirstActivity_Doctors a)
    {
        activity = a;
    }
}
