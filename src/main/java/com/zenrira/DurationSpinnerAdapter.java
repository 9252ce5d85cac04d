/*
 * Supplies seven fixed duration units to a spinner on the drug-prescription activity, inflating
 * rows with the activity's inflater. The closed spinner shows "[Select]" until the activity's busy
 * flag is true, and after that the chosen label. Drop-down rows always show the real label in
 * black on a coloured background. Position 0 is disabled, which leaves units 1 to 6 selectable.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DurationSpinnerAdapter extends BaseAdapter {
	final Others_Uhid_DrugPrescriptionActivity activity;
	private String[] items;
	private TextView itemView;
	/**
	 * Kept equal to items.length, because getView and getItem index items up to count - 1.
	 */
	private int count;

	DurationSpinnerAdapter(Others_Uhid_DrugPrescriptionActivity activity) {
		super();
		this.activity = activity;
		String[] labels = new String[7];
		labels[0] = "[Select]";
		labels[1] = "Minute(s)";
		labels[2] = "Hour(s)";
		labels[3] = "Day(s)";
		labels[4] = "Week(s)";
		labels[5] = "Month(s)";
		labels[6] = "Year(s)";
		this.items = labels;
		this.count = 7;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// The checked list-item layout gives each drop-down row a check mark beside its text1
			// TextView.
			convertView = this.activity.inflater.inflate(android.R.layout.simple_list_item_checked, null);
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
		// Ids are positions, e.g. "Week(s)" has id 4.
		return ((long)position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = this.activity.inflater.inflate(R.layout.spinnerlayout, null);
		}

		this.itemView = (TextView)convertView.findViewById(R.id.txt);
		// The placeholder stays until the activity's flag is set
		if(!this.activity.busy) {
			this.itemView.setText("[Select]");
		}
		else {
			this.itemView.setText(this.items[position]);
		}
		
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the "[Select]" placeholder at 0 returns false.
		return position == 0 ? false : true;
	}
}
