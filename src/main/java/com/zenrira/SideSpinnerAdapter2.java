/*
 * Supplies five fixed side labels to a spinner on the IP diagnosis screen. getView drives the
 * closed spinner from spinnerrowlayout, and getDropDownView builds the open list from a checked
 * platform row. Both reuse the view passed in when there is one.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SideSpinnerAdapter2 extends BaseAdapter {

private String[] items = {"Left", "Right", "Front", "Back","All Over"};
private TextView v1;
/**
 * The count is fixed at 5 to match the length of items, so adding a label means changing both.
 */
private int count = 5;
final Doctors_Uhid_IP_DiagnosisActivity activity;

SideSpinnerAdapter2(Doctors_Uhid_IP_DiagnosisActivity activity) {

this.activity = activity;
}

@Override
public int getCount() {
return count;
}

@Override
public Object getItem(int i) {
return items[i];
}

@Override
public long getItemId(int i) {
// The ids are the positions 0 to 4; for example, "Front" has id 2.
return i;
}

@Override
public View getView(int i, View view, ViewGroup viewGroup) {
if (view == null) {
LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
view = inflater.inflate(R.layout.spinnerrowlayout, viewGroup, false);
}

v1 = (TextView) view.findViewById(R.id.txt);

// Until activity.spinnerTouched is set, the closed spinner shows "[Select]" for any position. The dropdown
// rows still show the real labels.
if (!activity.spinnerTouched)

{
v1.setText("[Select]");
} else//selected state
{
v1.setText(items[i]);
}

return view;
}

@Override
public View getDropDownView(int position, View convertView, ViewGroup parent) {
if (convertView == null) {
LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


// Dropdown rows inflate simple_list_item_checked with no parent, unlike getView, which inflates
// spinnerrowlayout into its parent.
convertView = inflater.inflate(
android.R.layout.simple_list_item_checked, null);
}

v1 = (TextView) convertView
.findViewById(android.R.id.text1);
// The dropdown always shows the real label, whatever the state of spinnerTouched.
v1.setText(items[position]);
v1.setTextColor(Color.parseColor("#000000"));
v1.setBackgroundColor(Color.parseColor("#00A774"));
return convertView;
}
}
