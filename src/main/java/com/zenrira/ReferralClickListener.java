/*
 * Opens ReferralIPActivity when clicked. It first walks itemList to set doctors.task, then passes
 * the user fields and that entry's text as DoctorSpecID, and finishes the current screen.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class ReferralClickListener implements View.OnClickListener {
    final FirstActivity_Doctors doctors;

    ReferralClickListener(FirstActivity_Doctors mContext) {
        doctors = mContext;
    }

    public void onClick(View v) {
        Intent i;
        // Each pass overwrites task, so afterwards it holds the last element. With an empty
        // itemList, task keeps its earlier value.
        for (int num = 0; num < doctors.itemList.size(); num++) {
            doctors.task = doctors.itemList.get(num);
        }
        i = new Intent(doctors.getApplicationContext(), ReferralIPActivity.class);
        i.putExtra("FirstName", doctors.firstName);
        i.putExtra("Employee_ID", doctors.employeeId);
        i.putExtra("DoctorID", doctors.doctorId);
        i.putExtra("UserID", doctors.userId);
        i.putExtra("AppUserID", doctors.appUserId);
        i.putExtra("Mobile", doctors.mobile);
        // task must be non-null at this point.
        i.putExtra("DoctorSpecID", doctors.task.text);
        doctors.startActivity(i);
        doctors.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        doctors.finish();
    }
}
