/*
 * Backs a spinner of four fixed diagnosis categories for IP_DiagnosisActivity. The closed spinner
 * shows "[Select]" until the activity's hasDiagnosis flag is true, and the chosen entry after
 * that. The open list shows every entry in black text on green, with position 0 disabled.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DropdownAdapter extends BaseAdapter {
    final IP_DiagnosisActivity activity;
    private String[] items = {"All", "Disease", "Hospital Disease", "Procedure"};
    /**
     * Must match the length of items, because getItem and both view methods index items directly
     * with the position.
     */
    private int count = 4;
    private TextView textView;

    DropdownAdapter(final IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_list_item_checked, null);
        }
        // The field is overwritten on every call, so it only holds the row bound most recently.
        textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(items[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return view;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinnerrowlayout, arg2, false);
        }
        textView = (TextView) view.findViewById(R.id.txt);
        // While hasDiagnosis is false, the label ignores the selected position.
        if (!activity.hasDiagnosis) {
            textView.setText("[Select]");
        } else {
            textView.setText(items[position]);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
