/*
 * Moves the shared outpatient date back one day and reloads the doctor's outpatient list for that
 * date. The calendar, both formatted date strings and the date label live on OPMgmtActivity, so
 * other code reading them sees the new date.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PreviousDayClickListener implements View.OnClickListener
{
    final OPMgmtActivity activity;
    
    PreviousDayClickListener(OPMgmtActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        // Field 5 is Calendar.DATE, so -1 steps back one day and rolls over month and year
        // boundaries.
        this.activity.calendar.add(5, -1);
        OPMgmtActivity.displayDate = this.activity.dateFormat.format(this.activity.calendar.getTime());
        OPMgmtActivity.dbDate = this.activity.dbDateFormat.format(this.activity.calendar.getTime());
        OPMgmtActivity.dateView.setText(OPMgmtActivity.displayDate);
        try {
            Log.d("URL", OPMgmtActivity.baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8"));
            final OpPatientsFetchTask opPatientsFetchTask = new OpPatientsFetchTask(this.activity);
            // Both query values are URL-encoded as UTF-8; the logged URL above is built the same
            // way.
            opPatientsFetchTask.execute(new String[] { OPMgmtActivity.baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8") });
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
