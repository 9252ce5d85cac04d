/*
 * Adapts a list of VitalsRecord entries to list rows. It uses a view holder cached in each row's
 * tag to avoid repeated findViewById calls. An empty list still produces one row reading "Not
 * entered". Otherwise each row shows the record's label as HTML in the title and "Created by
 * <value> at <note>" beneath it.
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

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

public class PrescriptionNotesAdapter extends BaseAdapter {
    /**
     * Static, so all instances share one inflater, and each constructor replaces it with one from
     * its own activity.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Raw list whose entries are cast to VitalsRecord in getView.
     */
    private ArrayList notes;
    /**
     * Holds the record bound by the latest getView call and is overwritten on each one.
     */
    VitalsRecord selectedNote = null;

    /**
     * Always returns an empty array.
     */
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    /**
     * A count of 1 for an empty list makes the list draw the placeholder row. For example, 0 notes
     * give 1 row and 3 notes give 3 rows.
     */
    public int getCount() {
        if (this.notes.size() <= 0) {
            return 1;
        }
        return this.notes.size();
    }

    /**
     * Returns the boxed position rather than the record at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * resResources is accepted but not stored.
     */
    public PrescriptionNotesAdapter(Activity patientMenuActivity, ArrayList<VitalsRecord> painscorePain, Resources resResources) {
        this.activity = patientMenuActivity;
        this.notes = painscorePain;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int arg0, View convertView, ViewGroup arg2) {
        PainScaleViewHolder holder;
        View view;
        // A new row is inflated only when there is none to recycle. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.notes_row, arg2, false);
            Log.d("Test", "0");
            holder = new PainScaleViewHolder();
            holder.titleView = view.findViewById(R.id.txt);
            holder.valueView = view.findViewById(R.id.txtcreated);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PainScaleViewHolder) view.getTag();
            Log.d("Test", "1");
        }
        // Empty list: only the title is set, to the placeholder text.
        if (this.notes.size() == 0) {
            Log.d("Test", "2");
            holder.titleView.setText("Not entered");
        } else {
            this.selectedNote = (VitalsRecord) this.notes.get(arg0);
            Log.d("Test", "4");
            // API 24 and later parse the label with FROM_HTML_MODE_COMPACT and prefix it with "
            // Provisional Diagnosis - ". Older versions use the one-argument fromHtml on the label
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ViewUtils.appendAndSetText(new StringBuilder()
                        .append(Html.fromHtml(" Provisional Diagnosis - " + this.selectedNote.label, Html.FROM_HTML_MODE_COMPACT))
                        .append("\n Created By- ").append(this.selectedNote.value).append(" at "), this.selectedNote.note, holder.titleView);
                holder.titleView.setText(Html.fromHtml(" Provisional Diagnosis - " + this.selectedNote.label, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.titleView.setText(Html.fromHtml(this.selectedNote.label));
            }
            // value "Dr" and note "10:00" give "Created by Dr at 10:00".
            holder.valueView.setText("Created by " + this.selectedNote.value + " at " + this.selectedNote.note);
        }
        Log.d("Test", "5");
        return view;
    }
}
