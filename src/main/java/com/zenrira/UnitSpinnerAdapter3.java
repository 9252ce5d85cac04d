/*
 * Supplies the drug unit choices for a prescription spinner, with "[Select]" at position 0 as a
 * placeholder that cannot be chosen. The closed spinner shows "[Select]" until the activity's
 * inflatedFlag is set, while the drop-down always lists the real entries.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class UnitSpinnerAdapter3 extends BaseAdapter {


    final IP_DrugPrescriptionActivity activity;
     private String[] items = {"[Select]", "Ampule", "Capsule(s)", "Drop", "Drop/minute", "Gargle", "gm", "International", "Units/ml/hour", "IU", "IU/hr", "Locally Apply", "mcg", "mcg/hr", "mcg/kg/minute", "mEq", "mg", "mg/hr", "mg/kg/hour", "ml", "ml/hr.", "ml/minute", "Nos", "Puff", "Spray", "Table-spoon(s)", "Tablet(s)", "Tea-spoon(s)", "Units", "Units/hour","Units/minute"};
    /**
     * getCount returns this field, not items.length, so it must equal the 31 entries. A larger
     * count makes items[i] throw, and a smaller one hides the last units.
     */
    private int count = 31;

     UnitSpinnerAdapter3(IP_DrugPrescriptionActivity activity) {
         this.activity = activity;
    }

    public int getCount() {
            return count;
    }

    public View getDropDownView(final int i, View view, ViewGroup viewgroup) {


        // A recycled row view is reused, and only its text and colours are reset.
        if (view == null) {
            view = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);

        }
        textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(items[i]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return view;
    }

    public Object getItem(int i) {
        return items[i];
    }

    public long getItemId(int i) {
        return (long) (i);
    }

    public boolean isEnabled(int position) {
        boolean flag = true;
        if (position == 0)
            flag = false;
        return flag;
    }

    public View getView(final int i, View view, ViewGroup viewgroup) {


        if (view == null) {
            view = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);

        }
        textView = (TextView) view.findViewById(R.id.txt);
        if (!activity.inflatedFlag) {
            textView.setText("[Select]");
        } else {
            textView.setText(items[i]);
        }
        return view;

    }

    /**
     * Shared by both view methods and overwritten on every call, so it only ever points at the row
     * being built.
     */
    private TextView textView;
}
