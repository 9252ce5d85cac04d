/*
 * Feeds five visit types to a spinner on Doctors_NameSearch_IP_AdmissionRequestActivity. Position
 * 0 is a "[Select]" placeholder that is disabled in the open list. The open list uses the platform
 * dropdown row with black text on a fixed background color. The closed spinner shows "[Select]"
 * until the owner's submitted flag is set.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class VisitTypeAdapter extends BaseAdapter{

    private String[] visitTypes = {"[Select]", "OPD", "Emergency","Other","New Born"};
    /**
     * Taken from visitTypes, so getCount returns 5 and positions run 0 to 4.
     */
    private int count = visitTypes.length;
    /**
     * Shared by both view methods and reassigned on each call.
     */
    private TextView textView;
    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;

    VisitTypeAdapter(Doctors_NameSearch_IP_AdmissionRequestActivity owner) {
        super();
        activity = owner;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled(int position)
    {
        // Disables only the "[Select]" placeholder, so a real type from OPD to New Born must be
        // picked.
        if(position == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public Object getItem(int position){
        return visitTypes[position];
    }

    public long getItemId(int position){
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so layout parameters from the dropdown list
            // are not applied to it.
            convertView = layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item,null);
        }

        textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(visitTypes[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.spinnerrowlayout, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.txt);
        // The closed spinner reads "[Select]" until activity.submitted is true, regardless
        // of the selected position.
        if(!activity.submitted)
        {
            textView.setText("[Select]");
        }
        else
        {
            textView.setText(visitTypes[position]);
        }

        return convertView;
    }
}
