package com.zenrira;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Checks the referral form. When a doctor was picked from the dropdown, it asks for confirmation
 * in a dialog.
 */
class ReferralSubmitClickListener2 implements View.OnClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity doctors_nameSearch_IP_referralRequestActivity;

    ReferralSubmitClickListener2(Doctors_NameSearch_IP_ReferralRequestActivity doctors_NameSearch_IP_ReferralRequestActivity) {
        this.doctors_nameSearch_IP_referralRequestActivity = doctors_NameSearch_IP_ReferralRequestActivity;
    }

    public void onClick(View view) {
        this.doctors_nameSearch_IP_referralRequestActivity.reason = ViewUtils.textOf(this.doctors_nameSearch_IP_referralRequestActivity.reasonInput);
        this.doctors_nameSearch_IP_referralRequestActivity.remarks = ViewUtils.textOf(this.doctors_nameSearch_IP_referralRequestActivity.remarksInput);
        this.doctors_nameSearch_IP_referralRequestActivity.checkedRadioId = this.doctors_nameSearch_IP_referralRequestActivity.radioGroup.getCheckedRadioButtonId();
        // -1 means no radio button is checked, and selectedOption then keeps whatever it held
        // before.
        if (this.doctors_nameSearch_IP_referralRequestActivity.checkedRadioId != -1) {
            Log.d("Test", "0");
            this.doctors_nameSearch_IP_referralRequestActivity.selectedOption = ((RadioButton) this.doctors_nameSearch_IP_referralRequestActivity.findViewById(this.doctors_nameSearch_IP_referralRequestActivity.checkedRadioId)).getText().toString();
        }
        this.doctors_nameSearch_IP_referralRequestActivity.referDoctorName = ViewUtils.viewTextOf(this.doctors_nameSearch_IP_referralRequestActivity.referDoctorInput);
        // every field is checked, no short-circuit
        if (this.doctors_nameSearch_IP_referralRequestActivity.reason.isEmpty() | this.doctors_nameSearch_IP_referralRequestActivity.remarks.isEmpty() | this.doctors_nameSearch_IP_referralRequestActivity.selectedOption.isEmpty() | this.doctors_nameSearch_IP_referralRequestActivity.referDoctorName.isEmpty()) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.doctors_nameSearch_IP_referralRequestActivity, "Please enter the valid details", 1).show();
        } else if (!this.doctors_nameSearch_IP_referralRequestActivity.referDoctorId.equals("")) {
            Doctors_NameSearch_IP_ReferralRequestActivity activity = this.doctors_nameSearch_IP_referralRequestActivity;
            // The dialog and its buttons are kept in static fields of the activity, so each click
            // replaces the previous references.
            Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog = new Dialog(activity);
            // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
            Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.requestWindowFeature(1);
            ViewUtils.setWindowBackground(0, Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.getWindow());
            Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.setContentView(R.layout.exitapp_fragment);
            // The dialog cannot be cancelled, so it closes only through the cancel and ok
            // listeners.
            Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.setCancelable(false);
            Doctors_NameSearch_IP_ReferralRequestActivity.cancelButton = (Button) Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.findViewById(R.id.cancel);
            activity.dialogMessageText = (TextView) Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.findViewById(R.id.txtcontentd);
            activity.dialogMessageText.setText("Do you want to proceed");
            Doctors_NameSearch_IP_ReferralRequestActivity.okButton = (Button) Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.findViewById(R.id.ok);
            Doctors_NameSearch_IP_ReferralRequestActivity.cancelButton.setOnClickListener(new ReferralDialogCancelListener(activity));
            Doctors_NameSearch_IP_ReferralRequestActivity.okButton.setOnClickListener(new ReferralDialogOkListener(activity));
            Doctors_NameSearch_IP_ReferralRequestActivity.exitDialog.show();
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.doctors_nameSearch_IP_referralRequestActivity, "Please select Refer Doctor name from dropdownlist", 0).show();
        }
    }
}
