/*
 * When the weight or height field loses focus, recomputes body mass index from the centimetre
 * height and the weight, and writes it with a category label into two text views looked up on each
 * call. Nothing changes until both fields hold text.
 */
package com.zenrira;

import android.view.View;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

// bmi calculation using weight and height
class BmiFocusListener4 implements View.OnFocusChangeListener {
    final Doctors_NameSearch_IP_VitalsActivity activity;

    BmiFocusListener4(Doctors_NameSearch_IP_VitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.bmiText = (TextView) activity
                    .findViewById(R.id.tvBMI);
            activity.statusText = (TextView) activity
                    .findViewById(R.id.tvBMIRange);

            activity.heightEntry = ViewUtils.textOf(activity.heightEdit);
            activity.weightEntry = ViewUtils.textOf(activity.weightEdit);

            if ((activity.heightEntry != null && !"".equals(activity.heightEntry))
                    && (activity.weightEntry != null && !"".equals(activity.weightEntry))) {
                try {
                    // Dividing by 100 turns the entry into metres; for example 170 becomes 1.7.
                    activity.heightValue = ((Float.parseFloat(activity.heightEntry)) / 100);
                    activity.weightValue = Float.parseFloat(activity.weightEntry);
                } catch (NumberFormatException e) {
                    return;
                }
                // A height of 0, or text that is not a number, leaves the BMI unchanged.
                if (activity.heightValue == 0) {
                    return;
                }
                // The cast truncates: weight 65 and height 1.7 give 65 / 2.89 ≈ 22.49, shown as
                // 22.
                activity.bmiValue = (int) (activity.weightValue / (activity.heightValue * activity.heightValue));

                activity.bmiText.setText(String.valueOf(activity.bmiValue));

                // Bands use the truncated value, so a true BMI of 20.9 shows 20 and reads Under
                // Weight, while 25.8 shows 25 and is still Normal Weight.
                if (activity.bmiValue <= 20) {
                    activity.statusText.setText("(Under Weight)");
                } else if (activity.bmiValue > 20
                        && activity.bmiValue <= 25) {
                    activity.statusText.setText("(Normal Weight)");
                } else if (activity.bmiValue > 25
                        && activity.bmiValue <= 30) {
                    activity.statusText.setText("(Over Weight)");
                } else if (activity.bmiValue > 30) {
                    activity.statusText.setText("(Obese)");
                }
            }
        }
    }
}
