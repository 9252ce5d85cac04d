/*
 * Supplies the eleven rows of a 0 to 10 pain scale spinner on Ward_VitalsActivity. The closed
 * spinner uses painspinnerrowlayout with text only. The drop-down uses painscorelayout with an
 * icon and a label. Both index by position into two parallel arrays. The closed view shows a
 * placeholder until the activity's spinnerTouched flag is set.
 */
package com.zenrira.WardManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScaleAdapter extends BaseAdapter
{
    private TextView label;
    private ImageView smiley;
    /**
     * Index i holds the text for score i. This array must keep the same length as smileyIcons and
     * match count.
     */
    private String painTexts[];
    private int smileyIcons[];
    private int count;
    final Ward_VitalsActivity activity;

    PainScaleAdapter(Ward_VitalsActivity activity1)
    {
        painTexts = (new String[] {
                "0 on a scale of 0 to 10(No Hurt)", "1 on a scale of 0 to 10(Just Noticeable)", "2 on a scale of 0 to 10(Hurts Little Bit)", "3 on a scale of 0 to 10(Uncomfortable Pain)", "4 on a scale of 0 to 10(Hurts Little More)", "5 on a scale of 0 to 10(Moderate Pain)", "6 on a scale of 0 to 10(Hurts Even More)", "7 on a scale of 0 to 10(Strong Pain)", "8 on a scale of 0 to 10(Hurts Whole Lot)", "9 on a scale of 0 to 10(Horrible Pain)", 
                "10 on a scale of 0 to 10(Hurts Worst)"
            });
        smileyIcons = (new int[] {
                com.zenrira.R.drawable.zero, com.zenrira.R.drawable.one, com.zenrira.R.drawable.two, com.zenrira.R.drawable.three, com.zenrira.R.drawable.four, com.zenrira.R.drawable.five, com.zenrira.R.drawable.six, com.zenrira.R.drawable.seven, com.zenrira.R.drawable.eight, com.zenrira.R.drawable.nine, 
                com.zenrira.R.drawable.ten
            });
        // count is fixed at 11, one row for each score from 0 to 10. Raising it beyond the arrays
        // would make getView throw.
        count = 11;
        activity = activity1;
    }

    public int getCount()
    {
        return count;
    }

    public View getDropDownView(int i, View view, ViewGroup viewgroup)
    {
        // Recycled rows are reused. The child views are looked up again on every call and kept in
        // shared fields, so label and smiley refer only to the most recent row.
        if (view == null)
            view = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(com.zenrira.R.layout.painscorelayout, viewgroup, false);
        smiley = (ImageView)view.findViewById(com.zenrira.R.id.ivSmiley);
        label = (TextView)view.findViewById(com.zenrira.R.id.tvName);
        smiley.setImageResource(smileyIcons[i]);
        label.setText(painTexts[i]);
        return view;
    }

    public Object getItem(int i)
    {
        return painTexts[i];
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            view = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(com.zenrira.R.layout.painspinnerrowlayout, viewgroup, false);
        }
        label = (TextView)view.findViewById(com.zenrira.R.id.txt);
        // Until the spinner has been touched, show a placeholder instead of the selection
        if (!activity.spinnerTouched)
            label.setText("   [Select]");
        else
            label.setText(painTexts[i]);
        return view;
    }

    public boolean isEnabled(int i)
    {
        // Position 0 ("No Hurt") is disabled, so the drop-down list does not let it be selected.
        return i != 0;
    }


}
