/*
 * Supplies five body-side choices to a spinner owned by Others_DiagnosisActivity. The closed view
 * reads the activity's spinnerTouched flag each time it is drawn. Dropdown rows use a built-in
 * checked-item layout with black text on a green background. The label field is shared and
 * reassigned on every call.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class BodySideAdapter2 extends BaseAdapter {
    /**
     * count must stay equal to items.length (5). A larger value would make getItem and
     * getDropDownView index past the array.
     */
    private int count = 5;
    private TextView label;
    private String[] items = new String[]{"Left", "Right", "Front", "Back", "All Over"};
    final Others_DiagnosisActivity activity;

    BodySideAdapter2(Others_DiagnosisActivity mOthersDiagnosisActivity) {
        activity = mOthersDiagnosisActivity;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a null convertView inflates a new row. A recycled row is kept and only
            // relabelled and recoloured.
            convertView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(android.R.layout.simple_list_item_checked, null);
        }
        label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(items[position]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    public long getItemId(int position) {
        // The id is just the position, so 0 to 4 map to "Left" through "All Over".
        return (long) position;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public int getCount() {
        return count;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.spinnerrowlayout, parent, false);
        }
        label = (TextView) view.findViewById(R.id.txt);
        // Until spinnerTouched is true, the closed spinner shows "[Select]" for any position. The
        // dropdown rows always show the real names.
        if (!activity.spinnerTouched) {
            label.setText("[Select]");
        } else {
            label.setText(items[position]);
        }
        return view;
    }
}
