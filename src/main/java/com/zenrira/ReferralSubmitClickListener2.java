/*
 * Checks the referral form when its submit view is clicked and, if the form passes, asks for
 * confirmation in a dialog. The reason text, the checked radio button's label and the doctor text
 * are first copied into activity fields, and those fields are what the checks read. An empty field
 * shows a long toast. A filled form whose selectedDoctorId is still "" shows a short toast asking
 * for a pick from the dropdown. The dialog and its two buttons go into static fields of the
 * activity class, with ReferralDialogDismissClickListener on Cancel and ReferralSaveListener on
 * OK.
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

class ReferralSubmitClickListener2 implements View.OnClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity doctors_nameSearch_IP_referralRequestActivity;

    ReferralSubmitClickListener2(Doctors_NameSearch_IP_ReferralRequestActivity doctors_NameSearch_IP_ReferralRequestActivity) {
        this.doctors_nameSearch_IP_referralRequestActivity = doctors_NameSearch_IP_ReferralRequestActivity;
    }

    public void onClick(View view) {
        this.doctors_nameSearch_IP_referralRequestActivity.notes = ViewUtils.textOf(this.doctors_nameSearch_IP_referralRequestActivity.reasonInput);
        // Holds a view id, not a position: -1 when no button is checked, otherwise the id that
        // findViewById resolves below.
        this.doctors_nameSearch_IP_referralRequestActivity.selectedIndex = this.doctors_nameSearch_IP_referralRequestActivity.typeGroup.getCheckedRadioButtonId();
        // With no button checked, referralTypeText keeps whatever value it had before this click.
        if (this.doctors_nameSearch_IP_referralRequestActivity.selectedIndex != -1) {
            Log.d("Test", "0");
            this.doctors_nameSearch_IP_referralRequestActivity.referralTypeText = ((RadioButton) this.doctors_nameSearch_IP_referralRequestActivity.findViewById(this.doctors_nameSearch_IP_referralRequestActivity.selectedIndex)).getText().toString();
        }
        this.doctors_nameSearch_IP_referralRequestActivity.selectedDoctor = ViewUtils.textOf(this.doctors_nameSearch_IP_referralRequestActivity.doctorInput);
        // every field is checked, no short-circuit
        if (this.doctors_nameSearch_IP_referralRequestActivity.notes.isEmpty() | this.doctors_nameSearch_IP_referralRequestActivity.referralTypeText.isEmpty() | this.doctors_nameSearch_IP_referralRequestActivity.selectedDoctor.isEmpty()) {
            Toast.makeText(this.doctors_nameSearch_IP_referralRequestActivity, "Please enter the valid details", Toast.LENGTH_LONG).show();
        } else if (!this.doctors_nameSearch_IP_referralRequestActivity.selectedDoctorId.equals("")) {
            Doctors_NameSearch_IP_ReferralRequestActivity activity = this.doctors_nameSearch_IP_referralRequestActivity;
            // Each click that passes the checks builds a new Dialog and replaces the one in the
            // static field.
            Doctors_NameSearch_IP_ReferralRequestActivity.dialog = new Dialog(activity);
            Doctors_NameSearch_IP_ReferralRequestActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewUtils.setWindowBackground(0, Doctors_NameSearch_IP_ReferralRequestActivity.dialog.getWindow());
            Doctors_NameSearch_IP_ReferralRequestActivity.dialog.setContentView(R.layout.exitapp_fragment);
            // Not cancelable, so Back and outside taps do not close it, and closing is left to the
            // buttons.
            Doctors_NameSearch_IP_ReferralRequestActivity.dialog.setCancelable(false);
            Doctors_NameSearch_IP_ReferralRequestActivity.dialogCancelButton = (Button) Doctors_NameSearch_IP_ReferralRequestActivity.dialog.findViewById(R.id.cancel);
            activity.dialogMessageView = (TextView) Doctors_NameSearch_IP_ReferralRequestActivity.dialog.findViewById(R.id.txtcontentd);
            activity.dialogMessageView.setText("Do you want to proceed");
            Doctors_NameSearch_IP_ReferralRequestActivity.dialogOkButton = (Button) Doctors_NameSearch_IP_ReferralRequestActivity.dialog.findViewById(R.id.ok);
            Doctors_NameSearch_IP_ReferralRequestActivity.dialogCancelButton.setOnClickListener(new ReferralDialogDismissClickListener(activity));
            Doctors_NameSearch_IP_ReferralRequestActivity.dialogOkButton.setOnClickListener(new ReferralSaveListener(activity));
            Doctors_NameSearch_IP_ReferralRequestActivity.dialog.show();
        } else {
            Toast.makeText(this.doctors_nameSearch_IP_referralRequestActivity, "Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
        }
    }
}
