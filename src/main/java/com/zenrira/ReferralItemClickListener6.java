package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the reply screen for the tapped referral, passing the session extras and the chosen
 * patient's details, then closes the list.
 */
class ReferralItemClickListener6 implements AdapterView.OnItemClickListener
{
    final ReferralListTask parent;

    @Override
    public void onItemClick(AdapterView parentView, View view, int position, long id) {
        Intent intent = new Intent(parent.activity.getApplicationContext(), ReplyToReferralListing.class);
        // Position indexes referrals directly, so the list must be in the same order as the rows
        // shown; the cast fails if an entry is not a PatientRecord3.
        parent.activity.profile = (PatientRecord3) parent.activity.referrals.get(position);
        intent.putExtra("FirstName", parent.activity.firstName);
        intent.putExtra("Employee_ID", parent.activity.employeeId);
        intent.putExtra("DoctorID", parent.activity.doctorId);
        intent.putExtra("UserID", parent.activity.userId);
        intent.putExtra("AppUserID", parent.activity.appUserId);
        intent.putExtra("Mobile", parent.activity.mobile);
        intent.putExtra("DoctorSpecID", parent.activity.doctorSpecId);
        intent.putExtra("Patient_Name", parent.activity.profile.patientName);
        intent.putExtra("Age", parent.activity.profile.age);
        intent.putExtra("Gender", parent.activity.profile.gender);
        intent.putExtra("Uhid", parent.activity.profile.uhid);
        intent.putExtra("Bed_No", parent.activity.profile.bedNo);
        intent.putExtra("EncNo", parent.activity.profile.encNo);
        intent.putExtra("EncId", parent.activity.profile.encId);
        intent.putExtra("SpecDr", parent.activity.profile.doctorName);
        parent.activity.startActivity(intent);
        //Take user to the listing page with patient details once selection is made
        parent.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // Finishing removes the list from the back stack.
        parent.activity.finish();
    }

    ReferralItemClickListener6(ReferralListTask v) {
        super();
        this.parent = v;
    }
}
