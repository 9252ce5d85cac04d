/*
 * Spinner adapter over seven fixed time-unit labels, with "[Select]" at position 0. The drop-down
 * shows each label on a checked list row and disables the placeholder. The closed spinner shows
 * "[Select]" for every position until the activity's inflatedFlag is true.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TimeUnitAdapter extends BaseAdapter {
    final IP_DrugPrescriptionActivity activity;
    private TextView label;

    private String[] units ={
            "[Select]","Minute(s)","Hour(s)","Day(s)","Week(s)","Month(s)","Year(s)"
    };
    /**
     * Must match the length of units: getCount returns it, and getItem and the views index units
     * with positions below it.
     */
    private int itemCount=7;

    TimeUnitAdapter(IP_DrugPrescriptionActivity ip_DrugPrescriptionActivity) {
        activity=ip_DrugPrescriptionActivity;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int i) {
        return units[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This a new view we inflate the new layout
            convertView = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        // label is reassigned on every call, so it refers to the view filled most recently.
        label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(units[position]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the "[Select]" placeholder, so it cannot be picked from the drop-down.
        if(position == 0){
            // Disable the first item from dropDown
            return false;
        } else {
            return true;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
        }
        label = (TextView) convertView.findViewById(R.id.txt);
        // While inflatedFlag is false, every selection shows "[Select]" in the closed spinner,
        // e.g. position 3 still reads "[Select]" rather than "Day(s)".
        if (!activity.inflatedFlag) {
            label.setText("[Select]");

        } else {
            label.setText(units[position]);
        }
        return convertView;
    }
}
