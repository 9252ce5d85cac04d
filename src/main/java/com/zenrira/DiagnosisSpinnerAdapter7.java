/*
 * Feeds a spinner three fixed choices through two layouts: the closed view uses spinnerrowlayout,
 * and the open list uses the platform checked-row layout with fixed text and background colors.
 * The closed view reads activity.spinnerTouched on every bind, so the host must set that flag and
 * redraw before a chosen option can appear. Both view methods reuse convertView when it is given
 * and write through the shared label field.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter7 extends BaseAdapter {
    final Doctors_Uhid_IP_DiagnosisActivity activity;
    private TextView label;
    private String[] options = new String[]{"Acute", "Recurrent", "Persistent"};
    /**
     * getCount returns this value rather than options.length, so it has to stay equal to the array
     * size; a larger count would index past options in both view methods.
     */
    private int itemCount = 3;

    DiagnosisSpinnerAdapter7(Doctors_Uhid_IP_DiagnosisActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.itemCount;
    }

    /**
     * Inflated with a null parent, so the row keeps the layout's own parameters; the colors are
     * set again on every bind, whether the row is new or recycled.
     */
    public View getDropDownView(int positon, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService( 
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    android.R.layout.simple_list_item_checked, (ViewGroup) null);
        }

        // label ends up holding whichever row was bound last, from either view method; it is not
        // tied to one position.
        this.label = (TextView) convertView.findViewById(android.R.id.text1);
        this.label.setText(this.options[positon]);
        this.label.setTextColor(Color.parseColor("#000000"));
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }

    /**
     * Returns the option string itself; a position outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int itemIndex) {
        return this.options[itemIndex];
    }

    /**
     * The id is the position itself, e.g. 2 for "Persistent".
     */
    public long getItemId(int itemIndex) {
        return (long) itemIndex;
    }

    /**
     * Inflated against parent without being attached to it, so the row takes layout parameters
     * suited to the spinner.
     */
    public View getView(int positon, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.spinnerrowlayout, parent, false);
        }

        this.label = (TextView) convertView.findViewById(R.id.txt);
        // Until activity.spinnerTouched is true, the closed spinner shows "[Select]" whatever the position.
        // Dropdown rows always show the option names.
        if (!this.activity.spinnerTouched) {
            this.label.setText("[Select]");
        } else {
            this.label.setText(this.options[positon]);
        }

        return convertView;
    }
}
