/*
 * Binds a list of appointment records to rows inflated from the opmgmt_row layout for an Android
 * list view. The constructor stores the list and obtains the layout inflater, getCount reports the
 * list size, and getView fills each row from the record at its position. Recycled rows are reused
 * through a ViewHolder2 kept in the view's tag.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AppointmentListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Holds the caller's list by reference; getView casts each item to AppointmentRecord.
     */
    private ArrayList appointments;
    private Activity activity;
    /**
     * Static, so each constructor call replaces the inflater shared by all instances, and getView
     * needs a constructor to have run first.
     */
    private static LayoutInflater inflater = null;
    /**
     * Overwritten on every getView call, so it holds only the record bound most recently.
     */
    AppointmentRecord selectedAppointment = null;

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            System.out.println("Reached at conertview of disp adapter==");
            ViewHolder2 holder;
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // run only when a new row is inflated.
            if (convertView == null) {
                System.out.println("Reached at conertview==null");
                vi = inflater.inflate(R.layout.opmgmt_row,
                        parent, false);
                holder = new ViewHolder2();
                holder.nameText = (TextView) vi.findViewById(R.id.tvname);
                holder.uhidText = (TextView) vi.findViewById(R.id.tvuhid);
                holder.genderText = (TextView) vi.findViewById(R.id.tvgender);
                holder.ageText = (TextView) vi.findViewById(R.id.tvage);
                holder.timeText = (TextView) vi.findViewById(R.id.tvTime);
                holder.visitTypeText = (TextView) vi.findViewById(R.id.tvvisittype);
                holder.rowLayout = (LinearLayout) vi.findViewById(R.id.mainlaout);
                vi.setTag(holder);
            } else
                holder = (ViewHolder2) vi.getTag();
            // With an empty list the row shows the placeholder text and hides the row layout.
            if (appointments.size() == 0) {
                holder.nameText.setText("No Appointments");
                holder.rowLayout.setVisibility(View.INVISIBLE);
            } else {
                selectedAppointment = null;
                selectedAppointment = (AppointmentRecord) appointments.get(position);
                // An empty UHID marks a new patient: the UHID column shows "New Patient" and the
                // whole appointment time string is shown unchanged.
                if (selectedAppointment.uhid.equals("")) {
                    holder.uhidText.setText("New Patient");
                    holder.nameText.setText(selectedAppointment.patientName);

                    holder.genderText.setText(selectedAppointment.gender);
                    holder.ageText.setText(selectedAppointment.age);
                    holder.timeText.setText(selectedAppointment.appointmentTime);
                    holder.visitTypeText.setText(selectedAppointment.visitType);
                } else {
                    holder.uhidText.setText(selectedAppointment.uhid);
                    holder.nameText.setText(selectedAppointment.patientName);
                    holder.genderText.setText(selectedAppointment.gender);
                    holder.ageText.setText(selectedAppointment.age);
                    holder.visitTypeText.setText(selectedAppointment.visitType);
                    // Keeps the second space-separated part, e.g. "A 10:30" gives "10:30"; a time
                    // with no space throws ArrayIndexOutOfBoundsException.
                    String token = selectedAppointment.appointmentTime.split(" ")[1];
                    holder.timeText.setText(token);
                }

            }
            return vi;
        }

    public AppointmentListAdapter(Activity a,  Context con, ArrayList myList) {
        activity = a;
        appointments = myList;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

            return appointments.size();

    }

    /**
     * Returns the position itself, not the record; getView reads the record from the list
     * directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

        @Override
    public void onClick(View v) {

    }
}
