/*
 * Supplies the drug frequency choices for the prescription activity's spinner. getView draws the
 * closed spinner: it shows a "[Select]" placeholder until the activity sets inflatedFlag, then the
 * entry at the position. getDropDownView draws each dropdown row with fixed text and background
 * colors. Entry 0 is the placeholder, and isEnabled keeps it from being picked.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugFrequencyAdapter3 extends BaseAdapter
{

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // Rows are recycled: a view is inflated only when convertView is null, and its text is
        // reset on every call.
        if (convertView == null)
            view = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);  
        label = (TextView)view.findViewById(android.R.id.text1);
        label.setText(frequencies[position]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return view;
    }

    public int getCount()
    {
        return count;
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public Object getItem(int i)
    {
        return frequencies[i];
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (convertView == null)
            view = activity.layoutInflater.inflate(com.zenrira.R.layout.spinnerlayout, null);
        label = (TextView)view.findViewById(com.zenrira.R.id.txt);
        // While inflatedFlag is false, every position shows "[Select]", even when a real frequency
        // is selected.
        if (!activity.inflatedFlag)
        {
            label.setText("[Select]");
        } else
        {
            label.setText(frequencies[position]);
        }
        return view;
    }

    public boolean isEnabled(int position)
    {
        return position != 0;
    }

    final IP_DrugPrescriptionActivity activity;
    /**
     * Array index equals spinner position, so reordering entries changes which text a stored
     * position maps to.
     */
    private String frequencies[] = {
        "[Select]", "Once a day", "2 times a day", "3 times a day", "4 times a day", "Bed time", "Hourly", "2 hourly", "4 hourly", "6 hourly", 
        "8 hourly", "12 hourly", "Alternate days", "Once in 2 weeks", "Once in 3 weeks", "Once a week", "Once a month", "Per minute", "Continuous infusion", "Bolus", 
        "5 times a day- 5x/D", "5 days in a week", "6 days in a week", "When required", "Once in 3 days", "Once in 5 days", "4 days in a week", "3 days in a week", "2 days in a week"
    };
    private int count;
    private TextView label;

    DrugFrequencyAdapter3(IP_DrugPrescriptionActivity doctors_bigdata_ip_drugprescriptionactivity)
    {
        super();
        activity = doctors_bigdata_ip_drugprescriptionactivity;
        // count must match the array's 29 entries; a larger value makes getItem and both view
        // methods index past the end.
        count = 29;
    }
}
