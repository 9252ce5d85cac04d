/*
 * Binds a list of TextTriple notes to notes_row views. Each row renders the HTML in value1 into
 * the first text view and "Created by value2 at value3" into the second. An empty list still
 * reports one row, and that row shows "Not entered". Row views are recycled through a
 * TextViewPair2 holder kept as the view's tag.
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

public class NotesAdapter2 extends BaseAdapter{
	
    /**
     * Static, so every constructor call replaces the inflater shared by all instances.
     */
    private static LayoutInflater notesInflater=null;
    
	/**
	 * notes must hold TextTriple items, because getView casts each element to TextTriple.
	 */
	public NotesAdapter2(Activity a, ArrayList notes, Resources notesresources) 
    {        
        activity = a;
        this.notes=notes;
        notesInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	private Activity activity;
	private ArrayList notes;
    /**
     * Overwritten on every getView call, so it holds the note bound most recently.
     */
    TextTriple currentNote=null;

	@Override
	public CharSequence[] getAutofillOptions() {
		return new CharSequence[0];
	}

	public int getCount() {
    	// Reports one row for an empty list so the placeholder can be shown; for example, size 0
    	// gives 1 and size 3 gives 3.
    	if (notes.size()<=0)
    		return 1;
        return notes.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the note at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) 
    {
        final TextViewPair2 holder;
        if(convertView==null) {
            convertView = notesInflater.inflate(R.layout.notes_row, parent, false);
            holder=new TextViewPair2();
            holder.firstView = (TextView)convertView.findViewById(R.id.txt);
            holder.secondView = (TextView)convertView.findViewById(R.id.txtcreated);
            convertView.setTag(holder);
            Log.d("Test", "0");
        }
        else
        {
        	Log.d("Test", "1");
            holder=(TextViewPair2)convertView.getTag();
        }
        if(notes.size()==0)
        {
        	Log.d("Test", "2");
            holder.firstView.setText("Not entered");
        }
        else
        {
            currentNote = (TextTriple) notes.get( position );
            Log.d("Test", "4");
            // API 24 and later use FROM_HTML_MODE_COMPACT; older versions fall back to the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
            { 
        		holder.firstView.setText(Html.fromHtml(currentNote.value1,Html.FROM_HTML_MODE_COMPACT));
        		holder.secondView.setText("Created by "+currentNote.value2+" at "+currentNote.value3);
            }
            else
            {
            	@SuppressWarnings("deprecation")
				CharSequence txtText = Html.fromHtml(currentNote.value1);
            	holder.firstView.setText(txtText);
            	holder.secondView.setText("Created by "+currentNote.value2+" at "+currentNote.value3);
    		}
        }
        Log.d("Test", "5");
        return convertView;
	}

}
