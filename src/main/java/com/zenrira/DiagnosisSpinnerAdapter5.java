/*
 * Supplies a fixed list of five direction options to a spinner on IP_DiagnosisActivity. The closed
 * spinner shows "[Select]" until the activity's hasDiagnosis flag is true, and after that it shows
 * the chosen option. The open list always shows the real options as checkable rows with fixed text
 * and background colours.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter5 extends BaseAdapter {
final IP_DiagnosisActivity activity;
DiagnosisSpinnerAdapter5(IP_DiagnosisActivity activity){
	this.activity=activity;
}
private String[] options   = {"Left", "Right","Front","Back","All Over"};
/**
 * count must equal the length of options, or getItem and both view methods index past the array.
 */
private int count = 5;
/**
 * Both view methods share this field, so it only holds whichever row was bound last.
 */
private TextView textView;
@Override
public int getCount() {
	return count;
}

@Override
public Object getItem(int position) {
	return options[position];
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	if(convertView == null){
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
	}
	textView = (TextView) convertView.findViewById(R.id.txt);  
	 // hasDiagnosis is read on each getView call, so the label changes only on the first redraw
	 // after the flag changes.
	 if (!activity.hasDiagnosis)
		{
			textView.setText("[Select]");
		}else{
			textView.setText(options[position]);
		}

	return convertView;
}
@Override
public View getDropDownView(int position,  View convertView, ViewGroup parent) {

	if (convertView == null) {
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, as a one-line checkable row whose text view has the id text1.
		convertView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
	}
	textView = (TextView) convertView.findViewById(android.R.id.text1);
	textView.setText(options[position]);
	textView.setTextColor(Color.parseColor("#000000"));
	textView.setBackgroundColor(Color.parseColor("#00A774"));
	return convertView;
}
}
