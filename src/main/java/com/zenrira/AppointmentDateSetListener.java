/*
 * Reacts to a date picked for the outpatient appointment list. It stores the date on
 * `OPAppointmentsActivity` as a Date, a display string and a query key, and shows the display
 * string. It then starts an `AppointmentsFetchTask` for the activity's doctor and that date. The
 * activity's `displayDateFormat` and `dateKeyFormat` decide the shown text and the query value.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class AppointmentDateSetListener implements DatePickerDialog.OnDateSetListener {
	final OPAppointmentsActivity activity;

	AppointmentDateSetListener(OPAppointmentsActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// `monthOfYear` is 0-based, hence +1. Day 7 with month index 0 gives "7/1/" plus the year,
		// and parsing accepts the unpadded digits.
		String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
		try {
			activity.selectedDate = new SimpleDateFormat("dd/MM/yyyy").parse(date);
		} catch (ParseException e) {
			// On a parse failure `selectedDate` keeps its earlier value, and the formatting below
			// uses that value.
			e.printStackTrace();
		}
		activity.calendar.set(year, monthOfYear, dayOfMonth);
		activity.displayDate = activity.displayDateFormat.format(activity.selectedDate);
		activity.appointmentDateKey = activity.dateKeyFormat.format(activity.selectedDate);
		activity.datePickerView.setText(activity.displayDate);
		try 
		{
			// The same URL is built twice, once for the log and once for the request. Both encode
			// `doctorId` and `appointmentDateKey` as UTF-8 query values.
			Log.d("URL", activity.baseUrl + "AppList?Doctorid=" +
					URLEncoder.encode(activity.doctorId, "UTF-8") +
					"&Appdate=" + URLEncoder.encode(activity.appointmentDateKey, "UTF-8"));
			new AppointmentsFetchTask(activity)
					.execute(activity.baseUrl + "AppList?Doctorid=" +
							URLEncoder.encode(activity.doctorId, "UTF-8") +
							"&Appdate=" + URLEncoder.encode(activity.appointmentDateKey, "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is a charset every Java platform must support, so `encode` does not fail for
			// that reason.
			e.printStackTrace();
		}
	}

}
