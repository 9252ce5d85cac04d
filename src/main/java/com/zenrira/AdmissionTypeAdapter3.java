/*
 * Supplies a fixed five-entry list of admission types to a spinner in
 * Others_Uhid_AdmissionRequestActivity, inflating its rows through the activity's layout inflater.
 * Entry 0 is a hint that cannot be selected. The closed spinner shows the hint text until the
 * activity's isChecked flag is set.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AdmissionTypeAdapter3 extends BaseAdapter {

	/**
	 * Position 0 is the hint and positions 1 to 4 are the selectable types; getItem and getItemId
	 * index straight into this order.
	 */
	private String[] items= {"[Select]","OPD", "Emergency","Other","New Born"};
	/**
	 * Taken once from the array's length (5), so entries added to items later would not be
	 * counted.
	 */
	private int count=items.length;
	/**
	 * Shared by getView and getDropDownView and overwritten on every call, so it only points at
	 * the row bound last.
	 */
	private TextView textView;

	final Others_Uhid_AdmissionRequestActivity activity;
	AdmissionTypeAdapter3(Others_Uhid_AdmissionRequestActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return count;
	}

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
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if(view == null)
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item,null);
		}

		textView = (TextView) view.findViewById(android.R.id.text1);
		textView.setText(items[position]);

		if(position == 0)
		{
			textView.setTextColor(Color.parseColor("#000000"));
		}
		else
		{
			textView.setTextColor(Color.parseColor("#000000"));
		}
		textView.setBackgroundColor(Color.parseColor("#00A774"));
		return view;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null)
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.spinnerrowlayout,parent,false);
		}
		textView = (TextView) view.findViewById(R.id.txt);
		// While isChecked is false the closed spinner shows the hint whatever position is
		// selected; once it is true the chosen entry is shown.
		if(!activity.isChecked)
		{
			textView.setText("[Select]");
		}
		else
		{
			textView.setText(items[position]);
		}

		return view;
	}

}
