/*
 * Feeds four diagnosis type choices to a spinner in Others_Uhid_DiagnosisActivity. The closed row
 * shows "[Select]" until the activity's flagged field is true. Drop-down rows are always black on
 * green.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisTypeAdapter extends BaseAdapter {
    private String[] items = new String[]{"All", "Disease", "Hospital Disease", "Procedure"};
    /**
     * Must equal the length of items; getItem and both view methods index the array by position.
     */
    private int itemCount = 4;
    private TextView label;
    final Others_Uhid_DiagnosisActivity activity;

    DiagnosisTypeAdapter(Others_Uhid_DiagnosisActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object getItem(int arg0) {
        return this.items[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0, "All", shows in the drop-down but is disabled, so only positions 1 to 3 can
        // be picked from the list.
        if (position == 0) {
            return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        if (cnvtView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            cnvtView = inflater.inflate(R.layout.spinnerrowlayout, prnt, false);
        }
        this.label = (TextView) cnvtView.findViewById(R.id.txt);
        // While flagged is false the closed spinner reads "[Select]" whatever is selected; for
        // example, position 2 still shows "[Select]" rather than "Hospital Disease".
        if (activity.flagged) {
            this.label.setText(this.items[position]);
        } else {
            this.label.setText("[Select]");
        }
        return cnvtView;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        if (cnvtView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            cnvtView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        this.label = (TextView) cnvtView.findViewById(android.R.id.text1);
        this.label.setText(this.items[position]);
        this.label.setTextColor(Color.parseColor("#000000"));
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return cnvtView;
    }
}
