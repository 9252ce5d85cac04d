/*
 * List adapter for patient search results. Each row shows the patient name, the visit date
 * reformatted from year-first to day-first, IP or OP for the visit type, and a green background
 * when the status is "1". Rows are inflated once, with a ListRowHolder kept in the view tag, and
 * reused after that. When the list is empty, getCount still reports one row and getView hides that
 * row's text instead of reading an item.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PatientSearchAdapter extends BaseAdapter
{
	private Activity activity;
	private ArrayList items;
	/**
	 * The inflater is static and is reassigned by every new adapter, so all instances share the
	 * one created most recently.
	 */
	private static LayoutInflater inflater = null;
	
	/**
	 * selectedItem and status hold only the row that getView bound most recently, not a choice
	 * made by the user.
	 */
	PatientRecord2 selectedItem = null;
	String status;
	
	public PatientSearchAdapter(Activity activity, ArrayList data)
	{
		this.activity = activity;
		items = data;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		int count = 0;
		// an empty list still shows one (blank) row
		if(items.size() <= 0)
		{
			count = 1;
		}
		else
		{
			count = items.size();
		}
		return count;
	}

	@Override
	public CharSequence[] getAutofillOptions() {
		return new CharSequence[0];
	}

	/**
	 * getItem returns the position itself, not the record, so callers must index the data list
	 * themselves.
	 */
	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		
		ListRowHolder holder;
		
		if(convertView==null)
		{
			rowView = inflater.inflate(R.layout.list_items_patientsearch, parent, false);
			Log.d("Test","0");
		
			holder = new ListRowHolder();
			holder.titleView = (TextView) rowView.findViewById(R.id.tvpname);
	        holder.subtitleView = (TextView) rowView.findViewById(R.id.tvvdate);
	        holder.footerView = (TextView) rowView.findViewById(R.id.tvvtype);
	        holder.rowLayout = (LinearLayout) rowView.findViewById(R.id.listlayout);
	        rowView.setTag(holder);
		}
		else
		{
			holder = (ListRowHolder) rowView.getTag();
		
			Log.d("Test","1");
		}
		Log.d("DataSize", String.valueOf(items.size()));
        // This branch handles the placeholder row that getCount adds for an empty list. Only the
        // text views are hidden, so a recycled row keeps whatever background it had.
        if(items.size()<=0)
        {
        	Log.d("Test","2");
	        holder.titleView.setVisibility(View.INVISIBLE);
	        holder.subtitleView.setVisibility(View.INVISIBLE);
	        holder.footerView.setVisibility(View.INVISIBLE);
        }
        else
        {
        	selectedItem = (PatientRecord2) items.get(position);
        	holder.titleView.setVisibility(View.VISIBLE);
        	holder.subtitleView.setVisibility(View.VISIBLE);
        	holder.footerView.setVisibility(View.VISIBLE);
        	holder.titleView.setText(selectedItem.patientName);

			// A year/month/day string is shown as day/month/year. If parsing fails, the raw
			// visitDate string is shown unchanged.
			SimpleDateFormat initialDateFormat = new SimpleDateFormat("yyyy/MM/dd");
			SimpleDateFormat finalDateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date date = null;
			try {
				date = initialDateFormat.parse(selectedItem.visitDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String newDate = date != null ? finalDateFormat.format(date) : selectedItem.visitDate;

			holder.subtitleView.setText(newDate);

        	// Any visit type other than "I", including an empty one, is labelled OP. A null
        	// visitType would throw here.
        	if(selectedItem.visitType.equals("I"))
        	{
        		holder.footerView.setText("IP");
        	}
        	else
        	{
        		holder.footerView.setText("OP");
        	}

			status = selectedItem.status;

			Log.d("Status", status);

			// "1" is the only status that gets the green background. Every other status resets the
			// row to white, which also clears colour left on a recycled row.
			if(status.equals("1"))
			{
				holder.rowLayout.setBackgroundColor(Color.parseColor("#00A774"));
			}
			else
			{
				holder.rowLayout.setBackgroundColor(Color.WHITE);
			}
		}
        Log.d("Test","5");
        return rowView;
    }
}
