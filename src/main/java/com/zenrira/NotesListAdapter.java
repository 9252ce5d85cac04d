/*
 * Binds a list of StringTriple notes to rows of the notes_row layout. Each row shows the
 * HTML-formatted first value as the note and the second and third values as "Created by ... at
 * ...". For an empty list, getCount reports one row so getView can show a single "Not entered"
 * placeholder. Otherwise each position maps to the item at that index. Rows are recycled through a
 * TextViewHolder2 stored as the row view's tag.
 */
package com.zenrira;

import android.app.Activity;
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

public class NotesListAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Untyped list. Every element is cast to StringTriple in getView, so any other element type
     * fails there with a ClassCastException.
     */
    private ArrayList items;
    /**
     * Static, so all instances share it, and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    /**
     * Points to whichever item getView bound most recently, not to the last element of the list.
     */
    StringTriple lastItem = null;

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public int getCount() {
        // An empty list still yields one row, the placeholder; a list of 3 notes yields 3 rows.
        if(this.items.size() <= 0)
            return 1;
        else
            return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the note stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public NotesListAdapter(Activity context, ArrayList items, Resources resources) {

        this.context  = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;
        TextViewHolder2 viewHolder = null;

        // A fresh row is inflated and its two text views are looked up once. A recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            holder = inflater.inflate(R.layout.notes_row, parent, false);
            viewHolder = new TextViewHolder2();
            viewHolder.labelView = (TextView) holder.findViewById(R.id.txt);
            viewHolder.valueView = (TextView) holder.findViewById(R.id.txtcreated);
            holder.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder2) holder.getTag();
            Log.d("Test", "1");
        }
        // When the list is empty, position 0 is the only one requested, because getCount returned
        // 1.
        if (this.items.size() == 0){
            Log.d("Test", "2");
            viewHolder.labelView.setText("Not entered");
        } else {
            final StringTriple tmp = (StringTriple) this.items.get(position);
            this.lastItem = tmp;
            // Android N and later pass the compact HTML mode flag, and older versions use the
            // one-argument fromHtml. The "Created by" line is the same in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.labelView.setText(Html.fromHtml(tmp.first, Html.FROM_HTML_MODE_COMPACT));
                viewHolder.valueView.setText("Created by " + this.lastItem.second + " at " + this.lastItem.third);
            } else {
                viewHolder.labelView.setText(Html.fromHtml(tmp.first));
                viewHolder.valueView.setText("Created by " + this.lastItem.second + " at " + this.lastItem.third);
            }

        }
        Log.d("Test","5");
        return holder;
    }
}
