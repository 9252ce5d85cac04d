/*
 * Supplies a fixed list of room types to the admission request spinner, where entry 0, "[Select]",
 * is a hint that cannot be chosen. Dropdown rows are always filled from the array. The closed view
 * shows "[Select]" until the host's pendingSave is true, and after that it shows the selected
 * type.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RoomTypeAdapter extends BaseAdapter {
	
	/**
	 * Reassigned on every call in both view methods, so it only refers to the most recently bound
	 * row.
	 */
	private TextView label;
    /**
     * Must equal roomTypes.length, which is 30. A larger count makes getItem and the view methods
     * throw ArrayIndexOutOfBoundsException; a smaller one hides the trailing types.
     */
    private int count=30;
	
	final IP_AdmissionRequestActivity activity;
	
	RoomTypeAdapter(IP_AdmissionRequestActivity activity) {
		super();
		this.activity = activity;
	}

	
	
private String roomTypes[] = {"[Select]","IPD Category" , "Critical Care Unit" , "Deluxe Room" , "General Bed", "Presidential Suite" , "Single Room" , "Special Room" , "Step Down Critical Care Unit" 
		, "Twin Sharing" , "VIP Room" , "ER Bed Charge" , "BMTU" , "Day Care" , "Dialysis" , "HDU", "Post OP", "Pre OP" , "Cradle" , "ED Intensive Monitoring Charge"
 , "Sleep Lab", "SOTU", "Iodine Therapy" , "Guest Room", "Special Ward A" , "Special Ward B", "Ayur Day Care" , "Ayur Twin Share", "Ayur Deluxe Room" , "Guest Room Deluxe Suite" };

@Override
public boolean isEnabled(int position) {
    if(position == 0)
    {
        // Disable the first item from Spinner
        // First item will be use for hint
        return false;
    }
    else
    {
        return true;
    }
}

@Override
public View getDropDownView(int position, View convertView,
        ViewGroup parent) {
    View row;
    
    if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with a null parent, so no layout params from the dropdown parent are applied to
    	// the row.
    	row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
    } else {
        row = convertView;
    }
    
    
	label = (TextView) row.findViewById(android.R.id.text1);
	label.setText(roomTypes[position]);
	label.setTextColor(Color.parseColor("#000000"));
	label.setBackgroundColor(Color.parseColor("#00A774"));

    return row;
}


@Override
public int getCount() {
	
	return count;
	
}

@Override
public Object getItem(int position) {
	return roomTypes[position];
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	
	View row;
	if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
    } else {
        row = convertView;
    }
	
	label = (TextView) row.findViewById(R.id.txt);
	// While pendingSave is false the spinner reads "[Select]" at any selected position. For
	// example, position 3 still shows "[Select]" rather than "Deluxe Room".
	if(activity.pendingSave==false)
	{
		label.setText("[Select]");
		
	}else {
		label.setText(roomTypes[position]);
		
	}
	

	return row;
}

}
