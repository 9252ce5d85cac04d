/*
 * Supplies the 29 dosing frequencies, led by a "[Select]" placeholder, to a dropdown on the drug
 * prescription screen. The closed spinner uses the spinnerlayout row and stays on "[Select]" until
 * the activity's drugSelected flag is set, while open-list rows use the platform checked-item row
 * in black text on green.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

//Adapter Class for Time Interval dropdown

class DrugFrequencyAdapter2 extends BaseAdapter
{
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    private String[] options = {"[Select]",
            "Once a day", "2 times a day", "3 times a day", "4 times a day", "Bed time", "Hourly",
            "2 hourly", "4 hourly", "6 hourly", "8 hourly", "12 hourly", "Alternate days", "Once in 2 weeks", "Once in 3 weeks", "Once a week", "Once a month",
            "Per minute", "Continuous infusion", "Bolus", "5 times a day- 5x/D", "5 days in a week", "6 days in a week", "When required", "Once in 3 days", "Once in 5 days",
            "4 days in a week", "3 days in a week", "2 days in a week"};

	/**
	 * Equals the number of entries in options; a larger value would make getItem throw
	 * ArrayIndexOutOfBoundsException, and a smaller one hides the last entries.
	 */
	private int count = 29;
	/**
	 * One view reference shared by both row builders and overwritten on every call; it carries
	 * nothing between calls.
	 */
	private TextView itemText;

    DrugFrequencyAdapter2(Doctors_NameSearch_IP_DrugPrescriptionActivity activity)
	{
        this.activity = activity;
	}

    public int getCount()
	{
		return count;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
            row = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
		}

		itemText = (TextView) row.findViewById(android.R.id.text1);
		itemText.setText(options[position]);
		itemText.setTextColor(Color.parseColor("#000000"));
		itemText.setBackgroundColor(Color.parseColor("#00A774"));
		return row;
	}

	public Object getItem(int position)
	{
		return options[position];
	}

	public long getItemId(int position)
	{
		return position;
	}

	public boolean isEnabled(int position)
	{
		// Disabling position 0 keeps the placeholder from being picked in the open list.
		if (position == 0)
		{
			return false;
		} else
		{
			return true;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
            row = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
		}

		itemText = (TextView) row.findViewById(R.id.txt);

		if (!activity.drugSelected)
		{
			itemText.setText("[Select]");
		} else
		{
			itemText.setText(options[position]);
		}
		return row;
	}
}
