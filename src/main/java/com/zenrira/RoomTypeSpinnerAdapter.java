/*
 * Supplies the room type choices for a spinner on the admission request screen from a fixed array
 * whose first entry, "[Select]", is a placeholder. The closed spinner shows "[Select]" until the
 * activity's spinnerTouched flag is set, and after that it shows the selected type. The dropdown
 * always lists every entry in black text on a green background, and the placeholder row reports
 * itself as disabled.
 */
package com.zenrira;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RoomTypeSpinnerAdapter extends BaseAdapter {
    /**
     * Points to whichever row's label was bound last; it keeps no per-row state.
     */
    private TextView label;
    final Doctors_Uhid_IP_AdmissionRequestActivity activity;
    /**
     * An entry's index is both its position and its item id, and index 0 is the placeholder.
     */
    private String[] roomTypes = new String[]{"[Select]"
            , "IPD Category"
            , "Critical Care Unit"
            , "Deluxe Room"
            , "General Bed"
            , "Presidential Suite"
            , "Single Room"
            , "Special Room"
            , "Step Down Critical Care Unit"
            , "Twin Sharing"
            , "VIP Room"
            , "ER Bed Charge"
            , "BMTU"
            , "Day Care"
            , "Dialysis"
            , "HDU"
            , "Post OP"
            , "Pre OP"
            , "Cradle"
            , "ED Intensive Monitoring Charge"
            , "Sleep Lab"
            , "SOTU"
            , "Iodine Therapy"
            , "Guest Room"
            , "Special Ward A"
            , "Special Ward B"
            , "Ayur Day Care"
            , "Ayur Twin Share"
            , "Ayur Deluxe Room"
            , "Guest Room Deluxe Suite"};
    /**
     * Fixed when the adapter is built: 30 entries, positions 0 to 29.
     */
    private int count = roomTypes.length;

    RoomTypeSpinnerAdapter(Doctors_Uhid_IP_AdmissionRequestActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return roomTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled view is passed in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinnerrowlayout, parent, false);
        }
        label = (TextView) convertView.findViewById(R.id.txt);
        // Until the user has touched the spinner, "[Select]" is shown whatever position is
        // selected. For example, position 4 shows "General Bed" only once spinnerTouched is true.
        if (!activity.spinnerTouched) {

            label.setText("[Select]");
        } else {
            label.setText(roomTypes[position]);

        }

        return convertView;

    }

    @Override
    public boolean isEnabled(int position) {
        // Only position 0, the "[Select]" placeholder, is disabled; for example, position 1
        // returns true.
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        }
        label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(roomTypes[position]);
        label.setTextColor(Color.parseColor("#000000"));
        label.setBackgroundColor(Color.parseColor("#00A774"));
        return convertView;
    }


}
