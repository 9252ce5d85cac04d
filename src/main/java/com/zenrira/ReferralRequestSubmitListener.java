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

/**
 * Checks the referral form. Only when speciality, doctor, type and reason are all filled does it
 * ask for confirmation before saving.
 */
class ReferralRequestSubmitListener implements View.OnClickListener {
    final IP_ReferralRequestActivity activity;

    @Override
    public void onClick(View v) {

        IP_ReferralRequestActivity referral = this.activity;
        referral.valueJ = ViewUtils.textOf(referral.specialityView);
        referral = this.activity;
        referral.valueK = ViewUtils.textOf(referral.drNameView);
        referral = this.activity;
        // -1 means no type is checked. In that case valueL keeps whatever value it held before.
        referral.selectedType = referral.typeGroup.getCheckedRadioButtonId();
        if (referral.selectedType != -1) {
            Log.d("Test", "0");
            referral = this.activity;
            referral.valueL = ((RadioButton) referral.findViewById(referral.selectedType)).getText().toString();
        }

        referral = this.activity;
        referral.valueM = ViewUtils.inputTextOf(referral.reasonEditText);
        referral = this.activity;
        boolean valueSpeciality = !referral.valueJ.isEmpty();
        // Each flag is chained onto the previous one, so valueReason is true only when all four
        // values are non-empty.
        boolean valueDoctor = referral.valueK.isEmpty() ? false : valueSpeciality;
        boolean valueType = referral.valueL.isEmpty() ? false : valueDoctor;
        boolean valueReason = referral.valueM.isEmpty() ? false : valueType;
        referral = this.activity;
        if (valueReason) {
            if (referral.valueN != null) {
                referral = this.activity;
                referral.progressDialog = new Dialog(referral);
                // This must come before setContentView, because window features cannot be
                // requested once content is set.
                referral.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowBackground(0, referral.progressDialog.getWindow());
                referral.progressDialog.setContentView(R.layout.exitapp_fragment);
                // The dialog is not cancelable, so only its two buttons close it.
                referral.progressDialog.setCancelable(false);
                referral.speakButton = (Button) referral.progressDialog.findViewById(R.id.cancel);
                referral.titleView = (TextView) referral.progressDialog.findViewById(R.id.txtcontentd);
                referral.titleView.setText("Do you want to proceed");
                // The R.id.ok button, held in cancelButton, saves. The R.id.cancel button, held in
                // speakButton, only dismisses.
                referral.cancelButton = (Button) referral.progressDialog.findViewById(R.id.ok);
                referral.speakButton.setOnClickListener(new DismissDialogListener7(referral));
                referral.cancelButton.setOnClickListener(new SaveReferralClickListener(referral));
                referral.progressDialog.show();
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
