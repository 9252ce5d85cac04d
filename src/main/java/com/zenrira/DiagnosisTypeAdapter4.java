/*
 * Supplies a spinner in IP_DiagnosisActivity with three fixed diagnosis types. The closed spinner
 * shows the "[Select]" placeholder until the activity's hasDiagnosis flag is set, while the open
 * drop-down always lists the real labels.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisTypeAdapter4 extends BaseAdapter {
    final IP_DiagnosisActivity activity;

    private String[] Items = {"Acute", "Recurrent", "Persistent"};
    /**
     * Must equal Items.length; a larger value makes getItem and getView index past the array.
     */
    private int count = 3;
    /**
     * Shared by getView and getDropDownView and reassigned on every call, so it only refers to the
     * last row bound.
     */
    private TextView txt;

    DiagnosisTypeAdapter4(IP_DiagnosisActivity diagnosis) {
        super();
        this.activity = diagnosis;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.Items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutinflater.inflate(R.layout.spinnerrowlayout, parent, false);
        }
        txt = (TextView) convertView.findViewById(R.id.txt);

        // While hasDiagnosis is false, every position shows "[Select]", so the closed spinner
        // hides the chosen type; once it is true, position 1 shows "Recurrent".
        if (!activity.hasDiagnosis) {
            txt.setText("[Select]");
        } else {
            txt.setText(this.Items[position]);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutinflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        txt = (TextView) convertView.findViewById(android.R.id.text1);
        txt.setText(this.Items[position]);
        txt.setTextColor(Color.parseColor("#000000"));
        txt.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }
}
