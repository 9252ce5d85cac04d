/*
 * On a tap in the referral list, stores the tapped referral as the activity's profile. It then
 * opens the reply screen with the doctor's own fields plus that patient's details, slides over to
 * it and closes the list.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReferralItemClickListener implements AdapterView.OnItemClickListener {
    final ReferralListLoadTask host;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        Intent intent = new Intent(host.activity.getApplicationContext(), ReplyToReferralListing.class);
        ReferralIPActivity referralActivity = host.activity;
        // profile must be set before the extras below, which read the patient data from it. pos
        // indexes referrals directly, so the list shown must be in the same order as referrals.
        // The cast fails if the element is not a PatientRecord.
        referralActivity.profile = (PatientRecord) referralActivity.referrals.get(pos);
        intent.putExtra("FirstName", host.activity.firstName);
        intent.putExtra("Employee_ID", host.activity.employeeId);
        intent.putExtra("DoctorID", host.activity.doctorId);
        intent.putExtra("UserID", host.activity.userId);
        intent.putExtra("AppUserID", host.activity.appUserId);
        intent.putExtra("Mobile", host.activity.mobile);
        intent.putExtra("DoctorSpecID", host.activity.doctorSpecId);
        intent.putExtra("Patient_Name", host.activity.profile.patientName);
        intent.putExtra("Age", host.activity.profile.age);
        intent.putExtra("Gender", host.activity.profile.gender);
        intent.putExtra("Uhid", host.activity.profile.uhid);
        intent.putExtra("Bed_No", host.activity.profile.bedNo);
        intent.putExtra("EncNo", host.activity.profile.encNo);
        intent.putExtra("EncId", host.activity.profile.encId);
        intent.putExtra("SpecDr", host.activity.profile.doctorName);
        host.activity.startActivity(intent);
        host.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        host.activity.finish();
    }

    ReferralItemClickListener(ReferralListLoadTask host) {
        this.host = host;
    }
}
