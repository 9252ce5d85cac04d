package com.zenrira;

import android.view.View;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

class BmiFocusListener implements View.OnFocusChangeListener {
    private final Doctors_Uhid_IP_VitalsActivity activity;

    BmiFocusListener(Doctors_Uhid_IP_VitalsActivity activity) {
        this.activity = activity;
    }

    /**
     * Recomputes only when the field loses focus, so a half-typed value never shows an interim
     * BMI.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Recalculate the BMI once the field loses focus
            activity.unusedTextView = (TextView) activity.findViewById(R.id.tvBMI);
            activity.unusedTextView2 = (TextView) activity.findViewById(R.id.tvBMIRange);
            activity.unusedString2 = ViewUtils.textOf(activity.heightView);
            activity.unusedString3 = ViewUtils.textOf(activity.weightView);

            // Both height and weight must be non-empty before anything is computed; otherwise the
            // BMI and range views keep their old text.
            if ((activity.unusedString2 != null) && (!"".equals(activity.unusedString2))) {
                if ((activity.unusedString3 != null) && (!"".equals(activity.unusedString3))) {
                    // Height is divided by 100 (centimetres to metres) and BMI is weight /
                    // height². Example: 170 and 65 give 65 / (1.7 × 1.7) ≈ 22.49.
                    try {
                        activity.unusedFloat = (Float.parseFloat(activity.unusedString2) / 100);
                        activity.unusedFloat2 = Float.parseFloat(activity.unusedString3);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (activity.unusedFloat == 0) {
                        return;
                    }
                    // The int cast truncates rather than rounds, so 22.49 and 22.99 both show as
                    // 22.
                    activity.unusedInt = (int) (activity.unusedFloat2 / (activity.unusedFloat * activity.unusedFloat));

                    activity.unusedTextView.setText(String.valueOf(activity.unusedInt));
                    // Bands use the truncated value: up to 20 is under, 21–25 normal, 26–30 over,
                    // above 30 obese.
                    if (activity.unusedInt <= 20) {

                        activity.unusedTextView2.setText("(Under Weight)");
                    } else if (activity.unusedInt > 20 && activity.unusedInt <= 25) {

                        activity.unusedTextView2.setText("(Normal Weight)");
                    } else if (activity.unusedInt > 25 && activity.unusedInt <= 30) {

                        activity.unusedTextView2.setText("(Over Weight)");
                    } else if (activity.unusedInt > 30) {

                        activity.unusedTextView2.setText("(Obese)");
                    }
                }
            }

        }
    }

}
