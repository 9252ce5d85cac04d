/*
 * List adapter for notes held as NoteFields in a raw ArrayList, binding each to a two-line
 * notes_row. With no notes it reports one row and draws it as "Not entered"; otherwise each row
 * shows label and value, both rendered from HTML, plus author and creation date. Rows are recycled
 * through a LabelViewHolder stored as the view tag.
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

public class NotesAdapter4 extends BaseAdapter {

    /**
     * Holds the note bound most recently by getView; nothing else here reads it.
     */
    NoteFields currentNote = null;

    private Activity activity;
    private ArrayList notes;
    /**
     * Static, so all instances share one inflater, replaced by each new adapter from its own
     * activity.
     */
    private static LayoutInflater inflater = null;

    public NotesAdapter4(Activity activity, ArrayList notes, Resources resources) {

        this.activity = activity;
        this.notes = notes;


        inflater  = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        // Always show one row so the empty state can be displayed
        if(notes.size() <= 0)
            return 1;
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the note.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewGroup = convertView;
        LabelViewHolder viewHolder;

        if(convertView == null){
            viewGroup = inflater.inflate(R.layout.notes_row, parent, false);
            Log.d("Test","0");

            viewHolder = new LabelViewHolder();

            viewHolder.labelView = viewGroup.findViewById(R.id.txt);
            viewHolder.valueView = viewGroup.findViewById(R.id.txtcreated);

            viewGroup.setTag(viewHolder);
        }else {
            // A recycled row already carries the holder set in the inflate branch above, so the
            // findViewById lookups run once per row view.
            viewHolder = (LabelViewHolder) convertView.getTag();
            Log.d("Test","1");
        }

        if (notes.size() == 0){
            Log.d("Test","2");
           // Placeholder for the single row getCount reports when the list is empty; valueView is
           // left as it was.
           viewHolder.labelView.setText("Not entered");
        }
        else {
            currentNote = (NoteFields) notes.get(position);
            Log.d("Test","4");

            // From API 24 the flagged fromHtml overload is used, with compact mode and div
            // separators as line breaks; older releases use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                viewHolder.labelView.setText(Html.fromHtml(currentNote.label,Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)+" - "+ Html.fromHtml(currentNote.value, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                viewHolder.valueView.setText("Created by "+ currentNote.createdBy + " at " + currentNote.createdDate);

            } else {
                viewHolder.labelView.setText(Html.fromHtml(currentNote.label)+" - "+ Html.fromHtml(currentNote.value));
                viewHolder.valueView.setText("Created by "+ currentNote.createdBy + " at " + currentNote.createdDate);

            }


        }
        Log.d("Test","5");
        return viewGroup;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
