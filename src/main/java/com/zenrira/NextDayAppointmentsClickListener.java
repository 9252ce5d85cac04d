/*
 * Moves the appointment view forward and reloads it. A click advances the activity's calendar in
 * place. It writes both formatted forms of the new date into static fields of
 * OPAppointmentsActivity and updates the shared date view. It then starts AppointmentsFetchTask
 * for that doctor and date.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class NextDayAppointmentsClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // The calendar is changed in place, so each click moves on from the date the previous
        // click left.
        activity.calendar.add(5, 1);
        String s = activity.displayDateFormat.format(activity.calendar.getTime());
        // dateKeyFormat produces the value sent in the request; displayDateFormat produces the
        // on-screen text.
        OPAppointmentsActivity.appointmentDateKey = activity.dateKeyFormat.format(activity.calendar.getTime());
        OPAppointmentsActivity.displayDate = s;
        OPAppointmentsActivity.datePickerView.setText(OPAppointmentsActivity.displayDate);
        try
        {
            // s1 is only logged; the executed URL below is built the same way, so keep the two in
            // step.
            String s1 = (new StringBuilder(String.valueOf(OPAppointmentsActivity.baseUrl))).append("AppList?Doctorid=").append(URLEncoder.encode(OPAppointmentsActivity.doctorId, "UTF-8")).append("&Appdate=").append(URLEncoder.encode(OPAppointmentsActivity.appointmentDateKey, "UTF-8")).toString();
            Log.d("URL", s1);
            AppointmentsFetchTask asynctask = new AppointmentsFetchTask(activity);
            String as[] = new String[1];
            as[0] = (new StringBuilder(String.valueOf(OPAppointmentsActivity.baseUrl))).append("AppList?Doctorid=").append(URLEncoder.encode(OPAppointmentsActivity.doctorId, "UTF-8")).append("&Appdate=").append(URLEncoder.encode(OPAppointmentsActivity.appointmentDateKey, "UTF-8")).toString();
            asynctask.execute(as);
            return;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
    }

    final OPAppointmentsActivity activity;

    NextDayAppointmentsClickListener(OPAppointmentsActivity opappointmentsactivity)
    {
        activity = opappointmentsactivity;
    }
}
