package com.zenrira;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.progress.SpinnerBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * PIN login handler. Once the PIN is complete it shows a spinner, joins the four digits and asks
 * the server for the app version.
 */
class PinLoginClickListener implements View.OnClickListener {
    final PinVerificationActivity activity;

    PinLoginClickListener(final PinVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Continue only when the last pin field holds the expected length
        if (activity.pin4Field.getText().toString().length() == activity.pinFieldLength){
            try {
                // Show a progress spinner
                SpinnerBuilder builder = new SpinnerBuilder(activity);
                builder.setDirection(100);
                builder.setTrackColor(activity.getResources().getColor(R.color.background_color));
                builder.setStartColor(Color.parseColor("#134D92"));
                builder.setTrackAlpha(0F);
                builder.setStrokeWidth(15);
                builder.setEndColor(activity.getResources().getColor(R.color.background_color));
                activity.progressDialog =  builder.build();
                activity.progressDialog.show();
                // The PIN is the four fields joined in order, e.g. "1","2","3","4" gives "1234".
                activity.enteredPin = activity.pin1Field.getText().toString() + activity.pin2Field.getText().toString() + activity.pin3Field.getText().toString() + activity.pin4Field.getText().toString();
                // Request the app version from the server
                PinVerificationTask2 loginTask = new PinVerificationTask2(activity);
                // This method never dismisses the spinner.
                loginTask.execute(activity.baseUrl + "GETVERSION?appname=" +
                    URLEncoder.encode(activity.appName, "UTF-8")
                );
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }
}
