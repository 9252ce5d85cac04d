/*
 * Moves the shared calendar of Mis_DailyStatistics forward one day, shows or hides the next-day
 * control, updates the date label, then starts a DailyStatisticsTask on the
 * MISRevenueDetailsDateWise URL for the new date.
 */
package com.zenrira.Mis;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

class NextDayListener implements View.OnClickListener {
	final Mis_DailyStatistics statistics;

	NextDayListener(Mis_DailyStatistics statistics) {
		this.statistics = statistics;
	}

	public void onClick(View v)

	{
		statistics.calendar.add(Calendar.DATE, 1);
		Calendar cal1 = Calendar.getInstance();
		// The cutoff is two days before now at the current time of day. With now at noon on the
		// 10th, the cutoff is noon on the 8th, so a selected instant on the 7th keeps the next
		// control visible and one on the 9th hides it.
		cal1.add(Calendar.DATE, -2);

		if (statistics.calendar.getTime().before(cal1.getTime()) == true) {
			statistics.nextDateText.setVisibility(View.VISIBLE);

		} else
			statistics.nextDateText.setVisibility(View.GONE);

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
