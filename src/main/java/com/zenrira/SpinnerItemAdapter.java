/*
 * Supplies a fixed four-entry list to a spinner, with "[Select]" at position 0 as a disabled
 * placeholder. Dropdown rows use the platform's simple dropdown layout with black text on a fixed
 * background color. The closed spinner uses a custom row layout and reads the activity's
 * spinnerTouched flag to decide whether to show the chosen entry. Both view methods reuse
 * convertView when one is passed in, and write through the shared txt field.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

//Class SpinnerItemAdapter - Custom adapter to create the items in the selection spinner

class SpinnerItemAdapter extends BaseAdapter {

    /**
     * Scratch reference only; after each call it holds the TextView of the row bound last.
     */
    private TextView txt;
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;

    SpinnerItemAdapter(Doctors_Uhid_IP_AdmissionRequestActivity activity) {
            this.activity=activity;
        }
            private String[] items =new String[]{"[Select]", "Surgery", "Delivery", "General"};
            /**
             * Must stay equal to items.length, because getItem and both view methods index items
             * directly, so a larger count would throw ArrayIndexOutOfBoundsException.
             */
            private int count=4;
            @Override
            public int getCount() {return count;}
            @Override
            public boolean isEnabled(int position)
            {
            switch (position){
            // Disabling position 0 stops the placeholder from being picked in the dropdown.
            case 0: return false;
            default: return true;
            }
            }
            @Override
            public Object getItem(int position) {
            return items[position];
            }

            @Override
            public long getItemId(int position) {
            return position;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row=convertView;
            if(row==null)
            {
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row gets no layout params from the dropdown list.
            row=inflater.inflate(android.R.layout.simple_spinner_dropdown_item,null);
            }

            txt=(TextView)row.findViewById(android.R.id.text1);
            txt.setText(items[position]);
            txt.setTextColor(Color.parseColor("#000000"));
            txt.setBackgroundColor(Color.parseColor("#00A774"));
            return row;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
            View row=convertView;
            if(row==null)
            {
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row=inflater.inflate(R.layout.spinnerrowlayout,parent,false);
            }
            txt=(TextView)row.findViewById(R.id.txt);

            // Until spinnerTouched is true, the closed spinner shows "[Select]" whatever position is
            // selected.
            if(activity.spinnerTouched)
                        txt.setText(items[position]);
            else
            txt.setText("[Select]");

            return row;

            }
            }
