/*
 * Binds a list of patient records to rows of R.layout.list_items for a ListView. getCount reports
 * one row even when the list is empty, and getView then fills that row with a "No Patients"
 * message instead of record data. Inflated rows carry a ViewHolder3 tag so recycled views skip the
 * findViewById lookups. Each bound record sets the row's name, UHID, gender, age, bed number, a
 * "Dr. " line and a background colour chosen by its statusId.
 */
package com.zenrira;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

public class PatientListAdapter2 extends BaseAdapter {
    /**
     * Static, so it is shared by all instances and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Holds the record most recently bound by getView; it is overwritten on every data row.
     */
    PatientRecord3 info = null;
    /**
     * Elements are cast to PatientRecord3 in getView, so only such records may be placed in this
     * list.
     */
    private ArrayList items;

    /**
     * Always returns an empty array.
     */
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public PatientListAdapter2(Activity a, ArrayList mydata, Resources resLocal) {
        this.activity = a;
        this.items = mydata;
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE; resLocal is
        // not used.
        inflater = (LayoutInflater) a.getSystemService("layout_inflater");
    }

    public int getCount() {
        // An empty list still reports one row so that getView can show the placeholder; with 3
        // records this returns 3.
        if (this.items.size() <= 0) {
            return 1;
        }
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the record itself.
        return Integer.valueOf(position);
    }

    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder3 holder;
        // A null vi means no recycled row is available, so a row is inflated and its child views
        // are looked up once and cached in the tag.
        if (vi == null) {
            vi = inflater.inflate(R.layout.list_items, parent, false);
            Log.d("Test", "0");
            holder = new ViewHolder3();
            holder.nameText = (TextView) vi.findViewById(R.id.tvname);
            holder.uhidText = (TextView) vi.findViewById(R.id.tvuhid);
            holder.genderText = (TextView) vi.findViewById(R.id.tvgender);
            holder.ageText = (TextView) vi.findViewById(R.id.tvage);
            holder.bedNoText = (TextView) vi.findViewById(R.id.tvbedno);
            holder.doctorText = (TextView) vi.findViewById(R.id.tvdoctorname);
            holder.container = (LinearLayout) vi.findViewById(R.id.mainlaout);
            ImageView icon = (ImageView) vi.findViewById(R.id.icon);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder3) vi.getTag();
            Log.d("Test", "1");
        }
        // Matches getCount's fallback: with no records the single position 0 becomes the
        // placeholder row, and the other text views are hidden.
        if (this.items.size() == 0) {
            holder.nameText.setVisibility(View.GONE);
            holder.uhidText.setVisibility(View.GONE);
            holder.genderText.setVisibility(View.GONE);
            holder.ageText.setVisibility(View.GONE);
            holder.bedNoText.setVisibility(View.GONE);
            holder.doctorText.setText("No Patients");
        } else {
            this.info = null;
            PatientRecord3 patientRecord3 = (PatientRecord3) this.items.get(position);
            this.info = patientRecord3;
            holder.nameText.setText(patientRecord3.patientName);
            holder.uhidText.setText(this.info.uhid);
            holder.genderText.setText(this.info.gender);
            holder.ageText.setText(this.info.age);
            holder.bedNoText.setText(this.info.bedNo);
            // A non-null second doctor name takes precedence over the primary doctor name in the
            // "Dr. " line.
            if (this.info.secondDoctorName == null) {
                TextView textView = holder.doctorText;
                StringBuilder builder = ViewUtils.newBuilder("Dr. ");
                ViewUtils.appendAndSetText(builder, this.info.doctorName, textView);
            } else {
                TextView textView2 = holder.doctorText;
                StringBuilder builder2 = ViewUtils.newBuilder("Dr. ");
                ViewUtils.appendAndSetText(builder2, this.info.secondDoctorName, textView2);
            }
            // Only statusId "183" and "764" get fixed colours; every other value sets transparent
            // explicitly, so a recycled row never keeps a colour from an earlier record.
            if (this.info.statusId.equals("183")) {
                holder.container.setBackgroundColor(Color.parseColor("#fffbc7"));
            }
            else if (this.info.statusId.equals("764")) {
                holder.container.setBackgroundColor(Color.parseColor("#cc6699"));
            } else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        Log.d("Test", "5");
        return vi;
    }
}
