/*
 * Validates the referral form and asks for confirmation before it is submitted. Speciality, doctor
 * and reason are read through ViewUtils.textOf into the activity's fields, and the type comes from
 * the checked radio button's label. When all four are non-empty, a YES/CANCEL dialog is shown;
 * otherwise a toast asks for valid details.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

//Click Listener for submit button
class ReferralSubmitClickListener implements View.OnClickListener {
    final Others_ReferralRequestActivity referralActivity;

    ReferralSubmitClickListener(Others_ReferralRequestActivity referralActivity) {
        this.referralActivity=referralActivity;
    }

    @Override
    public void onClick(View view) {
        referralActivity.specialityName = ViewUtils.textOf(referralActivity.specialityView);

        referralActivity.selectedDoctor = ViewUtils.textOf(referralActivity.doctorView);

        // Holds the checked radio button id. -1 means none is checked, and referralType then keeps
        // its earlier value.
        referralActivity.selectedTypeId = referralActivity.RGType.getCheckedRadioButtonId();

        if (referralActivity.selectedTypeId != -1) {
            Log.d("Test","0");
            RadioButton userSex = (RadioButton) referralActivity.findViewById(referralActivity.selectedTypeId);

            // The label text itself is stored, so the value used follows the radio button's
            // displayed text.
            referralActivity.referralType = userSex.getText().toString();
        }

        referralActivity.reasonText = ViewUtils.textOf(referralActivity.reasonField);

        // Uses non-short-circuit &, so all four isEmpty checks run; the result matches &&, and a
        // type kept from an earlier submit counts as filled.
        if (!referralActivity.specialityName.isEmpty() & !referralActivity.selectedDoctor.isEmpty() & !referralActivity.referralType.isEmpty() & !referralActivity.reasonText.isEmpty()) {

            //Created Alert Dialog to Prompt Message
            AlertDialog.Builder builder = new AlertDialog.Builder(referralActivity);
            builder.setMessage("Do you want to proceed").setPositiveButton("YES", new ReferralConfirmListener(this))
                    .setNegativeButton("CANCEL", new DismissClickListener5(this)).show();

        } else {
            Toast.makeText(referralActivity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }
    }
}
