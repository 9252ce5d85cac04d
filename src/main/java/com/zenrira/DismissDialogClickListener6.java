package com.zenrira;

import android.view.View;

// listens for click on button that dismisses dialog box in
// progress notes writing activity
class DismissDialogClickListener6 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Doctors_Uhid_IP_ProgressNotesWritingActivity.dialog.dismiss();
    }

    // constructor
    DismissDialogClickListener6(Doctors_Uhid_IP_ProgressNotesWritingActivity activity) {
    }
}
