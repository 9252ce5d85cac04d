/*
 * Supplies four fixed labels to a spinner on the in-patient diagnosis search screen. Dropdown rows
 * use the platform checked-list layout, with black text on a green background. The closed spinner
 * uses spinnerrowlayout and shows "[Select]" until the activity's flag is true; after that it
 * shows the selected label. Position 0 ("All") is disabled.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter3 extends BaseAdapter {
    private int count;
    final Doctors_NameSearch_IP_DiagnosisActivity activity;
    private String[] options;
    private TextView label;

    DiagnosisSpinnerAdapter3(Doctors_NameSearch_IP_DiagnosisActivity activity) {
        this.activity = activity;
        String[] items = new String[]{"All", "Disease", "Hospital Disease", "Procedure"};
        this.options = items;
        // The count is hard-coded and must match the length of options. If they differ, getView
        // and getItem index past the array or hide entries.
        this.count = 4;
    }

    public int getCount() {
        return this.count;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // "layout_inflater" is the Context service name for LayoutInflater. A new row is
            // inflated only when no recycled view is passed in.
            Object service = this.activity.getSystemService("layout_inflater");
            // With a null root, the row's layout params from XML are not applied to it.
            convertView = ((LayoutInflater)service).inflate(android.R.layout.simple_list_item_checked, (ViewGroup)null);
        }

        // label is a shared field that is overwritten on every call, so it refers only to the row
        // bound most recently.
        this.label = (TextView)convertView.findViewById(android.R.id.text1);
        this.label.setText(this.options[position]);
        this.label.setTextColor(Color.parseColor("#000000"));
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    public Object getItem(int position) {
        return this.options[position];
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Object service = this.activity.getSystemService("layout_inflater");
            convertView = ((LayoutInflater)service).inflate(R.layout.spinnerrowlayout, parent, false);
        }

        this.label = (TextView)convertView.findViewById(R.id.txt);
        // While flag is false the closed spinner reads "[Select]" whatever position is selected.
        // For example, position 2 still shows "[Select]" rather than "Hospital Disease".
        if (!this.activity.flag) {
            this.label.setText("[Select]");
        } else {
            this.label.setText(this.options[position]);
        }
        return convertView;
    }

    // The first entry is a placeholder and cannot be picked
    public boolean isEnabled(int position) {
        // Here entry 0 is "All", so "All" cannot be picked from the dropdown.
        return position != 0;
    }
}
