/*
 * Button handler for the main screen's exit dialog, with its behaviour chosen by the action string
 * passed in. The action "block" closes the dialog, finishes the activity and ends the app's
 * process. Any other value closes the dialog and sends the activity's employee id and mobile
 * number to GenerateDoctorMateOTP through an OtpRequestTask.
 */
package com.zenrira;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class OtpClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String action;

    OtpClickListener(MainActivity mainActivity, String s) {
        activity = mainActivity;
        action = s;
    }

    public void onClick(View view) {
        // The comparison is exact and case-sensitive, so "Block" takes the request path.
        if (action.equals("block")) {
            MainActivity.exitDialog.dismiss();
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            MainActivity.exitDialog.dismiss();
            try {
                OtpRequestTask otprequesttask = new OtpRequestTask(activity, null);
                String urls[] = new String[1];
                // Both values are URL-encoded before being joined onto baseUrl.
                urls[0] = (new StringBuilder())
                    .append(activity.baseUrl)
                    .append("GenerateDoctorMateOTP?EmpNo=")
                    .append(URLEncoder.encode(activity.employeeId, "UTF-8"))
                    .append("&MobNo=")
                    .append(URLEncoder.encode(activity.mobile, "UTF-8"))
                    .append("&pRtnVal=0").toString();
                otprequesttask.execute(urls);
            }
            catch (UnsupportedEncodingException unsupportedencodingexception) {
                unsupportedencodingexception.printStackTrace();
            }
        }
    }
}
