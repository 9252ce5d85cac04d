/*
 * Supplies a fixed list of five admission types to a spinner on the admission-request activity.
 * The closed spinner shows "[Select]" until the activity's spinnerTouched flag is true, and after
 * that it shows the label at the selected position. Drop-down rows always show the real label in
 * black on a coloured background. Position 0 is the placeholder and is disabled, so only positions
 * 1 to 4 can be picked.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AdmissionTypeAdapter extends BaseAdapter {
	final Doctors_Uhid_IP_AdmissionRequestActivity activity;
	private String[] items;
	/**
	 * Must stay equal to items.length, because getView and getItem index items with every position
	 * below count.
	 */
	private int count;
	/**
	 * Reassigned on each getView or getDropDownView call, so it only ever refers to the row bound
	 * most recently.
	 */
	private TextView itemView;
	
	AdmissionTypeAdapter(Doctors_Uhid_IP_AdmissionRequestActivity activity) {
		super();
		this.activity = activity;
		String[] labels = new String[5];
		labels[0] = "[Select]";
		labels[1] = "OPD";
		labels[2] = "Emergency";
		labels[3] = "Other";
		labels[4] = "New Born";
		this.items = labels;
		this.count = 5;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// A recycled row is reused when the spinner passes one in; otherwise the platform's
			// spinner drop-down layout is inflated, and its TextView has the id text1.
			convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(android.R.layout.simple_spinner_dropdown_item, null);
		}

		this.itemView = (TextView)convertView.findViewById(android.R.id.text1);
		this.itemView.setText(this.items[position]);
		this.itemView.setTextColor(Color.parseColor("#000000"));
		this.itemView.setBackgroundColor(Color.parseColor("#00A774"));
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, e.g. "Emergency" has id 2.
		return ((long)position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.spinnerrowlayout, parent, false);
		}

		this.itemView = (TextView)convertView.findViewById(R.id.txt);
		// The placeholder stays until the activity's flag is set
		if(!this.activity.spinnerTouched) {
			this.itemView.setText("[Select]");
		}
		else {
			this.itemView.setText(this.items[position]);
		}
		
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returns false only for position 0, so the placeholder cannot be chosen from the
		// drop-down.
		return position == 0 ? false : true;
	}
}
