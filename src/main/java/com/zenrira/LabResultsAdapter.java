/*
 * Adapts a list of ValueHolder entries to labresults_row views that show a service name and its
 * value. Rows are recycled through a TextViewPair4 holder kept in the view tag. An empty list, or
 * an entry whose first text is the literal string "null", renders as "No results found" with the
 * value hidden.
 */
package com.zenrira;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LabResultsAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Raw list; getView casts each element to ValueHolder, so any other element type throws
     * ClassCastException.
     */
    private ArrayList items;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater;
    ValueHolder currentItem = null;

    public LabResultsAdapter(Activity a, ArrayList d) {
        this.context = a;
        this.items = d;
        inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the list element.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewPair4 taskReportHolder;
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.labresults_row, parent, false);
            taskReportHolder = new TextViewPair4();
            taskReportHolder.firstText = (TextView) vi.findViewById(R.id.tvServiceName);
            taskReportHolder.secondText = (TextView) vi.findViewById(R.id.tvValueText);
            vi.setTag(taskReportHolder);
        } else {
            taskReportHolder = (TextViewPair4) vi.getTag();
            Log.d("Test", "1");
        }
        // getCount is items.size(), so a ListView does not request rows for an empty list; this
        // branch still falls through to the placeholder.
        if (this.items.size() == 0) {
            Log.d("Test", "2");
        } else {
            this.currentItem = (ValueHolder) this.items.get(position);
            if (!this.currentItem.first.equals("null")) {
                taskReportHolder.firstText.setText(this.currentItem.first);
                taskReportHolder.secondText.setText(this.currentItem.second);
                // Set back to VISIBLE because a recycled view may have been hidden by a
                // placeholder row.
                taskReportHolder.secondText.setVisibility(View.VISIBLE);
                return vi;
            }
        }
        taskReportHolder.firstText.setText("No results found");
        taskReportHolder.secondText.setVisibility(View.INVISIBLE);
        return vi;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
