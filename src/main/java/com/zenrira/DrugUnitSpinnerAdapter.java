/*
 * Spinner adapter that offers a fixed list of drug dose units on the prescription screen, with
 * entry 0 as a placeholder that cannot be picked. The closed spinner shows either the unit at the
 * current position or the placeholder, depending on the activity's isSelecting flag. The open list
 * always shows every unit. Rows are inflated from the activity's layoutInflater and reused when
 * Android passes one back.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugUnitSpinnerAdapter extends BaseAdapter {

    /**
     * Set once from the array length, 31 entries including the placeholder.
     */
    private int itemCount;
    private String[] unitOptions;
    /**
     * Shared by both view methods and overwritten on each call, so it only holds the most recently
     * bound row's TextView.
     */
    private TextView label;
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;

    DrugUnitSpinnerAdapter(Doctors_Uhid_IP_DrugPrescriptionActivity targetObject){
        unitOptions = new String[]{"[Select]", "Ampule", "Capsule(s)", "Drop", "Drop/minute", "Gargle",
                "gm", "International", "Units/ml/hour", "IU", "IU/hr", "Locally Apply", "mcg", "mcg/hr",
                "mcg/kg/minute", "mEq", "mg", "mg/hr", "mg/kg/hour", "ml", "ml/hr.", "ml/minute", "Nos",
                "Puff", "Spray", "Table-spoon(s)", "Tablet(s)", "Tea-spoon(s)", "Units", "Units/hour",
                "Units/minute"};
        itemCount = unitOptions.length;
        activity = targetObject;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return unitOptions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 keeps "[Select]" from being chosen in the open list.
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View sub = convertView;
        if(sub==null){
            sub=activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
        }
        label = (TextView)sub.findViewById(R.id.txt);
        // While isSelecting is false every position reads "[Select]"; for example position 16
        // shows "[Select]" rather than "mg".
        if(activity.isSelecting){
            label.setText(unitOptions[position]);
        }
        else label.setText("[Select]");
        return sub;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View sub = convertView;
        if(sub==null){
            // The platform checked list row is used, and its TextView has the id text1.
            sub=activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        label = (TextView)sub.findViewById(android.R.id.text1);
        label.setText(unitOptions[position]);
        // Every drop-down row gets the same fixed text and background colours.
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return sub;
    }
}
