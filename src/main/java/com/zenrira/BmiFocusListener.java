/*
 * Recomputes the body mass index when the watched field loses focus. It takes height in
 * centimetres and weight in kilograms from the activity's views, then writes the truncated value
 * and a weight band to two text views. The inputs and results are all kept in fields of the
 * activity.
 */
package com.zenrira;

import android.view.View;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class BmiFocusListener implements View.OnFocusChangeListener {
    private final Doctors_Uhid_IP_VitalsActivity activity;

    BmiFocusListener(Doctors_Uhid_IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Recalculate the BMI once the field loses focus
            activity.bmiView = (TextView) activity.findViewById(R.id.tvBMI);
            activity.bmiRangeView = (TextView) activity.findViewById(R.id.tvBMIRange);
            activity.heightText = ViewUtils.textOf(activity.heightView);
            activity.weightText = ViewUtils.textOf(activity.weightView);

            if ((activity.heightText != null) && (!"".equals(activity.heightText))) {
                if ((activity.weightText != null) && (!"".equals(activity.weightText))) {
                    try {
                        // Height is entered in centimetres, so dividing by 100 gives metres; for
                        // example, 170 becomes 1.7.
                        activity.heightMetres = (Float.parseFloat(activity.heightText) / 100);
                        activity.weightKg = Float.parseFloat(activity.weightText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A zero height would divide by zero, so the views are left as they were, the
                    // same as when parsing fails above.
                    if (activity.heightMetres == 0) {
                        return;
                    }
                    // The cast truncates: 70 kg at 1.7 m gives 70 / 2.89 = 24.22, which is shown
                    // as 24.
                    activity.bmi = (int) (activity.weightKg / (activity.heightMetres * activity.heightMetres));

                    activity.bmiView.setText(String.valueOf(activity.bmi));
                    // The bands test the truncated value, so a true BMI of 20.9 becomes 20 and
                    // counts as Under Weight, while 24 falls in Normal Weight.
                    if (activity.bmi <= 20) {

                        activity.bmiRangeView.setText("(Under Weight)");
                    } else if (activity.bmi > 20 && activity.bmi <= 25) {

                        activity.bmiRangeView.setText("(Normal Weight)");
                    } else if (activity.bmi > 25 && activity.bmi <= 30) {

                        activity.bmiRangeView.setText("(Over Weight)");
                    } else if (activity.bmi > 30) {

                        activity.bmiRangeView.setText("(Obese)");
                    }
                }
            }

        }
    }

}
