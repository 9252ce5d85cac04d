/*
 * Feeds a spinner a fixed list of dosing frequencies, with "[Select]" as a disabled first entry.
 * The closed view shows that placeholder until the activity's busy flag is true and only then
 * shows the entry at its position. The open list shows every entry in black on a green background.
 * Both kinds of view are inflated through the activity's inflater only when the spinner passes no
 * view to reuse.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FrequencyAdapter extends BaseAdapter {


    final Others_Uhid_DrugPrescriptionActivity activity;


    FrequencyAdapter(Others_Uhid_DrugPrescriptionActivity omDrugPrescriptionActivity) {
        activity = omDrugPrescriptionActivity;
    }


    /**
     * Must equal items.length, which is 29; a larger value would make getItem and both view
     * methods index past the array.
     */
    private int count = 29;
    private String[] items = new String[]{"[Select]", "Once a day", "2 times a day", "3 times a day", "4 times a day", "Bed time", "Hourly", "2 hourly", "4 hourly", "6 hourly", "8 hourly", "12 hourly", "Alternate days", "Once in 2 weeks", "Once in 3 weeks", "Once a week", "Once a month", "Per minute", "Continuous infusion", "Bolus", "5 times a day- 5x/D", "5 days in a week", "6 days in a week", "When required", "Once in 3 days", "Once in 5 days", "4 days in a week", "3 days in a week", "2 days in a week"};
    /**
     * Scratch reference overwritten on every bind, so it carries nothing from one call to the
     * next.
     */
    private TextView label;


    public int getCount() {
        return count;
    }


    public Object getItem(int position) {
        return items[position];
    }


    public long getItemId(int position) {
        return (long) position;
    }


    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(items[position]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.spinnerlayout, null);
        }
        label = (TextView) convertView.findViewById(R.id.txt);
        // While busy is false every position renders as "[Select]", so the spinner looks unset
        // even after a position is chosen.
        if (!activity.busy) {
            label.setText("[Select]");
        } else {
            label.setText(items[position]);
        }
        return convertView;
    }


    // The "[Select]" placeholder at position 0 cannot be chosen
    public boolean isEnabled(int i) {
        if (i == 0) {
            return false;
        }
        return true;
    }
}
