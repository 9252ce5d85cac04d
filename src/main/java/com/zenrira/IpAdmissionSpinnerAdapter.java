/*
 * Supplies a fixed list of ward and bed categories to the IP admission request spinner. getView
 * draws the closed spinner and getDropDownView draws each row of the open list, both from options.
 * isEnabled keeps the "[Select]" placeholder at position 0 from being chosen. The closed view
 * reads the activity's submitted flag on every redraw, so setting that flag and redrawing is what
 * makes the chosen category appear.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class IpAdmissionSpinnerAdapter extends BaseAdapter {
    private TextView textView;
    final Doctors_NameSearch_IP_AdmissionRequestActivity activity;
    /**
     * Thirty entries: index 0 is the placeholder and indices 1 to 29 are real categories.
     */
    private String[] options = new String[]{"[Select]", "IPD Category", "Critical Care Unit", "Deluxe Room", "General Bed", "Presidential Suite", "Single Room", "Special Room", "Step Down Critical Care Unit", "Twin Sharing", "VIP Room", "ER Bed Charge", "BMTU", "Day Care", "Dialysis", "HDU", "Post OP", "Pre OP", "Cradle", "ED Intensive Monitoring Charge", "Sleep Lab", "SOTU", "Iodine Therapy", "Guest Room", "Special Ward A", "Special Ward B", "Ayur Day Care", "Ayur Twin Share", "Ayur Deluxe Room", "Guest Room Deluxe Suite"};
    /**
     * Must equal options.length: a larger value makes getItem and both view methods throw
     * ArrayIndexOutOfBoundsException, and a smaller one hides the last entries.
     */
    private int count = 30;

    IpAdmissionSpinnerAdapter(Doctors_NameSearch_IP_AdmissionRequestActivity doctors_NameSearch_IP_AdmissionRequestActivity) {
        activity = doctors_NameSearch_IP_AdmissionRequestActivity;
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int i) {
        return options[i];
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Position 0 returns false, so the dropdown shows "[Select]" but the user cannot pick it.
     */
    public boolean isEnabled(int i) {
        return i != 0;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        View mView;
        if (view == null) {
            mView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(android.R.layout.simple_spinner_dropdown_item, null);
        } else {
            mView = view;
        }
        // Dropdown rows use the platform layout's text1 view, set to black text on a green
        // background whether the row is new or recycled.
        textView = mView.findViewById(android.R.id.text1);
        textView.setText(options[position]);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundColor(Color.parseColor("#00A774"));
        return mView;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View mView;
        if (view == null) {
            mView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.spinnerrowlayout, viewGroup, false);
        } else {
            mView = view;
        }
        textView = mView.findViewById(R.id.txt);
        // Until activity.submitted is true, the closed spinner shows "[Select]" whatever
        // position is selected.
        if (!activity.submitted) {
            textView.setText("[Select]");
        } else {
            textView.setText(options[i]);
        }
        return mView;
    }
}
