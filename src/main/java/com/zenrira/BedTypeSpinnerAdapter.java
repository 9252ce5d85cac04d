/*
 * Supplies the bed-type entries for a spinner in Others_Uhid_AdmissionRequestActivity. The closed
 * spinner row is inflated from spinnerrowlayout, and the open list uses the platform dropdown item
 * layout. Entry 0 is the "[Select]" placeholder and cannot be picked. The closed row keeps showing
 * "[Select]" until the activity's isChecked flag is set.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class BedTypeSpinnerAdapter extends BaseAdapter {
	/**
	 * Must equal items.length, which is 30 entries; a larger count makes getItem and both view
	 * methods index past the array.
	 */
	private int count = 30;
    private String[] items = new String[] {  "[Select]", "IPD Category",
			"Critical Care Unit", "Deluxe Room", "General Bed",
			"Presidential Suite", "Single Room", "Special Room",
			"Step Down Critical Care Unit", "Twin Sharing", "VIP Room",
			"ER Bed Charge", "BMTU", "Day Care", "Dialysis", "HDU", "Post OP",
			"Pre OP", "Cradle", "ED Intensive Monitoring Charge", "Sleep Lab",
			"SOTU", "Iodine Therapy", "Guest Room", "Special Ward A",
			"Special Ward B", "Ayur Day Care", "Ayur Twin Share",
			"Ayur Deluxe Room", "Guest Room Deluxe Suite" };

    final Others_Uhid_AdmissionRequestActivity activity;
	/**
	 * Shared by both view methods and overwritten on each call, so it only refers to the row bound
	 * most recently.
	 */
	private TextView label;
    
    BedTypeSpinnerAdapter(Others_Uhid_AdmissionRequestActivity others_Uhid_AdmissionRequestActivity) {
    	activity = others_Uhid_AdmissionRequestActivity;
	}

	public int getCount() {
        return count;
    }

    public Object getItem(int i) {
        return items[i];
    }

    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public boolean isEnabled(int position) {
    	// Disabling position 0 greys out "[Select]" in the dropdown, so the user can only choose a
    	// real bed type.
    	if(position == 0){
    		return false;
    	}
    	else{
    		return true;
    	}
    }
    
    @Override
    public View getDropDownView(int position, View convertView,
                        ViewGroup parent) {
    	if( convertView == null){
    		convertView= ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_spinner_dropdown_item, null);
    	}
    	label = (TextView) convertView.findViewById(android.R.id.text1);
    	label.setText(items[position]);
    	label.setTextColor(Color.parseColor("#000000"));
    	label.setBackgroundColor(Color.parseColor("#00A774"));
    	return convertView;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        if( view== null){
			view= ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinnerrowlayout, viewgroup, false);
		}
		label = (TextView) view.findViewById(R.id.txt);
		// While isChecked is false, the closed row shows "[Select]" whatever position is selected.
		if (!activity.isChecked) {
			label.setText("[Select]");
		} else {
			label.setText(items[i]);
		}
        return view;
    }
}
