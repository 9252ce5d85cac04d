/*
 * Supplies a spinner with five fixed options. Dropdown rows show each option in black text on a
 * fixed green background. The closed view shows "[Select]" until the owning activity's saveEnabled
 * flag is true, and then it shows the chosen option. Position 0 is the "[Select]" placeholder and
 * is disabled, so it can be shown but not picked from the list.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AdmissionTypeAdapter4 extends BaseAdapter {
    private String[] options = {"[Select]", "OPD",
            "Emergency", "Other", "New Born"};
    /**
     * Kept apart from options but must equal options.length. A larger count makes getView and
     * getDropDownView index past the array, and a smaller one hides the trailing options.
     */
    private int count = 5;
    /**
     * Shared by both view methods and overwritten on every call, so it only ever refers to the
     * most recently bound row's text view.
     */
    private TextView label;

    final Others_AdmissionRequestActivity activity;

    AdmissionTypeAdapter4(Others_AdmissionRequestActivity others_admissionRequestActivity) {
        this.activity = others_admissionRequestActivity;
    }

    public int getCount() {
        return count;
    }

    public View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled rows skip inflation and only have their text and colours reset below.
            row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        }

        label = row.findViewById(android.R.id.text1);
        label.setText(options[i]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return row;
    }

    public Object getItem(int i) {
        return options[i];
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinnerrowlayout, viewGroup, false);
        }
        label = row.findViewById(R.id.txt);
        // The flag is checked on every redraw of the closed view. With saveEnabled false, a
        // selection at position 2 still displays "[Select]". Once the flag is true, it displays
        // "Emergency".
        if (!this.activity.saveEnabled) {
            label.setText("[Select]");
        } else {
            label.setText(this.options[i]);
        }
        return row;
    }

    /**
     * Only the placeholder at index 0 is disabled; indices 1 to 4 can be selected.
     */
    public boolean isEnabled(int i) {
        if (i == 0) {
            return false;
        }
        return true;
    }
}
