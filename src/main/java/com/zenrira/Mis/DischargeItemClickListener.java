package com.zenrira.Mis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrira.R;

/**
 * Opens the patient list for the tapped status row and passes on the activity's user and filter
 * extras.
 */
class DischargeItemClickListener implements AdapterView.OnItemClickListener {
    final DischargeStatusTask holder;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // position indexes activity.items directly, which relies on the adapter showing that list
        // in the same order.
        holder.activity.selectedItem = (DischargeStatus) holder.activity.items.get(position);
        // Rows whose status is exactly "Marked For Discharged" do nothing on tap.
        if(!holder.activity.selectedItem.status.equals("Marked For Discharged")){
            Intent intent = new Intent(holder.activity.getApplicationContext(), MisPatientListingActivity.class);
            intent.putExtra("Employee_ID", holder.activity.employeeId);
            intent.putExtra("FirstName", holder.activity.firstName);
            intent.putExtra("DoctorID", holder.activity.doctorId);
            intent.putExtra("UserID", holder.activity.userId);
            intent.putExtra("AppUserID", holder.activity.appUserId);
            intent.putExtra("Mobile", holder.activity.mobile);
            intent.putExtra("Ctype", holder.activity.countType);
            intent.putExtra("Bedtype", holder.activity.bedType);
            intent.putExtra("status", holder.activity.selectedItem.status);
            intent.putExtra("statusid", holder.activity.selectedItem.statusId);
            holder.activity.startActivity(intent);
            // this is the custom transation which combines two animations
            holder.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
            // Finishing removes this screen from the back stack.
            holder.activity.finish();
        }
    }

    DischargeItemClickListener(DischargeStatusTask dat) {
        super();
        holder = dat;

    }
}
