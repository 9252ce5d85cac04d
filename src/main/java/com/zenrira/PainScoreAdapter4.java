/*
 * Feeds a spinner with eleven pain-score rows indexed 0 to 10, and each position reads the same
 * index in labels and icons. Drop-down rows inflate a layout with a face image and a label. The
 * closed spinner row uses a text-only layout whose text depends on the activity's painScoreTouched
 * flag.
 */
package com.zenrira;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Spinner adapter for pain scores 0 to 10 on the IP vitals screen.
 */
class PainScoreAdapter4 extends BaseAdapter {
    final IP_VitalsActivity activity;
    private String[] labels = new String[] { "0 on a scale of 0 to 10(No Hurt)", "1 on a scale of 0 to 10(Just Noticeable)", "2 on a scale of 0 to 10(Hurts Little Bit)",
            "3 on a scale of 0 to 10(Uncomfortable Pain)", "4 on a scale of 0 to 10(Hurts Little More)", "5 on a scale of 0 to 10(Moderate Pain)",
            "6 on a scale of 0 to 10(Hurts Even More)", "7 on a scale of 0 to 10(Strong Pain)", "8 on a scale of 0 to 10(Hurts Whole Lot)",
            "9 on a scale of 0 to 10(Horrible Pain)", "10 on a scale of 0 to 10(Hurts Worst)" };
    /**
     * Parallel to labels: icons[i] goes with labels[i]. Both arrays must keep eleven entries in
     * the same order, or getDropDownView throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons = new int[] { R.drawable.zero, R.drawable.one,
            R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five
            , R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten};

    PainScoreAdapter4(IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is reused. Both the image and the text are
        // reset on every call, so the row never shows an old score.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.painscorelayout, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.ivSmiley)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(labels[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, 0 to 10.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.painspinnerrowlayout, parent, false);
        }
        // Until the spinner is touched, the closed spinner shows "[Select]".
        ((TextView) convertView.findViewById(R.id.txt)).setText(activity.painScoreTouched ? labels[position] : "   [Select]");
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Row 0 reports as not enabled, so list views that check isEnabled will not accept a click
        // on score 0. Rows 1 to 10 are enabled.
        return position != 0;
    }
}
