/*
 * Adapter that draws one row per PatientRecord with name, UHID, ward, bed and doctor. It turns the
 * first four red when a patient has been in the current status longer than the benchmark. getView
 * reuses rows through a PatientViewHolder tag, records the default text colours from the first
 * inflated row, and restores them before each check, because a reused row may still be red.
 * Elapsed time is the current clock minus the record's statusTime, both read as yyyy-MM-dd
 * HH:mm:ss, and benchmarkTime counts as minutes. An empty list still yields one row showing "No
 * Patients".
 */
package com.zenrira.Mis;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PatientAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so each new adapter replaces the inflater used by every instance.
     */
    private static LayoutInflater inflater = null;
    Date currentTime = null;
    Date statusDate = null;
    PatientRecord currentPatient = null;
    /**
     * Default colours of bedNo, uhid, ward and name, in that order, captured once from the first
     * inflated row.
     */
    private ColorStateList[] defaultColors = null;

    public PatientAdapter(Activity a, ArrayList d, Resources resLocal)
    {
        /********** Take passed values **********/
        activity = a;
        items = d;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final PatientViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.mispatient_items, parent, false);
            Log.d("Test", "0");
            holder = new PatientViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tvname);
            holder.uhid = (TextView) view.findViewById(R.id.tvuhid);
            holder.ward = (TextView) view.findViewById(R.id.tvward);
            holder.bedNo = (TextView) view.findViewById(R.id.tvbedno);
            holder.doctor = (TextView) view.findViewById(R.id.tvdoctorname);
            // Captured before any row is coloured red, so the stored colours are the layout's own.
            if (defaultColors == null)
                defaultColors = new ColorStateList[] {holder.bedNo.getTextColors(), holder.uhid.getTextColors(),
                        holder.ward.getTextColors(), holder.name.getTextColors()};
            LinearLayout row = (LinearLayout) view.findViewById(R.id.mainlaout);
            ImageView mImg = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (PatientViewHolder) view.getTag();
            Log.d("Test", "1");
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("m");
        // Formatting and reparsing the clock drops milliseconds, so currentTime has the same
        // second precision as the status times.
        String datetime = dateFormat.format(calendar.getTime());

        try {
            currentTime = dateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Empty-list row: the four fields are hidden and the doctor text carries the message.
        if (items.size() == 0) {
            holder.name.setVisibility(View.GONE);
            holder.uhid.setVisibility(View.GONE);
            holder.ward.setVisibility(View.GONE);
            holder.bedNo.setVisibility(View.GONE);
            holder.doctor.setText("No Patients");
        } else {
            currentPatient = null;
            currentPatient = (PatientRecord) items.get(position);
            long currentTimes = 0;
            long statusTimes = 0;
            statusDate = null;
            try {
                Date benchmarkTime = sdf.parse(currentPatient.benchmarkTime);
                // If either parse fails, statusDate stays null and the elapsed time becomes 0, so
                // the row is not red for any non-negative benchmark.
                statusDate = dateFormat.parse(currentPatient.statusTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currentTimes = currentTime.getTime();
            statusTimes = statusDate != null ? statusDate.getTime() : currentTimes;
            // benchmarkTime must be an integer string or parseInt throws; "30" gives 1,800,000 ms.
            long benchmark = TimeUnit.MINUTES.toMillis(Integer.parseInt(currentPatient.benchmarkTime));
            // Example: a status at 10:00:00 viewed at 10:45:00 gives 2,700,000 ms, which exceeds a
            // 30-minute benchmark and turns the row red.
            long differenceTime = currentTimes - statusTimes;
            // Reset every time, because a reused row may still carry red from the patient it
            // showed before.
            holder.bedNo.setTextColor(defaultColors[0]);
            holder.uhid.setTextColor(defaultColors[1]);
            holder.ward.setTextColor(defaultColors[2]);
            holder.name.setTextColor(defaultColors[3]);
            // A benchmark of "0" turns off red marking for that patient.
            if (!currentPatient.benchmarkTime.equals("0"))
                if (differenceTime > benchmark) {
                    holder.bedNo.setTextColor(activity.getResources().getColor(R.color.red));
                    holder.uhid.setTextColor(activity.getResources().getColor(R.color.red));
                    holder.ward.setTextColor(activity.getResources().getColor(R.color.red));
                    holder.name.setTextColor(activity.getResources().getColor(R.color.red));
                }
            holder.name.setText(currentPatient.name);
            holder.uhid.setText(currentPatient.uhid);
            holder.ward.setText(currentPatient.ward);
            holder.bedNo.setText(currentPatient.bedNo);
            // Falls back to doctorName, which PatientListTask fills with the screen's firstName,
            // when the record has no doctor.
            if (currentPatient.doctor==null) {
                holder.doctor.setText(new StringBuilder().append("Dr. ").append(currentPatient.doctorName).toString());
            } else {
                holder.doctor.setText(new StringBuilder().append("Dr. ").append(currentPatient.doctor).toString());
            }
        }
        Log.d("Test", "5");
        return view;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the "No Patients" branch in getView runs.
        if (items.size() <= 0)
            return 1;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
