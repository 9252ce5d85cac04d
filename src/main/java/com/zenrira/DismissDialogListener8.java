package com.zenrira;

import android.view.View;

/**
 * Closes MainActivity's shared otpDialog. The activity passed to the constructor is not kept.
 */
class DismissDialogListener8 implements android.view.View.OnClickListener {

    DismissDialogListener8(MainActivity activity) {}

    @Override
    public void onClick(View v)
    {
        MainActivity.otpDialog.dismiss();
    }
}
