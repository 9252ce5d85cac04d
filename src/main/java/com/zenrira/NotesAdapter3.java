/*
 * Shows PlanOfCareField entries as list rows, with the name and value on one line and the creator
 * and time below. An empty list still yields one row reading "Not entered", and getCount and
 * getView both rely on this. Rows are recycled through a ViewHolder4 kept in each row's tag.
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

public class NotesAdapter3 extends BaseAdapter{

    private Activity activity;
    private ArrayList items;
    /**
     * Static, so each new adapter replaces the inflater that all instances share with one taken
     * from its own activity.
     */
    private static LayoutInflater inflater=null;
    /**
     * Holds whichever entry was bound last; getView overwrites it on each call.
     */
    PlanOfCareField currentItem=null;

    public NotesAdapter3(Activity act, ArrayList items2, Resources resources) {
        activity = act;
        items=items2;


        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public int getCount() {
        // Reports one row when the list is empty, so getView can draw the placeholder instead of
        // leaving the list blank.
        if(items.size()<=0)
            return 1;
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentItemView = convertView;

        ViewHolder4 holder;
        // A null convertView means a fresh row, which gets a new holder; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            currentItemView = inflater.inflate(R.layout.notes_row, parent, false);
            Log.d("Test", "0");
            holder = new ViewHolder4();
            holder.nameView =  (TextView) currentItemView.findViewById(R.id.txt);
            holder.valueView =  (TextView) currentItemView.findViewById(R.id.txtcreated);

            currentItemView.setTag(holder);
        } else {
            holder = (ViewHolder4) convertView.getTag();
            Log.d("Test", "1");
        }
        if(items.size()==0)
        {
            Log.d("Test", "2");
            holder.nameView.setText("Not entered");
        } else {
            currentItem =  (PlanOfCareField)items.get(position);
            Log.d("Test", "4");
            // Android N and later take a flags argument, while older versions use the
            // single-argument form. Joining with + turns each parsed result into a plain String,
            // so the tags are removed rather than styled.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.nameView.setText(Html.fromHtml(currentItem.fieldName, Html.FROM_HTML_MODE_COMPACT) + " - " + Html.fromHtml(currentItem.fieldValue, Html.FROM_HTML_MODE_COMPACT));
                holder.valueView.setText("Created by " + currentItem.createdBy + " at " + currentItem.createdDate);
            } else
            {
                holder.nameView.setText(Html.fromHtml(currentItem.fieldName) + " - " + Html.fromHtml(currentItem.fieldValue));
                holder.valueView.setText("Created by " + currentItem.createdBy + " at " + currentItem.createdDate);
            }
        }

        Log.d("Test", "5");
        return currentItemView;
    }
}
