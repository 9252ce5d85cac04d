/*
 * Spinner adapter offering five body sides. getDropDownView shows each side as a checked list
 * item, in black text on green. getView shows "[Select]" until the activity's flag is set, and the
 * side at that position after that.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SideSpinnerAdapter extends BaseAdapter
{
	/**
	 * label is overwritten on every bind, so it only holds the text view of the row bound most
	 * recently.
	 */
	private TextView label;
	private String[] sides = {"Left", "Right", "Front", "Back", "All Over"};
	/**
	 * count is fixed at five when the adapter is created, taken from the length of the sides
	 * array.
	 */
	private int count = sides.length;
	
	final Doctors_NameSearch_IP_DiagnosisActivity activity;
	
	SideSpinnerAdapter(Doctors_NameSearch_IP_DiagnosisActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
		}
		
		label = (TextView)convertView.findViewById(android.R.id.text1);
		label.setText(sides[position]);
		label.setTextColor(Color.parseColor("#000000"));
		label.setBackgroundColor(Color.parseColor("#00A774"));

		return convertView;
	}

	@Override
	public int getCount()
	{
		return count;
	}
	
	@Override
	public Object getItem(int position)
	{
		return sides[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.spinnerrowlayout, parent, false);
		}
		
		label = (TextView) convertView.findViewById(R.id.txt);

		// until a side has been chosen the spinner shows a placeholder
		if(!activity.flag)
		{
			label.setText("[Select]");
		}
		else
		{
			label.setText(sides[position]);
		}

		return convertView;
	}

}
