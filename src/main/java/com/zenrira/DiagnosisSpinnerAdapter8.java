/*
 * Supplies a spinner with a fixed list of diagnosis phrases. The closed spinner shows the
 * placeholder "[Select]" until the activity's flagged field is true, and from then on shows the
 * selected phrase. The open drop-down always lists every phrase as black text on a green
 * background.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter8 extends BaseAdapter {

    final Others_Uhid_DiagnosisActivity activity;

    // Spinner items
    private String[] items = {"Severe Pain", "Worse", "Uncertain", "No Evidence of Disease", "Mild", "Improved",
            "Metastatic", "Enlongated Uvula", "Bilateral", "Angina", "Intertrigo", "6wks Postpartum,post LSCS",
            "Acute Charcot Left Foot", "Stroke"};

    // Total values available
    private int count = 14;

    /**
     * Holds only the text view bound most recently by either get method; each call overwrites it
     * before use, so no state carries between rows.
     */
    private TextView txt;

    DiagnosisSpinnerAdapter8(Others_Uhid_DiagnosisActivity activity) {
        this.activity = activity;
    }

    /**
     * The spinner asks for this many rows, so count must not exceed the fourteen entries in items,
     * or binding a row throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        // A recycled row is reused as it is, but its text is reset on every call, so a reused row
        // never shows a stale phrase.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    android.R.layout.simple_list_item_checked, null);
        }

        txt = (TextView) convertView.findViewById(android.R.id.text1);

        // Text and text color
        txt.setText(items[position]);
        txt.setTextColor(Color.parseColor("#000000"));

        // Items bg color
        txt.setBackgroundColor(Color.parseColor("#00A774"));

        return convertView;
    }

    @Override
    public Object getItem(int position) {

        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which holds because the list never changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinnerrowlayout, parent,
                    false);
        }

        // Set values for spinner each row
        txt = (TextView) convertView.findViewById(R.id.txt);

        // flagged is read on every call, so the placeholder gives way to the real item as soon as
        // the activity sets the flag and the spinner redraws.
        if (activity.flagged == false) {
            txt.setText("[Select]");

        } else {
            txt.setText(items[position]);
        }

        return convertView;
    }

}
