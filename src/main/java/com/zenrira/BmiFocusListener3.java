/*
 * Recalculates BMI when the watched field loses focus: reads height in centimetres and weight in
 * kilograms from the activity's fields, writes a whole-number BMI and a range label into two text
 * views, and stores inputs, views and results on the activity.
 */
package com.zenrira;

import android.view.View;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class BmiFocusListener3 implements View.OnFocusChangeListener {
    final Others_Uhid_VitalsActivity activity;

    BmiFocusListener3(Others_Uhid_VitalsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onFocusChange(View view, boolean gainedFocus) {
        if (gainedFocus) {
            return;
        }
        activity.bmiView = (TextView) activity.findViewById(R.id.tvBMI);
        activity.bmiRangeView = (TextView) activity.findViewById(R.id.tvBMIRange);
        activity.heightInput = ViewUtils.textOf(activity.heightField);
        activity.weightInput = ViewUtils.textOf(activity.weightField);

        // An empty field or non-numeric text leaves both views unchanged.
        if (activity.heightInput == null || "".equals(activity.heightInput)
                || activity.weightInput == null || "".equals(activity.weightInput)) {
            return;
        }

        try {
            // Height is divided by 100 to give metres; for example 170 and 65 give 65 / (1.7 ×
            // 1.7) ≈ 22.49, shown as 22 and labelled Normal Weight.
            activity.heightMeters = Float.parseFloat(activity.heightInput) / 100f;
            activity.weightKg = Float.parseFloat(activity.weightInput);
        } catch (NumberFormatException e) {
            return;
        }
        // A zero height leaves the BMI unchanged.
        if (activity.heightMeters == 0) {
            return;
        }
        // The cast truncates, so 25.9 counts as 25.
        activity.bmiValue = (int)(activity.weightKg / (activity.heightMeters * activity.heightMeters));
        activity.bmiView.setText(String.valueOf(activity.bmiValue));

        int bmi = activity.bmiValue;
        // Bands on the truncated value: up to 20 under, 21 to 25 normal, 26 to 30 over, above 30
        // obese.
        if (bmi <= 20) {
            activity.bmiRangeView.setText("(Under Weight)");
            return;
        }
        if (bmi > 20 && bmi <= 25) {
            activity.bmiRangeView.setText("(Normal Weight)");
            return;
        }
        if (activity.bmiValue > 25 && activity.bmiValue <= 30) {
            activity.bmiRangeView.setText("(Over Weight)");
            return;
        }
        if (activity.bmiValue <= 30) {
            return;
        }
        activity.bmiRangeView.setText("(Obese)");
    }
}
