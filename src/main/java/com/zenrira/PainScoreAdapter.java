/*
 * Feeds an eleven-step pain score, 0 to 10, to a spinner in Doctors_Uhid_IP_VitalsActivity. The
 * closed view shows a placeholder until the activity's spinnerTouched flag is set, the drop-down
 * pairs each score label with a matching face image, and the first row is reported as disabled.
 */
package com.zenrira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScoreAdapter extends BaseAdapter
{
    private String[] scoreLabels =
            {
                    "0 on a scale of 0 to 10(No Hurt)","1 on a scale of 0 to 10(Just Noticeable)",
                    "2 on a scale of 0 to 10(Hurts Little Bit)","3 on a scale of 0 to 10(Uncomfortable Pain)",
                    "4 on a scale of 0 to 10(Hurts Little More)","5 on a scale of 0 to 10(Moderate Pain)",
                    "6 on a scale of 0 to 10(Hurts Even More)","7 on a scale of 0 to 10(Strong Pain)",
                    "8 on a scale of 0 to 10(Hurts Whole Lot)","9 on a scale of 0 to 10(Horrible Pain)",
                    "10 on a scale of 0 to 10(Hurts Worst)"
            };
    /**
     * Parallel to scoreLabels: index n holds the image for score n, so both arrays must keep the
     * same length and order.
     */
    private int[] smileyIds =
            {
                    R.drawable.zero,R.drawable.one,R.drawable.two,R.drawable.three,R.drawable.four,
                    R.drawable.five,R.drawable.six,R.drawable.seven,R.drawable.eight,R.drawable.nine,
                    R.drawable.ten
            };
    /**
     * Must equal the length of both arrays, because getDropDownView indexes each of them with the
     * same position.
     */
    private int count = 11;
    /**
     * These views are overwritten on every getView or getDropDownView call and only point at the
     * row currently being bound.
     */
    private ImageView smileyView;
    private TextView nameView;

    final Doctors_Uhid_IP_VitalsActivity activity;
    PainScoreAdapter(Doctors_Uhid_IP_VitalsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return scoreLabels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.painspinnerrowlayout,parent,false);

        }

        // The closed spinner shows a "[Select]" placeholder while activity.spinnerTouched is false.
        // Once the flag is true, it shows the score label at this position.
        nameView = (TextView)convertView.findViewById(R.id.txt);

        if(!activity.spinnerTouched)
            nameView.setText("   [Select]");
        else
            nameView.setText(scoreLabels[position]);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {


        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The drop-down uses its own layout holding an image and a text view, unlike the
            // text-only closed view.
            convertView = inflater.inflate(R.layout.painscorelayout,parent,false);

        }

        smileyView = (ImageView)convertView.findViewById(R.id.ivSmiley);
        nameView = (TextView)convertView.findViewById(R.id.tvName);

        smileyView.setImageResource(smileyIds[position]);

        nameView.setText(scoreLabels[position]);



        return convertView;



    }

    @Override
    public boolean isEnabled(int position)
    {
        // Position 0, the "No Hurt" label, is reported as disabled, so the drop-down does not let
        // the user pick it; every other score is selectable.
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
