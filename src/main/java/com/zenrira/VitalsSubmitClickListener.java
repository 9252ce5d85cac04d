package com.zenrira;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the vitals form, requires every field plus a pain-score choice, then asks for confirmation
 * before saving.
 */
class VitalsSubmitClickListener implements OnClickListener {

	final IP_VitalsActivity activity;

	VitalsSubmitClickListener(IP_VitalsActivity iP_VitalsActivity) {
		activity = iP_VitalsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.painScoreText = IP_VitalsActivity.datePicker.getText().toString();
		activity.vitalsSummary = IP_VitalsActivity.timePicker.getText().toString();
		
		// Target names do not match the inputs: height goes to drCode, weight to encounterDate,
		// and so on; later code reads them in this mapping.
		activity.drCode = activity.height.getText().toString();
		activity.encounterDate = activity.weight.getText().toString();
		activity.encounterTime = activity.temperature.getText().toString();
		activity.vitalsDate = activity.respiration.getText().toString();
		activity.vitalsTime = activity.pulse.getText().toString();
		activity.unitCode = activity.bpSystolic.getText().toString();
		activity.facilityCode = activity.bpDiastolic.getText().toString();
		activity.remarks = activity.spo2.getText().toString();
		activity.ward = activity.painScoreSpinner.getSelectedItem().toString();
		
		// All checks run, so one blank field is enough to make the flag false.
		boolean responseText = true;
		if (activity.painScoreText.isEmpty()) {
			responseText = false;
		}
		if (activity.vitalsSummary.isEmpty()) {
			responseText = false;
		}
		if (activity.drCode.isEmpty()) {
			responseText = false;
		}
		if (activity.encounterDate.isEmpty()) {
			responseText = false;
		}
		if (activity.encounterTime.isEmpty()) {
			responseText = false;
		}
		if (activity.vitalsDate.isEmpty()) {
			responseText = false;
		}
		if (activity.vitalsTime.isEmpty()) {
			responseText = false;
		}
		if (activity.unitCode.isEmpty()) {
			responseText = false;
		}
		if (activity.facilityCode.isEmpty()) {
			responseText = false;
		}
		if (activity.remarks.isEmpty()) {
			responseText = false;
		}
		// A pain-score spinner never touched still shows "[Select]".
		if (!activity.dataLoaded) {
			responseText = false;
		}
		if (responseText) {
			String pvDate = activity.painScoreText + " " + activity.vitalsSummary;
			// Day/month/year input is rewritten as year/month/day; HH is the hour of the day, as
			// the time picker writes it.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm:ss");
			Date date = null;
			try {
				date = sdf.parse(pvDate);
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
				return;
			}
			activity.timeFormat = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			String pvTime = activity.timeFormat.format(date);
			activity.statusText = pvTime;
			Log.d("pVTime", pvTime);
			// Square root of height times weight over 3600, e.g. 180 and 80 give sqrt(14400 /
			// 3600) = 2.0.
			try {
				activity.bmi = (Math.sqrt(Float.parseFloat(activity.drCode)
						* Float.parseFloat(activity.encounterDate) / 3600));
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
				return;
			}
			activity.dialog = new Dialog(activity);
			activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			activity.dialog.setContentView(R.layout.exitapp_fragment);
			// Back presses and outside taps do not close it; only the two buttons act.
			activity.dialog.setCancelable(false);
			activity.firstButton = (Button) activity.dialog.findViewById(R.id.cancel);
			activity.weightView = (TextView) activity.dialog
					.findViewById(R.id.txtcontentd);
			activity.weightView.setText("Do you want to proceed");
			activity.secondButton = (Button) activity.dialog.findViewById(R.id.ok);
			activity.firstButton.setOnClickListener(new VitalsDismissListener(activity));
			activity.secondButton.setOnClickListener(new SaveVitalsClickListener3(activity));
			activity.dialog.show();
		} else {
			Log.d("Test_Else", "0");
			Toast.makeText(activity, "Please enter the valid details",
					Toast.LENGTH_LONG).show();
		}
	}

}
