/*
 * Spinner adapter over a fixed list of 14 diagnosis labels for the inpatient diagnosis screen. The
 * closed spinner shows "[Select]" until the activity's flag is set, and then shows the chosen
 * label. Dropdown rows always show the real label.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisAdapter extends BaseAdapter {
    private TextView textView;
    final Doctors_NameSearch_IP_DiagnosisActivity activity;
    private String[] items;
    /**
     * Equals the length of items; getItem and getView index the array directly, so the two must
     * change together.
     */
    private int count = 14;

    DiagnosisAdapter(Doctors_NameSearch_IP_DiagnosisActivity main) {
        activity = main;
        String[] temp = {"Severe Pain", "Worse", "Uncertain", "No Evidence of Disease", "Mild",
                "Improved", "Metastatic", "Enlongated Uvula", "Bilateral", "Angina", "Intertrigo",
                "6wks Postpartum,post LSCS", "Acute Charcot Left Foot", "Stroke"};
        items = temp;
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.txt);
        // While activity.flag is false, every position renders as "[Select]".
        if (!activity.flag) {
            textView.setText("[Select]");
        } else {
            textView.setText(items[position]);
        }

        return convertView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so layout parameters from the row XML are not applied.
            convertView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
        }

        textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items[position]);
        // Dropdown rows are styled as black text on a green background.
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));

        return convertView;
    }


}
