package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Checks the referral form. All four read values must be non-empty; after that, a non-empty referralDoctorId
 * opens the confirmation dialog.
 */
class ReferralSubmitListener2 implements View.OnClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralSubmitListener2(Doctors_Uhid_IP_ReferralRequestActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.specialityText = ViewUtils.textOf(activity.specialityInput);
        activity.doctorText = ViewUtils.textOf(activity.doctorInput);
        activity.index = activity.typeGroup.getCheckedRadioButtonId();
        // -1 means no radio button is checked. urgency then keeps whatever value it already
        // had.
        if (activity.index != -1) {
            Log.d("Test", "0");
            activity.urgency = ((RadioButton) activity.findViewById(activity.index)).getText().toString();
        }
        activity.referralNotes = ViewUtils.textOf(activity.reasonEdit);
        boolean validStatus = true;
        if (activity.specialityText.isEmpty()) {
            validStatus = false;
        }
        if (activity.doctorText.isEmpty()) {
            validStatus = false;
        }

        if (activity.urgency.isEmpty()) {
            validStatus = false;
        }
        if (activity.referralNotes.isEmpty()) {
            validStatus = false;
        }
        if (validStatus) {
            // An empty referralDoctorId is reported to the user as no referral doctor chosen from the
            // drop-down.
            if(!activity.referralDoctorId.equals("")) {
                activity.showDialog();
            } else {
                Toast.makeText(activity, "Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
