/*
 * Supplies a spinner with seven fixed time units headed by a "[Select]" placeholder, inflating
 * views from the activity's layoutInflater. The closed view shows "[Select]" until the activity's
 * drugSelected flag is set, while the dropdown always lists the real unit names.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class UnitSpinnerAdapter2 extends BaseAdapter {
    private String[] units = {"[Select]","Minute(s)","Hour(s)","Day(s)","Week(s)","Month(s)","Year(s)"};
    /**
     * Must equal the length of units, since getView and getDropDownView index the array by
     * position.
     */
    private int count=7;
    private TextView textView;
    final Doctors_NameSearch_IP_DrugPrescriptionActivity activity;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 keeps the placeholder from being picked in the dropdown.
        if (position == 0) {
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

        textView = convertView.findViewById(R.id.txt);



        // drugSelected is read on each redraw, so the chosen unit is shown only once drugSelected
        // is true and the spinner redraws.
        if(!activity.drugSelected)
            textView.setText("[Select]");
        else
            textView.setText(units[position]);

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        }


        textView = convertView.findViewById(android.R.id.text1);
        textView.setText(units[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));

        return convertView;
    }


    @Override
    public Object getItem(int position) {
        return units[position];
    }

    UnitSpinnerAdapter2(Doctors_NameSearch_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
    }
}
