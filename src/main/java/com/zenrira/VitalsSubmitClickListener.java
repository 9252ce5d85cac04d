/*
 * Validates the vitals form of IP_VitalsActivity, converts the entered date and time to another
 * layout, computes body surface area and then opens a confirmation dialog. Every value read and
 * derived is stored on the activity, including the dialog and its views, so the OK and cancel
 * listeners work on that shared state. The date and time pickers are static fields of
 * IP_VitalsActivity, read through the class rather than the instance. Empty fields, an unparsable
 * date or time, and non-numeric height or weight all end with the same toast.
 */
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

class VitalsSubmitClickListener implements OnClickListener {

	final IP_VitalsActivity activity;

	VitalsSubmitClickListener(IP_VitalsActivity iP_VitalsActivity) {
		activity = iP_VitalsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dateInput = IP_VitalsActivity.datePicker.getText().toString();
		activity.timeInput = IP_VitalsActivity.timePicker.getText().toString();
		
		activity.heightText = activity.height.getText().toString();
		activity.weightText = activity.weight.getText().toString();
		activity.temperatureText = activity.temperature.getText().toString();
		activity.respirationText = activity.respiration.getText().toString();
		activity.pulseText = activity.pulse.getText().toString();
		activity.systolicText = activity.bpSystolic.getText().toString();
		activity.diastolicText = activity.bpDiastolic.getText().toString();
		activity.spo2Text = activity.spo2.getText().toString();
		activity.painScoreText = activity.painScoreSpinner.getSelectedItem().toString();
		
		// Each check is a separate if; any empty field, or a pain score that was never touched,
		// blocks submission.
		boolean allFilled = true;
		if (activity.dateInput.isEmpty()) {
			allFilled = false;
		}
		if (activity.timeInput.isEmpty()) {
			allFilled = false;
		}
		if (activity.heightText.isEmpty()) {
			allFilled = false;
		}
		if (activity.weightText.isEmpty()) {
			allFilled = false;
		}
		if (activity.temperatureText.isEmpty()) {
			allFilled = false;
		}
		if (activity.respirationText.isEmpty()) {
			allFilled = false;
		}
		if (activity.pulseText.isEmpty()) {
			allFilled = false;
		}
		if (activity.systolicText.isEmpty()) {
			allFilled = false;
		}
		if (activity.diastolicText.isEmpty()) {
			allFilled = false;
		}
		if (activity.spo2Text.isEmpty()) {
			allFilled = false;
		}
		// A pain-score spinner never touched still shows "[Select]".
		if (!activity.painScoreTouched) {
			allFilled = false;
		}
		if (allFilled) {
			// The time text must include seconds to match the pattern below. A time such as 14:30
			// without seconds fails to parse and shows the toast.
			String pvDate = activity.dateInput + " " + activity.timeInput;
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
			activity.vitalsDateTime = pvTime;
			Log.d("pVTime", pvTime);
			try {
				// Only height and weight are parsed as numbers here; the other readings stay as
				// text. Example: height 180 and weight 80 give sqrt(180 * 80 / 3600) = sqrt(4) =
				// 2.0.
				activity.bsa = (Math.sqrt(Float.parseFloat(activity.heightText)
						* Float.parseFloat(activity.weightText) / 3600));
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
				return;
			}
			activity.dialog = new Dialog(activity);
			activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			activity.dialog.setContentView(R.layout.exitapp_fragment);
			// The dialog cannot be cancelled, so back presses and outside touches do not close it;
			// the user must press one of its two buttons.
			activity.dialog.setCancelable(false);
			activity.cancelButton = (Button) activity.dialog.findViewById(R.id.cancel);
			activity.messageView = (TextView) activity.dialog
					.findViewById(R.id.txtcontentd);
			activity.messageView.setText("Do you want to proceed");
			// Cancel goes to VitalsDismissListener and OK goes to SaveVitalsClickListener3; both
			// are given the activity.
			activity.okButton = (Button) activity.dialog.findViewById(R.id.ok);
			activity.cancelButton.setOnClickListener(new VitalsDismissListener(activity));
			activity.okButton.setOnClickListener(new SaveVitalsClickListener3(activity));
			activity.dialog.show();
		} else {
			Log.d("Test_Else", "0");
			Toast.makeText(activity, "Please enter the valid details",
					Toast.LENGTH_LONG).show();
		}
	}

}
