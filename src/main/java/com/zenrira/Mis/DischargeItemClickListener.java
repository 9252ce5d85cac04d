/*
 * Handles taps on the discharge status list. It stores the tapped DischargeStatus as the
 * activity's selectedItem. Unless that row's status is "Marked For Discharged", it opens
 * MisPatientListingActivity with the activity's user and filter values plus the row's status and
 * id, then finishes the current screen. It reaches the activity only through the
 * DischargeStatusTask that created it.
 */
package com.zenrira.Mis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

class DischargeItemClickListener implements AdapterView.OnItemClickListener {
    final DischargeStatusTask statusTask;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // position indexes items directly, so the rows shown must be in the same order as items.
        statusTask.activity.selectedItem = (DischargeStatus) statusTask.activity.items.get(position);
        // The comparison is exact and case-sensitive; a matching row only becomes selectedItem and
        // nothing opens.
        if(!statusTask.activity.selectedItem.status.equals("Marked For Discharged")){
            Intent intent = new Intent(statusTask.activity.getApplicationContext(), MisPatientListingActivity.class);
            intent.putExtra("Employee_ID", statusTask.activity.employeeId);
            intent.putExtra("FirstName", statusTask.activity.firstName);
            intent.putExtra("DoctorID", statusTask.activity.doctorId);
            intent.putExtra("UserID", statusTask.activity.userId);
            intent.putExtra("AppUserID", statusTask.activity.appUserId);
            intent.putExtra("Mobile", statusTask.activity.mobile);
            intent.putExtra("Ctype", statusTask.activity.countType);
            intent.putExtra("Bedtype", statusTask.activity.bedType);
            intent.putExtra("status", statusTask.activity.selectedItem.status);
            intent.putExtra("statusid", statusTask.activity.selectedItem.statusId);
            statusTask.activity.startActivity(intent);
            // this is the custom transation which combines two animations
            statusTask.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
            // finish() takes the count screen off the back stack, so pressing back from the
            // listing does not return here.
            statusTask.activity.finish();
        }
    }

    DischargeItemClickListener(DischargeStatusTask task) {
        super();
        statusTask = task;

    }
}
