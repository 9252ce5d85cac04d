/*
 * Supplies a spinner with a fixed list of diagnosis labels for IP_DiagnosisActivity. The closed
 * spinner shows "[Select]" until the activity's hasDiagnosis flag is set, and then shows the
 * chosen label. The open drop-down always lists the real labels in black on a green background.
 */
package com.zenrira;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter2  extends BaseAdapter {
    final IP_DiagnosisActivity activity;
/**
 * Must equal the length of options, because getItem and both view methods index options directly.
 * A larger count would throw ArrayIndexOutOfBoundsException.
 */
private int count=14;
    private String[] options={"Severe Pain","Worse","Uncertain","No Evidence of Disease","Mild","Improved","Metastatic","Enlongated Uvula","Bilateral","Angina","Intertrigo","6wks Postpartum,post LSCS","Acute Charcot Left Foot","Stroke"};

    /**
     * A shared scratch reference that every getView and getDropDownView call overwrites; it keeps
     * nothing between rows.
     */
    private TextView label;
    DiagnosisSpinnerAdapter2(IP_DiagnosisActivity activity) {

        this.activity=activity;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return options[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


        @Override
        public View getView ( int pos, View convertView, ViewGroup parent){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
            }
            label = (TextView) convertView.findViewById(R.id.txt);

            // While hasDiagnosis is false, every position renders as "[Select]", whichever row is
            // selected.
            if (!activity.hasDiagnosis) {
                label.setText("[Select]");
            }
            else {
                label.setText(options[pos]);
            }

            return convertView;
        }

        @Override
        public View getDropDownView(int pos,View view,ViewGroup parent){
            if(view==null){
                LayoutInflater inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(android.R.layout.simple_list_item_checked, null);
            }

            label=(TextView) view.findViewById(android.R.id.text1);
            label.setText(options[pos]);
            label.setTextColor(Color.parseColor("#000000"));
            label.setBackgroundColor(Color.parseColor("#00A774"));
            return view;
        }

    }
