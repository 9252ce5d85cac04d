/*
 * Binds a list of Record notes to notes_row views, caching the two TextViews in a VitalsViews
 * holder kept in each row's tag. An empty list still yields one row that reads "Not entered". Each
 * note shows first and the HTML-rendered second in the main text and "Created by third at fourth"
 * beneath it, using the compact HTML mode on API 24 and later.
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

public class NotesListAdapter2 extends BaseAdapter {

    private Activity activity;
    private ArrayList notes;
    /**
     * Static, and replaced by every constructor call, so all instances share the inflater of the
     * most recently created adapter's activity.
     */
    private static LayoutInflater inflater = null;
    /**
     * Holds the record bound most recently by getView, not one the user picked.
     */
    Record selectedNote = null;

    @Override
    public int getCount() {
        // An empty list reports one row so the placeholder can show; getView checks the size again
        // to choose that branch.
        if (notes.size() <= 0)
            return 1;
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        VitalsViews viewHolder = null;

        // The holder is built once per inflated row; recycled rows get it back from the tag, so
        // findViewById runs only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notes_row, parent, false);
            Log.d("Test", "0");
            viewHolder = new VitalsViews();
            viewHolder.bmi = (TextView) convertView.findViewById(R.id.txt);
            viewHolder.bmiRange= (TextView) convertView.findViewById(R.id.txtcreated);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VitalsViews) convertView.getTag();
            Log.d("Test", "1");
        }

        if (notes.size() <= 0) {
            Log.d("Test", "2");
            // Only the main text is set for the placeholder row.
            viewHolder.bmi.setText("Not entered");
        } else {
            selectedNote = (Record) notes.get(position);
            Log.d("Test", "4");
            // The flags overload of Html.fromHtml exists from API 24; string concatenation turns
            // the Spanned into plain text, so tags and entities are resolved but styling is
            // dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                viewHolder.bmi.setText(selectedNote.first+"\n"+Html.fromHtml(selectedNote.second,Html.FROM_HTML_MODE_COMPACT));
                viewHolder.bmiRange.setText("Created by "+selectedNote.third+" at "+selectedNote.fourth);
            } else {
                viewHolder.bmi.setText(selectedNote.first+"\n"+Html.fromHtml(selectedNote.second));
                viewHolder.bmiRange.setText("Created by "+selectedNote.third+" at "+selectedNote.fourth);
            }
        }
            Log.d("Test", "5");
        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    /**
     * The list is kept by reference, and its size is read on every getCount and getView call.
     */
    public NotesListAdapter2(Activity a, ArrayList notes, Resources resources) {
        activity = a;
        this.notes = notes;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
