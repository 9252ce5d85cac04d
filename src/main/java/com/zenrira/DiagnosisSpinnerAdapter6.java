/*
 * Supplies the four fixed diagnosis filter options to a spinner, showing a placeholder in the
 * closed spinner until the activity marks it as touched, and disabling the first option in the
 * drop-down list.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// adapter for spinners used in diagnosis activity
class DiagnosisSpinnerAdapter6 extends BaseAdapter {
    private TextView label;
    private String[] options = {"All", "Disease", "Hospital Disease", "Procedure"};
    final Doctors_Uhid_IP_DiagnosisActivity activity;
    private int count;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    /**
     * Returns count, set to 4 in the constructor to match the options array; a larger value would
     * make getItem and the views index past it.
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Position 0, "All", cannot be picked from the open list.
     */
    @Override
    public boolean isEnabled(int i) {
        if (i == 0) {
            return false;
        } else
            return true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated with no parent and reused through convertView when the list
            // supplies one.
            convertView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
        }

        // label is reassigned on every call, so it only refers to the row built last.
        label = convertView.findViewById(android.R.id.text1);

        label.setText(options[position]);

        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
        }

        label = convertView.findViewById(R.id.txt);

        // Until spinnerTouched is set, the closed spinner shows "[Select]" whatever position is
        // selected.
        if (!activity.spinnerTouched) {
            label.setText("[Select]");
        } else {
            label.setText(options[position]);
        }

        return convertView;
    }

    // constructor
    DiagnosisSpinnerAdapter6(Doctors_Uhid_IP_DiagnosisActivity activity2) {
        super();
        activity = activity2;
        count = 4;
    }
}
