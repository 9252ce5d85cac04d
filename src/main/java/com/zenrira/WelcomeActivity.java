package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import data.config.ConfigLoader;

/**
 * Launch screen that forwards at once and finishes, so it never stays in the back stack.
 */
public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Decide where to redirect based on the availability of saved config details
        Intent nextActivityIntent;
        // With no saved config entries go to MainActivity; otherwise go to PIN verification.
        if (ConfigLoader.loadAll(this).size() == 0) {
            nextActivityIntent = new Intent(this, MainActivity.class);
        }
        else {
            nextActivityIntent = new Intent(this, PinVerificationActivity.class);
        }

        // overridePendingTransition must follow startActivity to apply to this transition.
        startActivity(nextActivityIntent);
        // Apply the customized animation on the screen transition
        overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);

        finish();

    }
}
