/*
 * Opens the discharge count screen, passing the signed-in user's identity fields as extras, and
 * then finishes this menu screen. The slide animation call comes after startActivity and before
 * finish because it applies to the transition that was just started.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;

import com.zenrira.Mis.MisDischargecountActivity;

class MimsDischargeCountClickListener implements View.OnClickListener 
{
	final FirstActivity_MIMS activity;
	MimsDischargeCountClickListener(FirstActivity_MIMS firstActivity_MIMS)
	{
			this.activity=firstActivity_MIMS;
	
	}
	@Override
	public void onClick(View arg0) 
	{
		
		Intent intent = new Intent(activity.getApplicationContext(),
						MisDischargecountActivity.class);
		intent.putExtra("Employee_ID", activity.employeeId);
		intent.putExtra("FirstName", activity.firstName);
		intent.putExtra("DoctorID", activity.doctorId);
		intent.putExtra("UserID", activity. userId);
		intent.putExtra("AppUserID", activity.appUserId);
		intent.putExtra("Mobile", activity.mobile);
		activity.startActivity(intent);
activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
		activity.finish();
	}

}
