/*
 * Recomputes and shows the body-mass index when the watched field loses focus. It reads the height
 * and weight text from the activity's etHeight and etWeight and writes every intermediate value
 * back into OPMgmt_VitalsActivity fields. Both result TextViews are looked up again on each call,
 * so no set-up order is needed.
 */
package com.zenrira;

import android.view.View;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class BmiFocusListener2 implements View.OnFocusChangeListener {
    final OPMgmt_VitalsActivity activity;

    BmiFocusListener2(OPMgmt_VitalsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; the BMI changes only when focus leaves the field.
        if(!hasFocus)
        {
            activity.bmiTextView = (TextView)activity.findViewById(R.id.tvBMI);
            activity.bmiRangeTextView = (TextView)activity.findViewById(R.id.tvBMIRange);

            activity.pendingValue = ViewUtils.textOf(activity.etHeight);
            activity.weightValue = ViewUtils.textOf(activity.etWeight);

            // If either field is blank, the earlier BMI text stays as it was.
            if (activity.pendingValue != null && !"".equals(activity.pendingValue)
                    &&
                    activity.weightValue != null && !"".equals(activity.weightValue)) {
                // Height is in cm. Example: 175 cm and 70 kg give 70 / 1.75² = 22.86, truncated to
                // 22. Non-numeric text or a height of 0 leaves the BMI unchanged.
                try {
                    activity.heightInMeters = Float.parseFloat(activity.pendingValue)/100;
                    activity.weightInKg = Float.parseFloat(activity.weightValue);
                } catch (NumberFormatException e) {
                    return;
                }
                if (activity.heightInMeters == 0) {
                    return;
                }
                // The cast truncates, so 25.9 becomes 25 and is labelled Normal Weight. A weight
                // of 0 gives 0, which is labelled Under Weight.
                activity.bmiValue = (int)(activity. weightInKg/(activity.heightInMeters * activity.heightInMeters));
                activity.bmiTextView.setText(String.valueOf(activity.bmiValue));

                // Each upper bound is inclusive: exactly 20 is Under Weight, 25 is Normal, 30 is
                // Over, and 31 or more is Obese.
                if (activity.bmiValue <= 20)
                    activity.bmiRangeTextView.setText("(Under Weight)");

                else if (activity.bmiValue > 20 && activity.bmiValue <= 25)
                    activity.bmiRangeTextView.setText("(Normal Weight)");

                else if (activity.bmiValue > 25 && activity.bmiValue <= 30)
                    activity.bmiRangeTextView.setText("(Over Weight)");

                else if (activity.bmiValue > 30)
                    activity.bmiRangeTextView.setText("(Obese)");
            }
        }
    }
}
