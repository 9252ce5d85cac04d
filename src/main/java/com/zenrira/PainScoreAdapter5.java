/*
 * Supplies the eleven rows of a 0 to 10 pain score spinner, pairing each label with the drawable
 * at the same index. Drop-down rows show the icon and label from painscorelayout. The closed
 * spinner shows a placeholder until the activity's spinnerTouched flag is set, then the label at
 * the selected position. Position 0 is reported as disabled.
 */
package com.zenrira;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScoreAdapter5 extends BaseAdapter {
    final Doctors_NameSearch_IP_VitalsActivity activity;
    private String[] labels = new String[] { "0 on a scale of 0 to 10(No Hurt)", "1 on a scale of 0 to 10(Just Noticeable)", "2 on a scale of 0 to 10(Hurts Little Bit)",
            "3 on a scale of 0 to 10(Uncomfortable Pain)", "4 on a scale of 0 to 10(Hurts Little More)", "5 on a scale of 0 to 10(Moderate Pain)",
            "6 on a scale of 0 to 10(Hurts Even More)", "7 on a scale of 0 to 10(Strong Pain)", "8 on a scale of 0 to 10(Hurts Whole Lot)",
            "9 on a scale of 0 to 10(Horrible Pain)", "10 on a scale of 0 to 10(Hurts Worst)" };


    /**
     * Must keep the same order and length as labels, because both arrays are indexed by the same
     * position.
     */
    private int[] icons = new int[] { R.drawable.zero, R.drawable.one,
            R.drawable.two, R.drawable.three, R.drawable.four,  R.drawable.five
            , R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten};
    /**
     * Fixed at 11 to match both arrays; a larger value would make getDropDownView index past their
     * ends.
     */
    private int count =11;


    PainScoreAdapter5(Doctors_NameSearch_IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.painscorelayout, parent, false);
        }

        // iconView and labelView are shared fields reassigned on every call, so they hold only the
        // views of the row currently being bound.
        iconView = (ImageView) convertView.findViewById(R.id.ivSmiley);
        labelView = (TextView) convertView.findViewById(R.id.tvName);

        iconView.setImageResource(icons[position]);
        labelView.setText(labels[position]);


        return convertView;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private TextView labelView;

    private ImageView iconView;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.painspinnerrowlayout, parent, false);
        }

        labelView = (TextView) convertView.findViewById(R.id.txt);

        // Until spinnerTouched is true, the closed spinner reads "[Select]" whatever position is
        // selected.
        if(!activity.spinnerTouched){

            labelView.setText("   [Select]");

        } else {

            labelView.setText(labels[position]);

        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false marks the "No Hurt" row at position 0 as disabled, so the drop-down
        // treats it as not clickable.
        return position != 0;
    }
}
