package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over a fixed list of admission reasons, with a "[Select]" prompt at index 0.
 */
class ReasonSpinnerAdapter extends BaseAdapter
{
    @Override
    public long getItemId(int position) {
        return position;
    }

    private String[] items;
    private TextView textView;
    final IP_AdmissionRequestActivity activity;
    private int count;

    ReasonSpinnerAdapter(IP_AdmissionRequestActivity v) { super();
    this.items = new String[]{"[Select]", "OPD", "Emergency", "Other", "New Born"};
    // Count is taken once here; items is not reassigned in this class, so it stays at 5.
    this.count = this.items.length;
    this.activity = v;
    }

    @Override

    public int getCount() {
        return this.count;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        //get the view from layout resource file

        if (row == null) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater li = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            // Inflating without a parent drops the layout parameters from the XML root.
            row = li.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        }

        //get the view from layout resource file
        textView = (TextView) row.findViewById(android.R.id.text1);

        //set the text value
        textView.setText(this.items[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        // Each dropdown row gets black text on a green background.
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        //return view
        return row;
    }

    @Override

    public Object getItem(int position) {
        return this.items[position];
    }

    // Enables the first unselected prompt string to not be clicked

    @Override
    public boolean isEnabled(int position) {
        // Index 0 is the prompt, so users can never pick it.
        if (position == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        //get the view from layout resource file

        if (row == null) {
            LayoutInflater li = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            row = li.inflate(R.layout.spinnerrowlayout, parent, false);
        }

        //get the view from layout resource file
        textView = (TextView) row.findViewById(R.id.txt);

        //set the text value
        if (!this.activity.pendingSave) {
            textView.setText("[Select]");
        } else {
            textView.setText(this.items[position]);
        }

        //return view
        return row;
    }
}
