/*
 * Item-click listener that WardPatientFetchTask sets when the parsed ward list is empty; any tap
 * on the list only shows a long "No Patients" toast.
 */
package com.zenrira.WardManagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class EmptyListClickListener implements AdapterView.OnItemClickListener
{
  final WardPatientFetchTask owner;
  
  EmptyListClickListener(WardPatientFetchTask owner)
  {
    this.owner = owner;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Toast.makeText(owner.activity.getApplicationContext(), "No Patients", Toast.LENGTH_LONG).show();
  }
}
