/*
 * Answers a tap on the PIN reset help control with a long toast telling the user to contact the IT
 * department; no reset happens in the app.
 */
package com.zenrira;

import android.view.View;
import android.widget.Toast;

class PinResetHelpListener implements View.OnClickListener {

    final PinVerificationActivity activity;

    PinResetHelpListener(PinVerificationActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        Toast.makeText(activity, "Kindly contact IT department to reset your pin number(Ext: 5550100199)", Toast.LENGTH_LONG).show();
    }
}
