/*
 * Opens the ward patient listing from the doctors' home screen, passing the logged-in doctor's
 * details along, with a slide-in animation, and closes the home screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

import com.zenrira.WardManagement.WardPatientListingActivity;

class WardListingClickListener implements View.OnClickListener
{
    final FirstActivity_Doctors firstActivity;
    WardListingClickListener(FirstActivity_Doctors activityDoctors)
    {
        firstActivity=activityDoctors;
    }
    @Override
    public void onClick(View v)
    {
        Intent ward=new Intent(firstActivity.getApplicationContext(),WardPatientListingActivity.class);
        ward.putExtra("FirstName",firstActivity.firstName);
        ward.putExtra("Employee_ID",firstActivity.employeeId);
        ward.putExtra("DoctorID",firstActivity.doctorId);
        ward.putExtra("UserID",firstActivity.userId);
        ward.putExtra("AppUserID",firstActivity.appUserId);
        ward.putExtra("Mobile",firstActivity.mobile);
        firstActivity.startActivity(ward);
        // Must follow startActivity so the slide animation applies to this transition.
        firstActivity.overridePendingTransition(R.anim.slid_from_right,R.anim.slid_to_left);
        // finish takes the home screen off the back stack, so going back from the ward list does
        // not return to it.
        firstActivity.finish();
    }
}
