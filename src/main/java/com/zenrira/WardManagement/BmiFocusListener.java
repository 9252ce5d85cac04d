/*
 * Recomputes body mass index whenever a field on the vitals screen loses focus, using height in
 * centimetres and weight in kilograms, and shows the whole-number result with its band label.
 * Inputs and results are kept in fields of the shared Ward_VitalsActivity. Blank or non-numeric
 * input, or a zero height, leaves the previous display untouched.
 */
package com.zenrira.WardManagement;

import android.view.View;
import android.widget.TextView;

import com.zenrira.R;
import common.util.text.builder.ViewUtils;

class BmiFocusListener implements View.OnFocusChangeListener {
    private final Ward_VitalsActivity activity;

    BmiFocusListener(Ward_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.bmiValueText = activity.findViewById(R.id.tvBMI);
            activity.bmiRangeText = activity.findViewById(R.id.tvBMIRange);
            activity.heightText = ViewUtils.textOf(activity.heightField);
            activity.weightText = ViewUtils.textOf(activity.weightField);
            if (activity.heightText == null || "".equals(activity.heightText)) {
                return;
            }
            if (activity.weightText == null || "".equals(activity.weightText)) {
                return;
            }
            // Get the Height and convert it into m (360cm/100 ==> 3.6m)
            try {
                activity.heightMeters = Float.parseFloat(activity.heightText) / 100;
                // Get the Weight in Kg
                activity.weightKg = Float.parseFloat(activity.weightText);
            } catch (NumberFormatException e) {
                return;
            }
            // Without this guard the float division would give Infinity or NaN instead of
            // throwing.
            if (activity.heightMeters == 0) {
                return;
            }
            // Calculate the BMI
            activity.bmi = (int) (activity.weightKg / (activity.heightMeters * activity.heightMeters));
            // The cast truncates: 70 kg at 175 cm gives 70 / 3.0625 = 22.86, which is stored and
            // shown as 22 and falls in the normal band.
            activity.bmiValueText.setText(String.valueOf(activity.bmi));
            // Because bmi is an int, the bands work out to 20 or less, 21 to 25, 26 to 30, and
            // above 30.
            if (activity.bmi <= 20) {
                activity.bmiRangeText.setText("(Under Weight)");
            } else if (activity.bmi > 20 && activity.bmi <= 25) {
                activity.bmiRangeText.setText("(Normal Weight)");
            } else if (activity.bmi > 25 && activity.bmi <= 30) {
                activity.bmiRangeText.setText("(Over Weight)");
            } else if (activity.bmi > 30) {
                activity.bmiRangeText.setText("(Obese)");
            }
        }
    }
}
