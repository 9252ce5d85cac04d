/*
 * List adapter that shows one row per ward patient and reuses row views through a
 * PatientViewHolder stored as the view tag. Each row shows name, UHID, gender, age, bed number and
 * an optional doctor line with a "Dr." prefix. It also shows the admission date, turned from
 * yyyy-MM-dd into dd-MM-yyyy, followed by its time part. The list is kept by reference, so the
 * rows follow whatever the caller adds to it before calling notifyDataSetChanged.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.PatientViewHolder;
import com.zenrira.R;

import common.util.text.builder.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PatientListAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;
	/**
	 * Raw list of WardPatient objects, read by index in getView; the fetch task passes the
	 * activity's own patients list.
	 */
	private ArrayList patients;

	WardPatient selectedPatient = null;

	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;

	public PatientListAdapter(Activity a, Context context,
			ArrayList allPatients) {
		activity = a;
		patients = allPatients;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return patients.size();
	}

	/**
	 * Returns the position itself, not the patient; the click listener reads the patient from the
	 * activity's list by index instead.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
			System.out.println("Reached at conertview of disp adapter==");			

		View vi = convertView;
		PatientViewHolder holder = null;

		if (convertView == null) {
			System.out.println("Reached at conertview==null");			

			vi = inflater.inflate(R.layout.list_items, parent, false);
			holder = new PatientViewHolder();
			System.out.println("Reached listview");
			holder.name = (TextView) vi.findViewById(R.id.tvname);
			holder.uhid = (TextView) vi.findViewById(R.id.tvuhid);
			holder.gender = (TextView) vi.findViewById(R.id.tvgender);

			holder.age = (TextView) vi.findViewById(R.id.tvage);
			holder.bedNo = (TextView) vi.findViewById(R.id.tvbedno);
			holder.doctorName = (TextView) vi.findViewById(R.id.tvdoctorname);
			
			ImageView thumbImage = (ImageView)vi.findViewById(R.id.icon);	 
			holder.date = (TextView) vi.findViewById(R.id.date);
			
			vi.setTag(holder);
		} else {
			holder = (PatientViewHolder) vi.getTag();

		}

		if (patients.size() == 0) {
			Log.d("Test", "2");
			holder.name.setText("No Patients");
			holder.uhid.setVisibility(View.INVISIBLE);

			holder.gender.setVisibility(View.INVISIBLE);
			holder.age.setVisibility(View.INVISIBLE);
			holder.bedNo.setVisibility(View.INVISIBLE);

			holder.doctorName.setVisibility(View.INVISIBLE);

		}

		else {
			selectedPatient = null;
			// Every field is set on each bind because a reused row view still holds the previous
			// patient's text.
			selectedPatient = (WardPatient) patients.get(position);
			Log.d("Test", "4");
			holder.name.setText(selectedPatient.patientName);
			
			holder.uhid.setText(selectedPatient.uhid);
			
			holder.gender.setText(selectedPatient.gender);
			holder.age.setText(selectedPatient.age);
			holder.bedNo.setText(selectedPatient.bedNo);

			holder.doctorName.setVisibility(View.VISIBLE);

			// When doctorName is null the view is set GONE just below, so the text the helper
			// wrote is not shown; a non-null name leaves the line visible.
			ViewUtils.appendAndSetText(ViewUtils.newBuilder("Dr.  "), selectedPatient.doctorName, holder.doctorName);			
			
			if(selectedPatient.doctorName==null){
				holder.doctorName.setVisibility(View.GONE);				
			}else{
				holder.doctorName.setVisibility(View.VISIBLE);
			}

			// New formatters are made on each bind. format1 parses the incoming date part and
			// format2 writes the shown form.
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");

			Date dt1 = null;

			// org.json's getString turns a JSON null into the text "null". Such rows show an
			// empty date.
			if (!selectedPatient.admissionDate.equals("null")) {

				// The admission date comes as "date time"; show the date as dd-MM-yyyy followed by the time
				String[] separated = selectedPatient.admissionDate.split(" ");

				// A parse failure is only logged and leaves dt1 null; the line below then shows
				// the date part exactly as received.
				try {
					dt1 = format1.parse(separated[0]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				String dt_result = dt1 != null ? format2.format(dt1) : separated[0];

				// Expects admissionDate to contain a space: separated[1] is the second
				// space-separated token (the time), placed two spaces after the date.
				ViewUtils.appendAndSetText(new StringBuilder().append(dt_result).append("  "), separated[1], holder.date);
			} else {
				holder.date.setText("");
			}
		}

		return vi;
	}

	public void onClick(View v) {

	}
}
