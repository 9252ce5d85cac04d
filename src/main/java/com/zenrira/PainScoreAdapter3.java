/*
 * Supplies the eleven pain scores, 0 to 10, to a spinner on the vitals activity. Drop-down rows
 * pair each description with the matching drawable. The closed spinner shows text only, and shows
 * a placeholder until the activity's spinnerTouched flag is set. Position 0 is reported as not
 * enabled.
 */
package com.zenrira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PainScoreAdapter3 extends BaseAdapter {

	private TextView label;
	/**
	 * Parallel to painIcons: index i describes score i in both arrays, and adding an entry to one
	 * without the other makes getDropDownView index out of bounds.
	 */
	private String[] painDescriptions = {
			"0 on a scale of 0 to 10(No Hurt)",
			"1 on a scale of 0 to 10(Just Noticeable)",
			"2 on a scale of 0 to 10(Hurts Little Bit)",
			"3 on a scale of 0 to 10(Uncomfortable Pain)",
			"4 on a scale of 0 to 10(Hurts Little More)",
			"5 on a scale of 0 to 10(Moderate Pain)",
			"6 on a scale of 0 to 10(Hurts Even More)",
			"7 on a scale of 0 to 10(Strong Pain)",
			"8 on a scale of 0 to 10(Hurts Whole Lot)",
			"9 on a scale of 0 to 10(Horrible Pain)",
			"10 on a scale of 0 to 10(Hurts Worst)"
	};
	private int[] painIcons = {
			R.drawable.zero,
			R.drawable.one,
			R.drawable.two,
			R.drawable.three,
			R.drawable.four,
			R.drawable.five,
			R.drawable.six,
			R.drawable.seven,
			R.drawable.eight,
			R.drawable.nine,
			R.drawable.ten
	};
	private ImageView smiley;
	final Others_Uhid_VitalsActivity activity;
	/**
	 * Fixed at 11 in the constructor from painIcons.length.
	 */
	private int count;
	
	PainScoreAdapter3(final Others_Uhid_VitalsActivity a){
		
		super();
		activity = a;
		
		count = painIcons.length;
		
	}

	public int getCount() {
		
		return count;
		
	}

	/**
	 * Reuses convertView or inflates painscorelayout; the smiley and label fields are overwritten
	 * on every call.
	 */
	public View getDropDownView(int position, View convertView,ViewGroup parent) {
		
	    if (convertView == null) {
	        LayoutInflater inflater =(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.painscorelayout, parent, false);
	    }
	    smiley = (ImageView) convertView.findViewById(R.id.ivSmiley);
	    label = (TextView) convertView.findViewById(R.id.tvName);
	    smiley.setImageResource(painIcons[position]);
	    label.setText(painDescriptions[position]);
	    return convertView;
	    
	}

	/**
	 * For example, position 5 returns "5 on a scale of 0 to 10(Moderate Pain)".
	 */
	public Object getItem(int i) {
		
		return painDescriptions[i];
		
	}

	public long getItemId(int i) {
		
		return i;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.painspinnerrowlayout, parent, false);
		}
		label = (TextView) convertView.findViewById(R.id.txt);
		// Until spinnerTouched is true, the closed spinner shows the "[Select]" placeholder instead of
		// the chosen score.
		if(!activity.spinnerTouched){
			label.setText("   [Select]");	
		}
		else
		{
			label.setText(painDescriptions[position]);
		}
		return convertView;
		
	}
	
	/**
	 * Only position 0, the "No Hurt" entry, reports false; for example, 0 gives false and 7 gives
	 * true.
	 */
	public boolean isEnabled(int position){
		
		if(position == 0) {
			return false;
		}
		else {
			return true;
		}
	
	}

}
