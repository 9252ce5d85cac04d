/*
 * Opens the patient list for one ward when its row is tapped, then finishes the current activity.
 * It passes the ward name from the adapter's item at the stored position, the adapter's floor and
 * the user details.
 */
package com.zenrira.WardManagement;

import android.content.Intent;
import android.view.View;

import com.zenrira.data.WardItem;

class WardItemClickListener implements View.OnClickListener {
    final WardListAdapter adapter;
    /**
     * An index into adapter.items that is read only when the click happens, so it must still be
     * valid for that list.
     */
    final int position;

    WardItemClickListener(WardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, WardwisePatientlistActivity.class);
        intent.putExtra("ward", ((WardItem) this.adapter.items.get(this.position)).wardName);
        intent.putExtra("floor", this.adapter.floor);
        intent.putExtra("FirstName", this.adapter.firstName);
        intent.putExtra("Employee_ID", this.adapter.employeeId);
        intent.putExtra("DoctorID", this.adapter.doctorId);
        intent.putExtra("UserID", this.adapter.userId);
        intent.putExtra("AppUserID", this.adapter.appUserId);
        intent.putExtra("Mobile", this.adapter.mobile);
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.finish();
    }
}
