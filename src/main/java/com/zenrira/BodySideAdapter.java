/*
 * Supplies the five body-side choices to a spinner in Others_Uhid_DiagnosisActivity. The closed
 * spinner view reads the activity's flagged field on every call, so it shows a placeholder until
 * the activity sets that flag, while the drop-down rows always show the real labels.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class BodySideAdapter extends BaseAdapter
{
    private String[] sideLabels =
            {
                    "Left","Right","Front","Back","All Over"

            };

    /**
     * Must equal sideLabels.length; a larger value would make getItem and both view methods index
     * past the array.
     */
    private int count = 5;
    private TextView label;


    final Others_Uhid_DiagnosisActivity activity;

    BodySideAdapter(Others_Uhid_DiagnosisActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return sideLabels[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if(view==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.spinnerrowlayout,parent,false);

        }

        label = (TextView)view.findViewById(R.id.txt);

        // While flagged is false every position renders as "[Select]", so the chosen side stays
        // hidden even though the spinner already holds a position.
        if(!activity.flagged)
            label.setText("[Select]");

        else
            label.setText(sideLabels[position]);

        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent)
    {

        if(view==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Rows use the platform checked-list layout, so the text lives in android.R.id.text1
            // rather than in the app's own txt id.
            view = inflater.inflate(android.R.layout.simple_list_item_checked,null);

        }

        label = (TextView)view.findViewById(android.R.id.text1);


            label.setText(sideLabels[position]);

        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));


        return view;
    }
}
