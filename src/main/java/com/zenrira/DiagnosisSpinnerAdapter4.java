/*
 * Supplies rows for a diagnosis spinner from a fixed option list. getView renders the closed
 * spinner from R.layout.spinnerrowlayout, and getDropDownView renders each open row from the
 * platform's checked-list layout. Both reuse a passed-in view when there is one and store the
 * TextView they fill in the shared label field.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over three fixed options. The closed view shows "[Select]" until
 * activity.spinnerTouched is true.
 */
class DiagnosisSpinnerAdapter4 extends BaseAdapter {
    /**
     * Assigned only in getCount, which always reports 3 rows to match options.
     */
    private int count;
    private String[] options = {"Acute", "Recurrent", "Persistent"};
    final Others_DiagnosisActivity activity;
    /**
     * Holds whichever TextView was bound last; each view method reassigns it before use, so
     * nothing carries over between calls.
     */
    private TextView label;
    @Override
    public int getCount() {
        count = 3;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is; only a null convertView inflates a new checked row.
        if (convertView == null)
        {
            LayoutInflater inflater0 = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater0.inflate(android.R.layout.simple_list_item_checked, null);
        }
        TextView textView7 = (TextView) convertView.findViewById(android.R.id.text1);
        label = textView7;
        TextView textView11 = label;
        String str4 = options[position];
        textView11.setText(str4);
        TextView textView13 = label;
        // Every open row gets black text on the same fixed background color, whatever the current
        // selection.
        int color0 = Color.parseColor("#000000");
        textView13.setTextColor(color0);
        TextView textView8 = label;
        int background0 = Color.parseColor("#00A774");
        textView8.setBackgroundColor(background0);
        return convertView;
    }



    DiagnosisSpinnerAdapter4(Others_DiagnosisActivity a)
    {
        activity = a;
    }

    public View getView(int i, View view, ViewGroup viewGroup)
    {

        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinnerrowlayout, viewGroup, false);
        }
        TextView textView7 = (TextView) view.findViewById(R.id.txt);
        label = textView7;
        // spinnerTouched chooses between the real option text and the placeholder.
        boolean hasValue0 = activity.spinnerTouched;
        if(hasValue0)
        {
            TextView textView9 = label;
            String str4 = options[i];
            textView9.setText(str4);
        }
        else
        {
            label.setText("[Select]");
        }
        return view;
    }
}
