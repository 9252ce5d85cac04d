/*
 * Handles a click by opening FirstActivity_MIMS with the user's name, employee, doctor, user, app
 * user and mobile values from the owning ChooseUserActivity. It then closes that activity with a
 * slide-up transition.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ChooseUserNextClickListener implements View.OnClickListener
{
    final ChooseUserActivity activity;
    ChooseUserNextClickListener(ChooseUserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(activity.getApplicationContext(), FirstActivity_MIMS.class);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("Employee_ID", activity.employeeId);
        i.putExtra("DoctorID", activity.doctorId);
        i.putExtra("UserID", activity.userId);
        i.putExtra("AppUserID", activity.appUserId);
        i.putExtra("Mobile", activity.mobile);
        activity.startActivity(i);
        // Called after startActivity so the slide animations apply to this screen change.
        activity.overridePendingTransition(R.anim.slid_in_up,R.anim.slid_out_up);
        // Finishing removes the chooser from the back stack, so Back does not return to it.
        activity.finish();
    }
}
