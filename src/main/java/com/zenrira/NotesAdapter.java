/*
 * Binds PatientRecord rows into notes_row views for a ListView. Each row shows an HTML-decoded
 * title made of patientName and uhid, and a "Created by ... at ..." line built from gender and
 * age. An empty list still yields one row reading "Not entered". Rows reuse convertView through a
 * TwoLabelHolder stored in the view's tag.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList items;
    PatientRecord currentItem = null;
    /**
     * Static, so each new adapter replaces the inflater shared by every instance.
     */
    private static LayoutInflater inflater = null;

    public NotesAdapter(Activity a, ArrayList d, Resources resources) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Returns 1 for an empty list so getView can draw the placeholder row; for three items it
        // returns 3.
        if (items.size() <= 0)
            return 1;
        else
            return items.size();

    }

    public Object getItem(int position) {
        // Returns the position itself, not the record.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;
        TwoLabelHolder holder;


        if (convertView == null) {

            rowView = inflater.inflate(R.layout.notes_row, parent, false);
            Log.d("Test", "0");
            holder = new TwoLabelHolder();
            holder.titleView = (TextView) rowView.findViewById(R.id.txt);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.txtcreated);
            rowView.setTag(holder);

        } else {

            rowView = convertView;

            holder = (TwoLabelHolder) rowView.getTag();
            Log.d("Test", "1");
        }
        // Only the title is set for the placeholder; position is always 0 here because getCount
        // returned 1.
        if ( items.size() == 0) {
            Log.d("Test", "2");
            holder.titleView.setText("Not entered");

        } else {

            currentItem = (PatientRecord) items.get(position);
            Log.d("Test", "4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Concatenating the Spanned results with a String keeps only their plain text, so
                // HTML entities are decoded but styling is dropped.
                holder.titleView.setText(Html.fromHtml(currentItem.patientName, Html.FROM_HTML_MODE_COMPACT) + " - " + Html.fromHtml(currentItem.uhid, Html.FROM_HTML_MODE_COMPACT));
                holder.subtitleView.setText("Created by " + currentItem.gender + " at " + currentItem.age);

            } else {
                holder.titleView.setText(Html.fromHtml(currentItem.patientName) + " - " + Html.fromHtml(currentItem.uhid));
                holder.subtitleView.setText("Created by " + currentItem.gender + " at " + currentItem.age);

            }

        }
        Log.d("Test", "5");

        return rowView;
    }
}
