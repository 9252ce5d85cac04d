/*
 * Supplies the 29 dosing-frequency labels to a spinner on the drug prescription screen. Both views
 * are inflated through the activity's layoutInflater field, so that field must be set before the
 * spinner first draws. Dropdown rows always show the real label in black on green. The closed view
 * shows "[Select]" until activity.isSelecting is true. Entry 0 is itself "[Select]" and cannot be
 * picked.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FrequencySpinnerAdapter extends BaseAdapter {
    private int count;
    final Doctors_Uhid_IP_DrugPrescriptionActivity activity;
    private String[] options;
    private TextView label;

    FrequencySpinnerAdapter(Doctors_Uhid_IP_DrugPrescriptionActivity activity) {
        this.activity = activity;
        this.options = new String[]{"[Select]", "Once a day", "2 times a day", "3 times a day", "4 times a day", "Bed time", "Hourly", "2 hourly", "4 hourly", "6 hourly", "8 hourly", "12 hourly", "Alternate days", "Once in 2 weeks", "Once in 3 weeks", "Once a week", "Once a month", "Per minute", "Continuous infusion", "Bolus", "5 times a day- 5x/D", "5 days in a week", "6 days in a week", "When required", "Once in 3 days", "Once in 5 days", "4 days in a week", "3 days in a week", "2 days in a week"};
        // The count is hard-coded to the array length of 29. Adding or removing a label means
        // updating both.
        this.count = 29;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view was inflated from the same layout, so both branches only look up text1
        // again. Only a null convertView costs an inflation.
        if (convertView == null) {
            LayoutInflater inflater = this.activity.layoutInflater;
            int layoutId = android.R.layout.simple_list_item_checked;
            // The row is inflated with a null parent, so its XML layout params are not applied.
            convertView = inflater.inflate(layoutId, (ViewGroup)null);
            int textId = android.R.id.text1;
            this.label = (TextView) convertView.findViewById(textId);
        } else {
            int textId = android.R.id.text1;
            this.label = (TextView) convertView.findViewById(textId);
        }

        // position indexes options directly, and the platform calls this only for 0 to getCount()
        // - 1. For example, position 3 shows "3 times a day".
        this.label.setText(this.options[position]);
        this.label.setTextColor(Color.parseColor("#000000"));
        // These colours are set on every bind, so a recycled row never keeps styling from
        // elsewhere.
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return this.options[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so id 5 means "Bed time".
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = this.activity.layoutInflater;
            int layoutId = R.layout.spinnerlayout;
            convertView = inflater.inflate(layoutId, (ViewGroup)null);
            int textId = R.id.txt;
            this.label = (TextView) convertView.findViewById(textId);
        } else {
            int textId = R.id.txt;
            this.label = (TextView) convertView.findViewById(textId);
        }

        // Until isSelecting becomes true, the closed spinner hides any chosen frequency behind
        // "[Select]". Once it is true, position 0 shows options[0], which is also "[Select]".
        if (!this.activity.isSelecting) {
            this.label.setText("[Select]");
        } else {
            this.label.setText(this.options[position]);
        }
        return convertView;
    }

    // The first entry is a placeholder and cannot be picked
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
