/*
 * Supplies a fixed list of four procedure types to a spinner, with "[Select]" at position 0 as a
 * placeholder that cannot be picked. The closed spinner reads "[Select]" until the activity's
 * pendingSave flag is true, and after that it shows the selected option. The open list always
 * shows the real labels in black on a green background.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ProcedureTypeAdapter extends BaseAdapter {
    private String[] options = {"[Select]","Surgery", "Delivery", "General"};
    /**
     * Must equal options.length, because getCount returns it: an added option is hidden unless
     * this is raised, and a larger value makes getItem throw.
     */
    private int count = 4;
    private TextView dropDownText;
    final IP_AdmissionRequestActivity activity;

    ProcedureTypeAdapter(IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is disabled, so the placeholder appears in the list but cannot be chosen.
        return position != 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinnerrowlayout, parent, false);

        }
        dropDownText = (TextView)row.findViewById(R.id.txt);
        // While pendingSave is false the closed view ignores the position; for example, after
        // "Surgery" is chosen it still reads "[Select]" until the activity sets the flag.
        if(activity.pendingSave==false) dropDownText.setText("[Select]"); else dropDownText.setText(options[position]);
        return row;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        }

        dropDownText = (TextView) convertView
                .findViewById(android.R.id.text1);
        dropDownText.setText(options[position]);
        dropDownText.setTextColor(Color.parseColor("#000000"));
        dropDownText.setBackgroundColor(Color.parseColor("#00A774"));

        return convertView;
    }
}
