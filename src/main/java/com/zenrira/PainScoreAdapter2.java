/*
 * Feeds a pain-score spinner with eleven rows from 0 to 10. Each dropdown row pairs a face image
 * with a label. The closed spinner uses a lighter row layout, whose text depends on the activity's
 * spinnerTouched flag.
 */
package com.zenrira;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScoreAdapter2 extends BaseAdapter
{

    final OPMgmt_VitalsActivity activity;
    /**
     * Shared fields, reassigned on every getView or getDropDownView call, so they only hold the
     * row bound last.
     */
    private ImageView smileyImage;
    /**
     * icons and scores are parallel: index i holds face i and the label "i on a scale of 0 to 10".
     * itemCount 11 matches both lengths, so positions 0 to 10 are valid.
     */
    private int icons[] = {
            R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine,
            R.drawable.ten
    };
    private int itemCount = 11;
    private TextView scoreLabel;
    private String scores[] = {
            "0 on a scale of 0 to 10(No Hurt)", "1 on a scale of 0 to 10(Just Noticeable)", "2 on a scale of 0 to 10(Hurts Little Bit)", "3 on a scale of 0 to 10(Uncomfortable Pain)", "4 on a scale of 0 to 10(Hurts Little More)", "5 on a scale of 0 to 10(Moderate Pain)", "6 on a scale of 0 to 10(Hurts Even More)", "7 on a scale of 0 to 10(Strong Pain)", "8 on a scale of 0 to 10(Hurts Whole Lot)", "9 on a scale of 0 to 10(Horrible Pain)",
            "10 on a scale of 0 to 10(Hurts Worst)"
    };

    PainScoreAdapter2(OPMgmt_VitalsActivity activity1)
    {
        super();
        activity = activity1;
    }

    public int getCount()
    {
        return itemCount;
    }

    public android.view.View getDropDownView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates only when no recycled row is given. A reused row is rebound below, so old image
        // and text are replaced.
        if (view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.painscorelayout, viewgroup, false);
        }
        smileyImage = view.findViewById(R.id.ivSmiley);
        scoreLabel = view.findViewById(R.id.tvName);
        smileyImage.setImageResource(icons[i]);
        scoreLabel.setText(scores[i]);
        return view;
    }

    public Object getItem(int i)
    {
        return scores[i];
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * The closed spinner shows "[Select]" until the activity sets spinnerTouched. After that it
     * shows the selected label.
     */
    public android.view.View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.painspinnerrowlayout, viewgroup, false);
        }
        scoreLabel = view.findViewById(R.id.txt);
        if (!activity.spinnerTouched)
        {
            scoreLabel.setText("   [Select]");
        } else
        {
            scoreLabel.setText(scores[i]);
        }
        return view;
    }

    /**
     * Position 0 is disabled, so the no-hurt row appears in the list but cannot be picked.
     */
    public boolean isEnabled(int i)
    {
        return i != 0;
    }
}
