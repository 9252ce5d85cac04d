/*
 * Supplies a fixed list of diagnosis names to a spinner on the in-patient diagnosis screen. The
 * closed spinner row comes from getView and the open list rows from getDropDownView, and both
 * reuse a passed-in row when one is given. The shared activity flag spinnerTouched decides whether
 * the closed row shows the chosen name.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisAdapter2 extends BaseAdapter {
    /**
     * Holds only the text view of the last row bound; every bind method looks it up again before
     * writing, so no value carries over between calls.
     */
    private TextView t1;
    final Doctors_Uhid_IP_DiagnosisActivity activity;
    private String[] diagnosisnames = {
            "Severe Pain",
            "Worse",
            "Uncertain",
            "No Evidence of Disease",
            "Mild",
            "Improved",
            "Metastatic",
            "Enlongated Uvula",
            "Bilateral",
            "Angina",
            "Intertrigo",
            "6wks Postpartum,post LSCS",
            "Acute Charcot Left Foot",
            "Stroke"};
    /**
     * Must equal the length of diagnosisnames (14), since getCount returns it and each bind method
     * indexes the array with the position; a larger value would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int size = 14;

    DiagnosisAdapter2(Doctors_Uhid_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View row;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(android.R.layout.simple_list_item_checked, null);
        } else {
            row = view;
        }
        // android.R.id.text1 is the text view inside the platform's simple_list_item_checked
        // layout inflated above.
        t1 = (TextView) row.findViewById(android.R.id.text1);
        t1.setText(diagnosisnames[i]);
        t1.setTextColor(Color.parseColor("#000000"));
        t1.setBackgroundColor(Color.parseColor("#00A774"));
        return row;
    }
    @Override
    public Object getItem(int i) {
        return diagnosisnames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinnerrowlayout, viewGroup, false);
        } else {
            row = view;
        }
        t1 = (TextView) row.findViewById(R.id.txt);

        // Until activity.spinnerTouched is true, the closed spinner shows "[Select]", though that text is
        // not an item in the list.
        if(!activity.spinnerTouched){
            t1.setText(("[Select]"));
        }else{
            t1.setText(diagnosisnames[i]);
        }
        return row;
    }
}
