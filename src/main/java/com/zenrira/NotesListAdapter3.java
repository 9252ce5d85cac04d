/*
 * Adapts a list of ListItem notes for a ListView. It inflates notes_row and keeps its two text
 * views in a PainScaleViewHolder stored as the row's tag, so recycled rows skip the view lookups.
 * An empty list still reports one row, which shows "Not entered". Otherwise each row shows the
 * item's code rendered from HTML, plus a "Created by label at description" line.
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

/*
##############################################################
Task: Populate a list view with result array list.
##############################################################
 */

public class NotesListAdapter3 extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	/**
	 * Static, so all adapter instances share one inflater, and each constructor call replaces it
	 * with one from the latest activity.
	 */
	private static LayoutInflater inflater=null;
	ListItem currentItem=null;

	public NotesListAdapter3(Activity activity2, ArrayList results, Resources resLocal) {
		this.activity = activity2;
		this.items = results;
		inflater = ( LayoutInflater )activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Returning 1 for an empty list makes getView run once with position 0, which takes the
		// placeholder branch below.
		if(items.size() <=0) return 1;
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ListItem, so callers must look up the item in their
		// own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public CharSequence[] getAutofillOptions() {
		return new CharSequence[0];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		PainScaleViewHolder pair = null;


		//If view is null, inflate.
		if(convertView==null){

			//Inflate the layout
			vi = inflater.inflate(R.layout.notes_row, parent, false);
			Log.d("Test", "0");
			pair= new PainScaleViewHolder();

			//Assign title and value view.
			pair.titleView = (TextView)vi.findViewById(R.id.txt);
			pair.valueView = (TextView)vi.findViewById(R.id.txtcreated);

			//Set a tag.
			vi.setTag(pair);

		}
		else{
			// A recycled row already carries its holder in the tag.
			pair=(PainScaleViewHolder)vi.getTag();
			Log.d("Test", "1");
		}

		if(items.size()==0){
			Log.d("Test", "2");
			// Only the title view is set for the placeholder row.
			pair.titleView.setText("Not entered");
		}



		else{

			//Else, set title and value.
			currentItem = (ListItem)items.get(position);
			Log.d("Test", "4");
			// From API 24 the two-argument fromHtml with compact mode is used. Older versions take
			// the one-argument form, which later platforms deprecate.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				pair.titleView.setText(Html.fromHtml(currentItem.code, Html.FROM_HTML_MODE_COMPACT));
				pair.valueView.setText("Created by" +" "+ currentItem.label+ " at "+ currentItem.description);
			}else {
				pair.titleView.setText(Html.fromHtml(currentItem.code));
				pair.valueView.setText("Created by" +" "+ currentItem.label+ " at "+ currentItem.description);
			}
		}

		Log.d("Test", "5");
		return vi;
	}


}
