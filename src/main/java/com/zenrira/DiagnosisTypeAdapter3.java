/*
 * Spinner adapter offering three fixed diagnosis types. The closed spinner shows "[Select]" until
 * the activity's flag becomes true, then shows the chosen type, while the open drop-down always
 * lists all three in black text on a green background. A row view passed back by the spinner is
 * reused instead of being inflated again.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisTypeAdapter3 extends BaseAdapter {
	final Doctors_NameSearch_IP_DiagnosisActivity activity;
	private String[] diagnosisTypes = { "Acute", "Recurrent", "Persistent" };
	/**
	 * Must stay equal to the array length, because getCount returns it and the spinner then asks
	 * getItem and the view methods for every position below it.
	 */
	private int typeCount = 3;
	/**
	 * Shared by both view methods and reassigned on every call, so it only holds the last label
	 * that was set.
	 */
	private TextView label;

	DiagnosisTypeAdapter3(Doctors_NameSearch_IP_DiagnosisActivity activity) 
	{

		this.activity = activity;

	} 
	@Override
	public int getCount() {

		return typeCount;
	} 

	@Override
	public Object getItem(int position) {

		return diagnosisTypes[position];
	} 

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids run from 0 to 2.
		return position;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
		}

		label = (TextView) convertView.findViewById(R.id.txt);
		// While flag is false the position is ignored, e.g. position 2 still shows "[Select]"
		// rather than "Persistent".
		if(activity.flag == false)
		{
			label.setText("[Select]");
		}
		else
		{
			label.setText(diagnosisTypes[position]);
		}

		return convertView;
	} 

	@Override
	public View getDropDownView(int position, View convertView, 
			ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Drop-down rows use the platform's checked list item layout, whose text view is
			// android.R.id.text1, and are inflated without a parent.
			convertView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
		} 

		label = (TextView) convertView.findViewById(android.R.id.text1); 
		label.setText(diagnosisTypes[position]);
		label.setTextColor(Color.parseColor("#000000"));
		label.setBackgroundColor(Color.parseColor("#00A774"));

		return convertView;
	}   
}
