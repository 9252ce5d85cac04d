/*
 * Backs the duration unit spinner of Others_DrugPrescriptionActivity with seven labels, the first
 * being a "[Select]" placeholder that cannot be picked. Row views come from the activity's shared
 * layoutInflater.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/* This class sets the items and corresponding view for the duration unit spinner.
 */

class DurationUnitAdapter extends BaseAdapter {
    final Others_DrugPrescriptionActivity activity;

    private String[] units = {"[Select]","Minute(s)" ,"Hour(s)" ,"Day(s)" ,"Week(s)" ,"Month(s)","Year(s)"};
    /**
     * Must equal units.length, which is 7 including the placeholder at index 0.
     */
    private int count = 7;
    /**
     * Reassigned on each getView and getDropDownView call, so it holds only the last row bound.
     */
    private TextView txt;

    DurationUnitAdapter(Others_DrugPrescriptionActivity prescriptionActivity) {
        super();
        this.activity = prescriptionActivity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.units[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Disabling index 0 keeps "[Select]" visible in the open list but not selectable, so a user
     * can only choose positions 1 to 6.
     */
    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
        }
        txt = (TextView)convertView.findViewById(R.id.txt);

        // Until suppressedFlag is set, the closed spinner shows "[Select]" at every position;
        // afterwards position 3 shows "Day(s)".
        if (!activity.suppressedFlag) {
            txt.setText("[Select]");
        } else {
            txt.setText(this.units[position]);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        txt = (TextView)convertView.findViewById(android.R.id.text1);
        txt.setText(this.units[position]);
        txt.setTextColor(Color.parseColor("#000000"));
        txt.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }
}
