/*
 * Steps the appointments screen back one day and reloads it. onClick moves the activity's calendar
 * and refreshes the static display date and date key from it. It then puts the display date into
 * the date view and starts AppointmentsFetchTask for the AppList URL with the encoded doctor id
 * and date key.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

class PreviousDayClickListener2 implements View.OnClickListener {

    final OPAppointmentsActivity activity;

    @Override
    public void onClick(View view) {
        // Calendar.add rolls over month and year, so the first of a month goes to the last day of
        // the month before.
        activity.calendar.add(Calendar.DATE, -1);

        OPAppointmentsActivity.displayDate = activity.displayDateFormat.format(activity.calendar.getTime());
        OPAppointmentsActivity.appointmentDateKey = activity.dateKeyFormat.format(activity.calendar.getTime());

        OPAppointmentsActivity.datePickerView.setText(OPAppointmentsActivity.displayDate);
        try {

            Log.d("URL", OPAppointmentsActivity.baseUrl + "AppList?" + "Doctorid=" + URLEncoder.encode(OPAppointmentsActivity.doctorId, "UTF-8") + "&Appdate=" + URLEncoder.encode(OPAppointmentsActivity.appointmentDateKey, "UTF-8"));
            AppointmentsFetchTask task = new AppointmentsFetchTask(activity);
            task.execute(new String[]{OPAppointmentsActivity.baseUrl + "AppList?" + "Doctorid=" + URLEncoder.encode(OPAppointmentsActivity.doctorId, "UTF-8") + "&Appdate=" + URLEncoder.encode(OPAppointmentsActivity.appointmentDateKey, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    PreviousDayClickListener2(OPAppointmentsActivity activity) {
        this.activity = activity;
    }
}
