/*
 * Moves the outpatient schedule forward one day: the activity's Calendar is advanced, the static
 * display and database date strings and the date label are refreshed, and the doctor's outpatient
 * list for the new date is fetched with OpPatientsFetchTask.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

class NextDayClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // Calendar.add rolls over month and year boundaries, so the last day of a month advances
        // to the first day of the next.
        activity.calendar.add(Calendar.DAY_OF_MONTH, 1);
        OPMgmtActivity.displayDate =
                activity.dateFormat.format(activity.calendar.getTime());
        // dbDate is the form sent to the server as vDate, while displayDate is only shown in
        // dateView.
        OPMgmtActivity.dbDate =
                activity.dbDateFormat.format(activity.calendar.getTime());
        OPMgmtActivity.dateView.setText(OPMgmtActivity.displayDate);

        try
        {
            Log.d("URL", OPMgmtActivity.baseUrl
                    + "LoadForDrWiseOpPatientsList?"
                    + "drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8")
                    + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8"));
            new OpPatientsFetchTask(activity).execute(new String[]{OPMgmtActivity.baseUrl
                    + "LoadForDrWiseOpPatientsList?"
                    + "drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8")
                    + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8")});


        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    final OPMgmtActivity activity;
    NextDayClickListener(OPMgmtActivity activity)
    {
        this.activity = activity;
    }
}
