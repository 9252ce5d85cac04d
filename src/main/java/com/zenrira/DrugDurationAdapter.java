/*
 * Spinner adapter over seven fixed drug-duration units, where position 0, "[Select]", acts as a
 * hint and cannot be chosen. The closed spinner shows "[Select]" until the activity's isSelecting
 * flag is true, and shows the label at the given position after that. Dropdown rows use a checked
 * list item with black text on a green background.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugDurationAdapter extends BaseAdapter
{
final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

	private String drugDurationUnits[] = {"[Select]","Minute(s)", "Hour(s)", "Day(s)", "Week(s)",
		"Month(s)", "Year(s)"};
	/**
	 * Must equal the array's length, 7. A larger count makes getItem read past the end, and a
	 * smaller one hides the last units.
	 */
	private int noOfDrugDurationUnits = 7;

	DrugDurationAdapter(Doctors_Uhid_IP_DrugPrescriptionActivity activity){
		this.activity = activity;
	}
	/**
	 * Shared by both view methods; it only ever points at the row bound most recently.
	 */
	private TextView durationUnit;

	@Override
	public int getCount()
	{
		return noOfDrugDurationUnits;
	}

	@Override
	public Object getItem(int position)
	{
		return drugDurationUnits[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	// Layout for drop down menu
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		// Recycled rows are reused as they are; a row is inflated only when none is passed in.
		if (v == null)
		{
			v = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
		} 
		durationUnit = (TextView) v.findViewById(android.R.id.text1);
		durationUnit.setText(drugDurationUnits[position]);
		durationUnit.setTextColor(Color.parseColor("#000000"));
		durationUnit.setBackgroundColor(Color.parseColor("#00A774"));
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		View v = convertView;
		if (v == null)
		{
			v = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
		} 
		durationUnit = (TextView) v.findViewById(R.id.txt);
		// While isSelecting is false, the closed spinner reads "[Select]" whatever position is
		// selected.
		if (!activity.isSelecting)
		{
			durationUnit.setText("[Select]");
		} 
		else
		{
			durationUnit.setText(drugDurationUnits[position]);
		}
		return v;
	}

	// Disable
	@Override
	public boolean isEnabled(int position)
	{
		if (position == 0)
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

}
