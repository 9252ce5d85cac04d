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
        // The BMI is recalculated when the height or weight field loses focus.
        if (!hasFocus) {
            activity.dateLabelView = (TextView) activity
                    .findViewById(R.id.tvBMI);
            activity.timeLabelView = (TextView) activity
                    .findViewById(R.id.tvBMIRange);

            activity.baseUrl = ViewUtils.getText(activity.heightField);
            activity.noteOne = ViewUtils.getText(activity.weightField);

            if ((activity.baseUrl != null && !"".equals(activity.baseUrl))
                    && (activity.noteOne != null && !"".equals(activity.noteOne))) {
                // Height is entered in cm and converted to metres. The result is truncated to an
                // int, for example 170 cm and 65 kg give 65 / 2.89 = 22.49, shown as 22.
                activity.heightCm = ((Float.parseFloat(activity.baseUrl)) / 100);
                activity.weightKg = Float.parseFloat(activity.noteOne);
                // A height of 0 gives a float infinity, which casts to Integer.MAX_VALUE and shows
                // as Obese. Text that is not a number throws from parseFloat.
                activity.painScorePosition = (int) (activity.weightKg / (activity.heightCm * activity.heightCm));

                activity.dateLabelView.setText(String.valueOf(activity.painScorePosition));

                // Band edges are inclusive at the top: 20 is Under Weight, 25 is Normal and 30 is
                // Over Weight.
                if (activity.painScorePosition <= 20) {
                    activity.timeLabelView.setText("(Under Weight)");
                } else if (activity.painScorePosition > 20
                        && activity.painScorePosition <= 25) {
                    activity.timeLabelView.setText("(Normal Weight)");
                } else if (activity.painScorePosition > 25
                        && activity.painScorePosition <= 30) {
                    activity.timeLabelView.setText("(Over Weight)");
                } else if (activity.painScorePosition > 30) {
                    activity.timeLabelView.setText("(Obese)");
                }
            }
        }
    }
}
