/*
 * Supplies a spinner with three fixed diagnosis types and reads the activity's flagged field each
 * time the closed view is drawn. Until flagged is true the spinner shows "[Select]" whatever is
 * selected, while the open list always shows the real names.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisTypeAdapter2 extends BaseAdapter {
    final Others_Uhid_DiagnosisActivity activity;
    private String[] diagnosisTypes = {"Acute", "Recurrent", "Persistent"};
    /**
     * Must stay equal to the array length, because getItem and both view methods index the array
     * directly; a larger count would throw ArrayIndexOutOfBoundsException.
     */
    private int count = 3;
    private TextView label;

    DiagnosisTypeAdapter2(Others_Uhid_DiagnosisActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.count;
    }

    public Object getItem(int position) {
        return this.diagnosisTypes[position];
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(android.R.layout.simple_list_item_checked, null);
        }
        // The label field is overwritten on every call, so it only refers to the row bound last.
        this.label = (TextView) convertView.findViewById(android.R.id.text1);
        this.label.setText(this.diagnosisTypes[position]);
        this.label.setTextColor(Color.parseColor("#000000"));
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.spinnerrowlayout, parent, false);
        }
        this.label = (TextView) convertView.findViewById(R.id.txt);
        // For example, with flagged false and position 2 selected, the closed spinner still reads
        // "[Select]" rather than "Persistent".
        if (!this.activity.flagged) {
            this.label.setText("[Select]");
        } else {
            this.label.setText(this.diagnosisTypes[position]);
        }
        return convertView;
    }
}
