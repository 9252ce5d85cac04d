package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Checks the referral form. All four read values must be non-empty; after that, a non-empty draft
 * opens the confirmation dialog.
 */
class ReferralSubmitListener2 implements View.OnClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    ReferralSubmitListener2(Doctors_Uhid_IP_ReferralRequestActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // doctorName is read from specialityInput and referralType from doctorInput.
        activity.doctorName = ViewUtils.readText(activity.specialityInput);
        activity.referralType = ViewUtils.readText(activity.doctorInput);
        activity.index = activity.typeGroup.getCheckedRadioButtonId();
        // -1 means no radio button is checked. reasonText then keeps whatever value it already
        // had.
        if (activity.index != -1) {
            Log.d("Test", "0");
            activity.reasonText = ((RadioButton) activity.findViewById(activity.index)).getText().toString();
        }
        activity.employeeId = ViewUtils.readInput(activity.reasonEdit);
        boolean validStatus = true;
        if (activity.doctorName.isEmpty()) {
            validStatus = false;
        }
        if (activity.referralType.isEmpty()) {
            validStatus = false;
        }

        if (activity.reasonText.isEmpty()) {
            validStatus = false;
        }
        if (activity.employeeId.isEmpty()) {
            validStatus = false;
        }
        if (validStatus) {
            // An empty draft is reported to the user as no referral doctor chosen from the
            // drop-down.
            if(!activity.draft.equals("")) {
                activity.showDialog();
            } else {
                Toast.makeText(activity, "Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
