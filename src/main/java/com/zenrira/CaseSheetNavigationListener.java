/*
 * Moves from the chief complaints screen to the case sheet screen, passing the patient and session
 * values along as intent extras and then closing the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class CaseSheetNavigationListener implements View.OnClickListener {
    final OPMgmt_ChiefComplaintsActivity activity;

    @Override
    public void onClick(View v)
    {
        // Each of the fifteen extras is read from the activity's fields at click time, so a value
        // changed after the screen opened is the one passed on.
        Intent i = new Intent(activity.getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        i.putExtra("Patient_Name", activity.patientName);
        i.putExtra("Age", activity.age);
        i.putExtra("Gender", activity.gender);
        i.putExtra("Uhid", activity.uhid);
        i.putExtra("Bed_No", activity.bednoormob);
        i.putExtra("Employee_ID", activity.employeeID);
        i.putExtra("FirstName", activity.firstName);
        i.putExtra("DoctorID", activity.doctorID);
        i.putExtra("UserID", activity.userID);
        i.putExtra("EncNo",  activity.encNo);
        i.putExtra("EncId",  activity.encId);
        i.putExtra("AppUserID", activity.appUserID);
        i.putExtra("Mobile", activity.mobile);
        i.putExtra("SpecDr", activity.specDr);
        i.putExtra("RegId",  activity.regid);
        activity.startActivity(i);
        // Must follow startActivity to replace the default transition; finish then takes this
        // screen off the back stack.
        activity.overridePendingTransition(R.anim.slid_from_left,
                R.anim.slid_to_right);
        activity.finish();
    }

    CaseSheetNavigationListener(OPMgmt_ChiefComplaintsActivity a)
    {
        activity = a;
    }
}
