/*
 * Supplies a spinner on the admission-request activity with four fixed booking-type options, where
 * position 0 is a prompt that cannot be picked from the list. Drop-down rows use the platform's
 * dropdown layout with black text on a green background. The closed spinner row uses the app's own
 * layout and reads the activity's saveEnabled flag each time it is drawn.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Booking-type spinner adapter with a "[Select]" prompt at position 0.
 */
class BookingTypeSpinnerAdapter extends BaseAdapter {
	/**
	 * Must equal the length of options, since getCount returns it and getItem indexes the array
	 * with positions up to count minus one.
	 */
	private int count = 4;
	private String[] options = { "[Select]", "Surgery", "Delivery", "General" };
	final Others_AdmissionRequestActivity activity;
	private TextView textView;

	BookingTypeSpinnerAdapter(Others_AdmissionRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					android.R.layout.simple_spinner_dropdown_item, null);
		}
		// Overwritten on every call, so this field holds only the row most recently bound.
		this.textView = (TextView) convertView
				.findViewById(android.R.id.text1);
		this.textView.setText(this.options[position]);
		this.textView.setTextColor(Color.parseColor("#000000"));
		this.textView.setBackgroundColor(Color.parseColor("#00A774"));
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Position 0 is the prompt, so tapping it in the list does nothing and only positions 1 to
		// 3 can be selected.
		return position != 0;
	}

	@Override
	public Object getItem(int position) {
		return this.options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinnerrowlayout,
					parent, false);
		}
		this.textView = (TextView) convertView.findViewById(R.id.txt);
		// Until saveEnabled is true, the closed spinner shows "[Select]" whatever position is
		// selected.
		if (!activity.saveEnabled) {
			this.textView.setText("[Select]");
		} else {
			this.textView.setText(this.options[position]);
		}
		return convertView;
	}
}
