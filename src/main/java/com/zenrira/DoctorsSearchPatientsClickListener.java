/*
 * Click handler on the doctors' home screen that opens the patient search screen. It passes the
 * doctor's name, ids and mobile number as extras and plays a slide transition.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

class DoctorsSearchPatientsClickListener implements View.OnClickListener{

    final FirstActivity_Doctors inner;

    DoctorsSearchPatientsClickListener(FirstActivity_Doctors targetObject){
        inner = targetObject;
    }

    @Override
    public void onClick(View v) {
        Intent doctorssearch=new Intent(inner.getApplicationContext(),Doctors_SearchPatients.class);
        doctorssearch.putExtra("FirstName", inner.firstName);
        doctorssearch.putExtra("Employee_ID", inner.employeeId);
        doctorssearch.putExtra("DoctorID", inner.doctorId);
        doctorssearch.putExtra("UserID", inner.userId);
        doctorssearch.putExtra("AppUserID", inner.appUserId);
        doctorssearch.putExtra("Mobile", inner.mobile);
        inner.startActivity(doctorssearch);
        // overridePendingTransition has to follow startActivity to apply these slide animations to
        // this switch.
        inner.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // finish() drops the home screen from the back stack.
        inner.finish();
    }
}
