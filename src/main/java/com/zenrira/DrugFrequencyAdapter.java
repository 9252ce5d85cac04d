/*
 * Supplies a fixed list of dose frequencies to a spinner on the drug prescription screen,
 * inflating rows through the activity's layoutInflater. The collapsed view shows the placeholder
 * "[Select]" until the activity sets suppressedFlag, after which it shows the entry at the
 * selected position. The drop-down lists every entry but marks the placeholder row as not
 * selectable.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrugFrequencyAdapter extends BaseAdapter {

    private String[] frequencies = {"[Select]","Once a day", "2 times a day", "3 times a day", "4 times a day", "Bed time", "Hourly",
            "2 hourly", "4 hourly", "6 hourly", "8 hourly", "12 hourly", "Alternate days", "Once in 2 weeks", "Once in 3 weeks",
            "Once a week", "Once a month", "Per minute", "Continuous infusion", "Bolus", "5 times a day- 5x/D", "5 days in a week", "6 days in a week",
            "When required", "Once in 3 days", "Once in 5 days", "4 days in a week", "3 days in a week", "2 days in a week"};
    /**
     * Must equal the length of frequencies (29 entries, index 0 being "[Select]"); a larger value
     * would make getDropDownView and getItem index past the array.
     */
    private int count = 29;

    private TextView textView;

    final Others_DrugPrescriptionActivity activity;

    DrugFrequencyAdapter(Others_DrugPrescriptionActivity activity){
        this.activity = activity;
    }



    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only index 0, the placeholder, is disabled, so picking it in the drop-down does nothing.
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.layoutInflater.inflate(android.R.layout.simple_list_item_checked, null);
        }

        // Every drop-down row gets the same fixed text and background colours, whether it was
        // freshly inflated or recycled.
        textView = view.findViewById(android.R.id.text1);
        textView.setText(frequencies[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return view;
    }

    @Override
    public Object getItem(int position) {
        return frequencies[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;


        if (view == null) {
            view = activity.layoutInflater.inflate(R.layout.spinnerlayout, null);
        }

        textView = view.findViewById(R.id.txt);
        // While suppressedFlag is false every position renders as "[Select]", so the spinner looks
        // unselected even after a pick.
        if (!activity.suppressedFlag){
            textView.setText("[Select]");
        }else {
            textView.setText(frequencies[position]);
        }


        return view;
    }
}
