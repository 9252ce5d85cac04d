/*
 * Supplies the dose unit list to a spinner on the drug prescription screen. Position 0 is a
 * "[Select]" placeholder that isEnabled blocks from being picked. The closed spinner shows
 * "[Select]" until the activity's busy flag is true, and the open list shows every unit with fixed
 * colors.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class UnitSpinnerAdapter extends BaseAdapter {
    private TextView tv;
    final Others_Uhid_DrugPrescriptionActivity activity;
    private String[] unitsnames = {
            "[Select]",
            "Ampule",
            "Capsule(s)",
            "Drop",
            "Drop/minute",
            "Gargle",
            "gm",
            "International",
            "Units/ml/hour",
            "IU",
            "IU/hr",
            "Locally Apply",
            "mcg",
            "mcg/hr",
            "mcg/kg/minute",
            "mEq",
            "mg",
            "mg/hr",
            "mg/kg/hour",
            "ml",
            "ml/hr.",
            "ml/minute",
            "Nos",
            "Puff",
            "Spray",
            "Table-spoon(s)",
            "Tablet(s)",
            "Tea-spoon(s)",
            "Units",
            "Units/hour",
            "Units/minute"
    };
    /**
     * Must equal the length of unitsnames (31), since getView, getDropDownView and getItem index
     * the array with positions below it.
     */
    private int size = 31;
    UnitSpinnerAdapter(Others_Uhid_DrugPrescriptionActivity activity) {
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
            // Rows are inflated through the activity's shared inflater, so it must be set before
            // the spinner first draws; a non-null view is reused as is.
            row = activity.inflater.inflate(
                    android.R.layout.simple_list_item_checked, null);
        } else {
            row = view;
        }
        tv = (TextView) row.findViewById(android.R.id.text1);
        tv.setText(unitsnames[i]);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setBackgroundColor(Color.parseColor("#00A774"));
        return row;
    }

    @Override
    public Object getItem(int i) {
        return unitsnames[i];
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        if (view == null) {
            row = activity.inflater.inflate(R.layout.spinnerlayout, null);
        } else {
            row = view;
        }
        tv = (TextView) row.findViewById(R.id.txt);

        // While busy is false, the selected position is ignored and the placeholder text shows.
        if(!activity.busy){
            tv.setText("[Select]");
        }else{
            tv.setText(unitsnames[i]);
        }
        return row;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Disabling position 0 keeps "[Select]" visible in the list but unselectable, so the user
        // can only pick entries 1 to 30.
        if(position == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
