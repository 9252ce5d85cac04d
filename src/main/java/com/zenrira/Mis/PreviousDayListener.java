/*
 * Moves the shared calendar of Mis_DailyStatistics back one day, relabels the date and starts a
 * DailyStatisticsTask for that day, using the same query as NextDayListener.
 */
package com.zenrira.Mis;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

class PreviousDayListener implements View.OnClickListener {
	final Mis_DailyStatistics statistics;

	PreviousDayListener(Mis_DailyStatistics statistics) {
		this.statistics = statistics;
	}

	public void onClick(View v)

	{
		// After stepping back there is always a later day to return to, so the next control is
		// shown without the date check that NextDayListener makes.
		statistics.nextDateText.setVisibility(View.VISIBLE);

		statistics.calendar.add(Calendar.DATE, -1);

		statistics.selectedDate = statistics.dateFormat.format(statistics.calendar.getTime());

		statistics.dateText.setText(statistics.selectedDate);

		try {

			Log.d("hospitalurl", statistics.baseUrl);

			DailyStatisticsTask task = new DailyStatisticsTask(
					statistics
			);

			String url = statistics.baseUrl + "MISRevenueDetailsDateWise?Facid="
					+ URLEncoder.encode(statistics.hospitalId, "UTF-8")
					+ "&ReqDate=" + URLEncoder.encode(statistics.selectedDate, "UTF-8")
					+ "&EmpNo=" + URLEncoder.encode(statistics.employeeId, "UTF-8");
			task.execute(new String[]{url});

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
	}
}
