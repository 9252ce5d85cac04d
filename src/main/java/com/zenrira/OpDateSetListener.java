/*
 * Handles a date chosen in the outpatient screen's picker. It stores the date on the activity as a
 * Date, in its Calendar and in two string formats, shows the display form, and starts a fetch of
 * that doctor's outpatient list for that day.
 */
package com.zenrira;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class OpDateSetListener implements DatePickerDialog.OnDateSetListener {

    final OPMgmtActivity opActivity;

    OpDateSetListener(OPMgmtActivity oPMgmtActivity) {
        this.opActivity = oPMgmtActivity;
    }

    public void onDateSet(DatePicker datePicker,  int i,  int i2,  int i3) {
        // Picker months are zero-based, so one is added: month index 11 becomes "12". The parse
        // also accepts a single-digit day or month.
        String str = i3 + "/" + (i2 + 1) + "/" + i;
        try {
            this.opActivity.date = new SimpleDateFormat("dd/MM/yyyy").parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.set takes the zero-based month, so the raw picker value is passed unchanged.
        this.opActivity.calendar.set(i, i2, i3);
        // displayDate, dbDate and dateView are static, so every OPMgmtActivity instance sees the
        // date picked here.
        OPMgmtActivity.displayDate = this.opActivity.dateFormat.format(this.opActivity.date);
        OPMgmtActivity.dbDate = this.opActivity.dbDateFormat.format(this.opActivity.date);
        OPMgmtActivity.dateView.setText(OPMgmtActivity.displayDate);
        try {
            Log.d("URL", OPMgmtActivity.baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8"));
            new OpPatientsFetchTask(this.opActivity).execute(new String[]{OPMgmtActivity.baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(OPMgmtActivity.doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(OPMgmtActivity.dbDate, "UTF-8")});
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }
}
