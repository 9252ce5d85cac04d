/*
 * Feeds a spinner with a fixed list of room categories; the first entry is a "[Select]"
 * placeholder that cannot be chosen. While the activity's saveEnabled flag is false, the closed
 * spinner always reads "[Select]"; once the flag is true, it shows the label at the selected
 * position. The open list always shows every label in black text on a green background.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RoomCategoryAdapter extends BaseAdapter {
    private String[] categories = {"[Select]", "IPD Category", "Critical Care Unit","Deluxe Room","General Bed","Presidential Suite","Single Room",
            "Special Room","Step Down Critical Care Unit","Twin Sharing","VIP Room","ER Bed Charge","BMTU","Day Care","Dialysis","HDU","Post OP","Pre OP"
            ,"Cradle","ED Intensive Monitoring Charge","Sleep Lab","SOTU","Iodine Therapy","Guest Room","Special Ward A","Special Ward B","Ayur Day Care"
            ,"Ayur Twin Share","Ayur Deluxe Room","Guest Room Deluxe Suite"};
    /**
     * Must match the number of entries in categories, 30 including the placeholder; a smaller
     * value hides entries at the end, and a larger one makes getItem and the view methods throw.
     */
    private int count = 30;
    private TextView dropDownText;
    final Others_AdmissionRequestActivity activity;

    RoomCategoryAdapter(Others_AdmissionRequestActivity activity){
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs stay stable only while the list order does
        // not change.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 keeps the placeholder visible in the list but prevents it from
        // being selected.
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row is reused as it is; only a missing row is inflated from spinnerrowlayout.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinnerrowlayout, parent, false);

        }
        dropDownText = (TextView)row.findViewById(R.id.txt);

        if (!activity.saveEnabled) dropDownText.setText("[Select]"); else {
            dropDownText.setText(categories[position]);
        }
        return row;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with a null parent ignores any layout parameters set on the root of the
            // platform's drop-down item layout.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        }

        dropDownText = convertView.findViewById(android.R.id.text1);
        dropDownText.setText(categories[position]);
        dropDownText.setTextColor(Color.parseColor("#000000"));
        dropDownText.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }
}
