/*
 * Fetches a URL once on a background thread to get its HTTP status, then on the UI thread replaces
 * the activity's loading dialog with an OTP entry dialog. The OK button is wired to
 * OtpVerifyClickListener, which receives the entry field and the activity's token. The Cancel
 * button is wired to DismissDialogListener8.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the OTP through the SMS gateway URL in urls[0], then asks for the OTP in MainActivity's
 * otpDialog.
 */
class OtpDialogTask extends AsyncTask<String, Void, Integer> {
    final MainActivity activity;

    OtpDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (IOException e) {
            e.printStackTrace();
            // 0 stands for a failed request. It is only logged, and the OTP dialog still opens.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        Log.d("SMS", String.valueOf(code));
        activity.loadingDialog.dismiss();
        EditText otpField = new EditText(activity);
        otpField.setHint("OTP");
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Enter the OTP sent to your mobile")
                .setView(otpField).setPositiveButton("OK", null).setNegativeButton("Cancel", null).create();
        dialog.setCancelable(false);
        MainActivity.otpDialog = dialog;
        dialog.show();
        // getButton returns the buttons only once the dialog is shown, so the listeners are set
        // after show(). A listener set this way also stops the button from closing the dialog by
        // itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OtpVerifyClickListener(activity, otpField, activity.token));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogListener8(activity));
    }
}
