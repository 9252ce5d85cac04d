/*
 * Supplies the eleven entries of a 0-to-10 pain scale to a spinner on Others_VitalsActivity. The
 * open list shows an icon and a label per row from painscorelayout. The closed spinner shows only
 * a label from painspinnerrowlayout and reads the owner's spinnerTouched flag. Position 0 is
 * disabled, so it cannot be picked from the list.
 */
package com.zenrira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScaleAdapter extends BaseAdapter {

    private String[] painScaleLabels = { "0 on a scale of 0 to 10(No Hurt)", "1 on a scale of 0 to 10(Just Noticeable)", "2 on a scale of 0 to 10(Hurts Little Bit)",
            "3 on a scale of 0 to 10(Uncomfortable Pain)", "4 on a scale of 0 to 10(Hurts Little More)", "5 on a scale of 0 to 10(Moderate Pain)",
            "6 on a scale of 0 to 10(Hurts Even More)", "7 on a scale of 0 to 10(Strong Pain)", "8 on a scale of 0 to 10(Hurts Whole Lot)",
            "9 on a scale of 0 to 10(Horrible Pain)", "10 on a scale of 0 to 10(Hurts Worst)" };

    /**
     * Indexed in step with painScaleLabels; both hold eleven entries, so position n gets the icon
     * and label for score n.
     */
    private int[] painScaleIcons = { R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
            R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten };

    /**
     * Fixed at 11 from the label array; getCount returns it, so positions run 0 to 10.
     */
    private int count = painScaleLabels.length;

    /**
     * Shared by both view methods and overwritten on each call; they hold only the most recently
     * bound row.
     */
    private TextView labelView;
    private ImageView iconView;
    final Others_VitalsActivity activity;

    PainScaleAdapter(Others_VitalsActivity owner) {
        super();
        activity = owner;
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int position){
        return painScaleLabels[position];
    }

    public long getItemId(int position){
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView is inflated, and both
        // children are rebound every time.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.painscorelayout, parent, false);
        }
        iconView = (ImageView) convertView.findViewById(R.id.ivSmiley);
        labelView = (TextView) convertView.findViewById(R.id.tvName);

        iconView.setImageResource(painScaleIcons[position]);
        labelView.setText(painScaleLabels[position]);

        return convertView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.painspinnerrowlayout, parent, false);
        }
        labelView = (TextView) convertView.findViewById(R.id.txt);
        // Until activity.spinnerTouched is true, the closed spinner shows "   [Select]" whatever
        // position is selected.
        if(!activity.spinnerTouched)
        {
            labelView.setText("   [Select]");
        }
        else
        {
            labelView.setText(painScaleLabels[position]);
        }

        return convertView;
    }


    @Override
    public boolean isEnabled(int position)
    {
        // Position 0, the "No Hurt" score, cannot be chosen from the open list, which leaves
        // scores 1 to 10 selectable.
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
