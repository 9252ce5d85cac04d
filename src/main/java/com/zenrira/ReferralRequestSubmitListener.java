/*
 * Handles submission of the referral request form. It copies speciality, doctor, referral type and
 * reason from the views into the activity, checks that all four are filled and that a doctor id is
 * present, and then shows a confirmation dialog. The dialog's cancel and OK buttons go to
 * DismissDialogListener7 and SaveReferralClickListener, and both receive the activity whose fields
 * were just filled.
 */
package com.zenrira;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class ReferralRequestSubmitListener implements View.OnClickListener {
    final IP_ReferralRequestActivity activity;

    @Override
    public void onClick(View v) {

        // referral is reassigned to this.activity before each step, so every step works on the
        // same single activity.
        IP_ReferralRequestActivity referral = this.activity;
        referral.selectedSpeciality = ViewUtils.textOf(referral.specialityView);
        referral = this.activity;
        referral.selectedDoctor = ViewUtils.textOf(referral.drNameView);
        referral = this.activity;
        // -1 means no type is checked. In that case referralTypeText keeps whatever value it held before.
        referral.selectedType = referral.typeGroup.getCheckedRadioButtonId();
        // The id of the checked button is used to find that RadioButton, and its label becomes the
        // referral type text.
        if (referral.selectedType != -1) {
            Log.d("Test", "0");
            referral = this.activity;
            referral.referralTypeText = ((RadioButton) referral.findViewById(referral.selectedType)).getText().toString();
        }

        referral = this.activity;
        referral.reasonText = ViewUtils.textOf(referral.reasonEditText);
        referral = this.activity;
        // The checks chain, so each flag is true only when its own field and every earlier one are
        // non-empty. For example, speciality "Cardiology" with an empty doctor name makes
        // valueDoctor false, and therefore valueType and valueReason are false too.
        boolean valueSpeciality = !referral.selectedSpeciality.isEmpty();
        boolean valueDoctor = referral.selectedDoctor.isEmpty() ? false : valueSpeciality;
        boolean valueType = referral.referralTypeText.isEmpty() ? false : valueDoctor;
        boolean valueReason = referral.reasonText.isEmpty() ? false : valueType;
        referral = this.activity;
        if (valueReason) {
            // Non-empty text in the doctor field passes the checks above. A null selectedDoctorId
            // still blocks submission and shows a toast asking for a dropdown choice.
            if (referral.selectedDoctorId != null) {
                referral = this.activity;
                referral.confirmDialog = new Dialog(referral);
                referral.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowBackground(0, referral.confirmDialog.getWindow());
                referral.confirmDialog.setContentView(R.layout.exitapp_fragment);
                // The dialog is not cancelable, so Back and outside taps do not dismiss it; only
                // its two buttons close it.
                referral.confirmDialog.setCancelable(false);
                referral.cancelButton = (Button) referral.confirmDialog.findViewById(R.id.cancel);
                referral.titleView = (TextView) referral.confirmDialog.findViewById(R.id.txtcontentd);
                referral.titleView.setText("Do you want to proceed");
                referral.okButton = (Button) referral.confirmDialog.findViewById(R.id.ok);
                referral.cancelButton.setOnClickListener(new DismissDialogListener7(referral));
                referral.okButton.setOnClickListener(new SaveReferralClickListener(referral));
                referral.confirmDialog.show();
            } else {
                Toast.makeText(referral, "Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(referral, "Please enter the valid details", Toast.LENGTH_LONG).show();
        }

    }

    ReferralRequestSubmitListener(IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
