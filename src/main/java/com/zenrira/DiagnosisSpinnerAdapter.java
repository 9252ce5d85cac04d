/*
 * Supplies a fixed list of fourteen diagnosis phrases to a spinner in Others_DiagnosisActivity.
 * The closed spinner's row depends on the activity's spinnerTouched flag. Each drop-down row
 * always shows its phrase in black on a green background.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DiagnosisSpinnerAdapter extends BaseAdapter {
    private String[] items = new String[]{"Severe Pain", "Worse", "Uncertain", "No Evidence of Disease", "Mild", "Improved", "Metastatic", "Enlongated Uvula", "Bilateral", "Angina", "Intertrigo", "6wks Postpartum,post LSCS", "Acute Charcot Left Foot", "Stroke"};
    /**
     * Must equal the length of items, since getItem, getView and getDropDownView index the array
     * with positions below this count.
     */
    private int itemCount = 14;
    /**
     * Reassigned on every view call, so it only ever refers to the last row that was bound.
     */
    private TextView label;
    final Others_DiagnosisActivity activity;

    DiagnosisSpinnerAdapter(Others_DiagnosisActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object getItem(int arg0) {
        return this.items[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        if (cnvtView == null) {
            // A recycled row is reused as it is, and only its text is reset below.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            cnvtView = inflater.inflate(R.layout.spinnerrowlayout, prnt, false);
        }
        this.label = (TextView) cnvtView.findViewById(R.id.txt);
        // The closed spinner shows "[Select]" until spinnerTouched is true. After that it shows the
        // selected phrase.
        if (activity.spinnerTouched) {
            this.label.setText(this.items[position]);
        } else {
            this.label.setText("[Select]");
        }
        return cnvtView;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        if (cnvtView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            // Drop-down rows use the platform's checked list item, whose text view has the id
            // text1 looked up below.
            cnvtView = inflater.inflate(android.R.layout.simple_list_item_checked, null);
        }
        this.label = (TextView) cnvtView.findViewById(android.R.id.text1);
        this.label.setText(this.items[position]);
        this.label.setTextColor(Color.parseColor("#000000"));
        this.label.setBackgroundColor(Color.parseColor("#00A774"));
        return cnvtView;
    }
}
