/*
 * Renders patient-history ServiceDetailRow entries into notes_row views, each with a name-value
 * line and a created-by line. Each new row view is tagged with a TextViewPair that holds its two
 * TextViews, so recycled rows skip the lookups. An empty list still reports one row, which getView
 * fills with "Not entered".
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

public class HistoryAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    /**
     * Static, so every instance shares it and the adapter constructed last sets it; getView needs
     * at least one constructor call before it runs.
     */
    private static LayoutInflater inflater=null;
    /**
     * Holds the row most recently bound in getView, not the selected row.
     */
    ServiceDetailRow currentEntry=null;

    public View getView(int position, View view, ViewGroup parent) {
        View vi=view;

        if(view==null){
            vi = inflater.inflate(R.layout.notes_row, parent, false);
            Log.d("Test", "0");
            //If we haven't created the holder before, create it now
            TextViewPair pair = new TextViewPair();
            pair.firstTextView = (TextView)vi.findViewById(R.id.txt);
            pair.secondTextView = (TextView)vi.findViewById(R.id.txtcreated);
            //And save a reference to the new holder in the tag
            vi.setTag(pair);
        }
        else
        {
            Log.d("Test","1");

        }
          //Grab the holder
            TextViewPair pair = (TextViewPair)vi.getTag();

            //Set the text of the top text view
            if(items.size()==0)
            {
                Log.d("Test","2");
                // Reached only at position 0, because getCount reports one row when items is
                // empty.
                pair.firstTextView.setText("Not entered");
            }
            else {
                // items must hold ServiceDetailRow objects, or this cast throws
                // ClassCastException.
                currentEntry=(ServiceDetailRow)items.get(position);

                Log.d("Test","4");

                // API 24 (N) and above take the flags argument, and older versions use the
                // single-argument fromHtml. Joining with + makes plain strings, so a name and
                // value show as "Name - Value".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    pair.firstTextView.setText(Html.fromHtml(currentEntry.fieldName, Html.FROM_HTML_MODE_COMPACT ) + " - " + Html.fromHtml(currentEntry.fieldValue, Html.FROM_HTML_MODE_COMPACT ));
                    pair.secondTextView.setText("Created by "+currentEntry.createdBy+" at "+currentEntry.createdDate);
                }
                else {
                    pair.firstTextView.setText(Html.fromHtml(currentEntry.fieldName) + " - " + Html.fromHtml(currentEntry.fieldValue));
                    pair.secondTextView.setText("Created by "+currentEntry.createdBy+" at "+currentEntry.createdDate);
                }

            }

            Log.d("Test","5");

        return vi;
    }

    public HistoryAdapter(Activity a, ArrayList items,
                          Resources resLocal) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Returning 1 for an empty list keeps a placeholder row visible.
        if(items.size()<=0)
            return 1;
        return items.size();
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the ServiceDetailRow.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
