/*
 * Supplies the category spinner for the diagnosis screen: getView draws the closed spinner,
 * getDropDownView draws each row of the open list, and isEnabled blocks picking the first entry
 * from that list. The closed view's text depends on the activity's spinnerTouched flag, so a
 * change to that flag shows only once the spinner redraws.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over four fixed categories. The closed spinner shows "[Select]" until the
 * activity's spinnerTouched flag is true.
 */
class DiagnosisCategoryAdapter extends BaseAdapter
{
    final Others_DiagnosisActivity activity;
    private String[] categories=new String[]{"All","Disease","Hospital Disease","Procedure"};
    /**
     * getCount returns this field, not categories.length, so the two must change together or rows
     * are dropped or indexed past the array's end.
     */
    private int count=4;
    /**
     * Shared by both view methods and overwritten on every bind, so it holds only the last row
     * drawn, never state for a given position.
     */
    private TextView textView;
    DiagnosisCategoryAdapter(Others_DiagnosisActivity diagnosisActivity)
    {
        activity=diagnosisActivity;
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView==null)
        {
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the spinner adds the returned view itself.
            convertView=inflater.inflate(R.layout.spinnerrowlayout,parent,false);
        }
        textView=(TextView) convertView.findViewById(R.id.txt);
        // Until spinnerTouched is true, every position renders "[Select]" in the closed spinner.
        if(!activity.spinnerTouched)
        {
            textView.setText("[Select]");
        }
        else
        {
            textView.setText(categories[position]);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 ("All") still appears in the open list, but tapping it does nothing.
        if(position==0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent)
    {
        if(convertView==null)
        {
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the platform's checked list row, whose text view has the id android.R.id.text1.
            convertView=inflater.inflate(android.R.layout.simple_list_item_checked,null);
        }
        textView=(TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(categories[position]);
        // Every row, including the disabled "All", gets black text on the same fixed green
        // background.
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }
}
