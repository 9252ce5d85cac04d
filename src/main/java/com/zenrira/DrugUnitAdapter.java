/*
 * Adapts a fixed list of dosage units, headed by a [Select] placeholder, to a drop-down. The
 * closed view shows either the placeholder or the chosen unit, depending on the activity's
 * suppressedFlag. Open rows use a checked list item with fixed colours, and row 0 cannot be
 * picked.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugUnitAdapter extends BaseAdapter
{
    /**
     * Index 0 is the placeholder, and the array has 31 entries, matching count.
     */
    private String[] options = new String[]{"[Select]","Ampule", "Capsule(s)", "Drop", "Drop/minute", "Gargle","gm", "International" , "Units/ml/hour","IU", "IU/hr", "Locally Apply", "mcg", "mcg/hr", "mcg/kg/minute", "mEq", "mg", "mg/hr", "mg/kg/hour", "ml", "ml/hr.", "ml/minute", "Nos", "Puff", "Spray", "Table-spoon(s)", "Tablet(s)", "Tea-spoon(s)", "Units", "Units/hour", "Units/minute"};
    final Others_DrugPrescriptionActivity activity;
    private int count;
    private TextView textView;

    DrugUnitAdapter(Others_DrugPrescriptionActivity activity) {
        super();
        // count is fixed rather than taken from options.length, so adding or removing a unit means
        // changing both.
        this.count = 31;
        this.activity = activity;
    }

    public int getCount()
    {
        return this.count;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = this.activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        textView = (TextView)convertView.findViewById(android.R.id.text1);
        textView.setText(this.options[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    public Object getItem(int paramInt)
    {
        return this.options[paramInt];
    }

    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = this.activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
        textView = (TextView)convertView.findViewById(R.id.txt);
        // While suppressedFlag is false, the closed view reads [Select] whatever position is
        // selected.
        if(this.activity.suppressedFlag == false)
        {
            textView.setText("[Select]");
        }
        else
        {
            textView.setText(this.options[position]);
        }
        return convertView;
    }

    public boolean isEnabled(int position)
    {
        // Disabling row 0 keeps the placeholder from being chosen in the open list.
        if(position == 0)
            return false;
        return true;
    }
}
