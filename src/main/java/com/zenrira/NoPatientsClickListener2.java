/*
 * Item-click listener that shows a long "No Patients" toast for any row, whatever its position. It
 * reaches the activity through the owning ReferralListTask.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NoPatientsClickListener2 implements AdapterView.OnItemClickListener
{
	final ReferralListTask owner;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Toast.makeText(this.owner.activity.getApplicationContext(), "No Patients", Toast.LENGTH_LONG).show();
	}

	NoPatientsClickListener2(ReferralListTask owner)
	{
		this.owner = owner;
	}
}
