/*
 * Binds a list of PatientRecord objects to rows inflated from R.layout.list_items, and keeps each
 * row's child views in a PatientViewHolder stored as the row's tag so that recycled rows skip the
 * lookups. getView copies name, uhid, gender, age and bed number straight from the record. It
 * prefixes the doctor name with "Dr.  " through ViewUtils and rewrites the admission date from
 * year-first to day-first order. The inflater is a static field that the constructor assigns, so
 * it is shared by every instance and must be set before getView runs.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PatientListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Holds the record for the row bound most recently; each getView call overwrites it.
	 */
	PatientRecord searchResultBean = null;
	private Activity activity;
	private ArrayList items;
	/**
	 * Static, so every adapter instance uses the inflater from the most recent constructor call.
	 */
	private static LayoutInflater inflater = null;

	public void onClick(View v) {

	}

	public PatientListAdapter(Activity a, Context context, ArrayList newList) {

		activity = a;
		this.items = newList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("Reached at conertview of disp adapter==");
		View vi = convertView;
		PatientViewHolder viewHolder;
		// A new row is inflated only when the list has no recycled view to offer, and its views
		// are looked up once and cached in the holder through setTag.
		if (convertView == null) {
			System.out.println("Reached at conertview==null");
			vi = inflater.inflate(R.layout.list_items, parent, false);
			viewHolder = new PatientViewHolder();

			System.out.println("Reached listview");
			viewHolder.name = (TextView) vi.findViewById(R.id.tvname);
			viewHolder.uhid = (TextView) vi.findViewById(R.id.tvuhid);
			viewHolder.gender = (TextView) vi.findViewById(R.id.tvgender);
			viewHolder.age = (TextView) vi.findViewById(R.id.tvage);
			viewHolder.bedNo = (TextView) vi.findViewById(R.id.tvbedno);
			viewHolder.doctorName = (TextView) vi.findViewById(R.id.tvdoctorname);
			ImageView test = (ImageView) vi.findViewById(R.id.icon);
			viewHolder.date = (TextView) vi.findViewById(R.id.date);
			vi.setTag(viewHolder);
		} else
			viewHolder = (PatientViewHolder) vi.getTag();

		// This branch shows a placeholder text and hides the detail fields.
		if (items.size() <= 0) {
			Log.d("Test", "2");
			viewHolder.name.setText("No Patients");
			viewHolder.uhid.setVisibility(View.INVISIBLE);
			viewHolder.gender.setVisibility(View.INVISIBLE);
			viewHolder.age.setVisibility(View.INVISIBLE);
			viewHolder.bedNo.setVisibility(View.INVISIBLE);
			viewHolder.doctorName.setVisibility(View.INVISIBLE);

		} else {
			searchResultBean = null;
			searchResultBean = (PatientRecord) items.get(position);
			Log.d("Test", "4");
			viewHolder.name.setText(searchResultBean.patientName);
			viewHolder.uhid.setText(searchResultBean.uhid);

			viewHolder.gender.setText(searchResultBean.gender);
			viewHolder.age.setText(searchResultBean.age);

			viewHolder.bedNo.setText(searchResultBean.bedNo);
			// Recycled rows may have been hidden by an earlier record, so visibility is reset here
			// before the null check below decides it again.
			viewHolder.doctorName.setVisibility(View.VISIBLE);
			TextView textDetails = viewHolder.doctorName;
			ViewUtils.appendAndSetText(ViewUtils.newBuilder("Dr.  "), searchResultBean.doctorName, textDetails);
			if (searchResultBean.doctorName == null) {
				viewHolder.doctorName.setVisibility(View.GONE);
			} else {
				viewHolder.doctorName.setVisibility(View.VISIBLE);
			}

			SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
			// admissionDateTime is compared with the literal text "null", not a null reference,
			// and must otherwise hold a "yyyy-MM-dd" date, a space, then a time; array[1] needs
			// that space to exist.
			if (!searchResultBean.admissionDateTime.equals("null")) {
				String[] array = searchResultBean.admissionDateTime.split(" ");
				Date dateObj = null;
				try {
					dateObj = curFormater.parse(array[0]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The parsed date is reformatted as "dd-MM-yyyy", then two spaces and the time
				// part from array[1] are appended after it.
				String newDateStr = postFormater.format(dateObj);
				TextView textDetails1 = viewHolder.date;
				ViewUtils.appendAndSetText(new StringBuilder().append(newDateStr).append("  "), array[1], textDetails1);
			} else {
				viewHolder.date.setText("");
			}

		}

		return vi;
	}

}
