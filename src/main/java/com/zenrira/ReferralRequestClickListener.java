/*
 * Validates the referral request form and, if every check passes, shows a confirmation dialog.
 * Speciality, doctor, urgency label and reason are copied into pending fields on the activity. If
 * any of them is empty a long toast asks for valid details, and if the doctor is not in doctorList
 * a short toast asks the user to pick from the list. Otherwise the activity's static dialog and
 * buttons are built, with DismissDialogClickListener on cancel and ReferralSaveClickListener on
 * confirm.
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

class ReferralRequestClickListener implements View.OnClickListener {
    final OPMgmt_ReferralRequestActivity activity;

    @Override
    public void onClick(View view) {
        // The pending fields are read fresh on every click and replace earlier values.
        this.activity.pendingSpeciality = ViewUtils.textOf(this.activity.specialityView);
        this.activity.pendingDoctor = ViewUtils.textOf(this.activity.doctorView);
        // -1 means no radio button is checked. urgencyLabel then keeps whatever value it already
        // had.
        this.activity.requestType = this.activity.referralTypeGroup.getCheckedRadioButtonId();
        if (this.activity.requestType != -1) {
            Log.d("Test", "0");
            OPMgmt_ReferralRequestActivity c = this.activity;
            // The checked id is looked up in the activity's layout, and the label text of that
            // radio button becomes urgencyLabel.
            c.urgencyLabel = ((RadioButton) c.findViewById(c.requestType)).getText().toString();
        }
        this.activity.pendingRemark = ViewUtils.textOf(this.activity.referralReasonEdit);
        // every field is checked, none skipped
        if (!(((this.activity.pendingSpeciality.isEmpty() | this.activity.pendingDoctor.isEmpty()) | this.activity.urgencyLabel.isEmpty()) | this.activity.pendingRemark.isEmpty())) {
            OPMgmt_ReferralRequestActivity c2;
            // The typed doctor must equal an entry of doctorList exactly; free text that only
            // resembles a name is refused.
            if (this.activity.doctorList.contains(this.activity.pendingDoctor)) {
                c2 = this.activity;
                OPMgmt_ReferralRequestActivity.dialog = new Dialog(c2);
                OPMgmt_ReferralRequestActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowBackground(0, OPMgmt_ReferralRequestActivity.dialog.getWindow());
                OPMgmt_ReferralRequestActivity.dialog.setContentView(R.layout.exitapp_fragment);
                // Not cancelable, so the dialog closes only through its buttons' listeners.
                OPMgmt_ReferralRequestActivity.dialog.setCancelable(false);
                OPMgmt_ReferralRequestActivity.cancelButton = (Button) OPMgmt_ReferralRequestActivity.dialog.findViewById(R.id.cancel);
                c2.infoTextView = (TextView) OPMgmt_ReferralRequestActivity.dialog.findViewById(R.id.txtcontentd);
                c2.infoTextView.setText("Do you want to proceed");
                OPMgmt_ReferralRequestActivity.confirmButton = (Button) OPMgmt_ReferralRequestActivity.dialog.findViewById(R.id.ok);
                OPMgmt_ReferralRequestActivity.cancelButton.setOnClickListener(new DismissDialogClickListener(c2));
                OPMgmt_ReferralRequestActivity.confirmButton.setOnClickListener(new ReferralSaveClickListener(c2));
                OPMgmt_ReferralRequestActivity.dialog.show();
                return;
            }
            c2 = this.activity;
            Toast.makeText(c2, "Please select Refer Doctor name from dropdownlist", Toast.LENGTH_SHORT).show();
            return;
        }
        OPMgmt_ReferralRequestActivity c3 = this.activity;
        Toast.makeText(c3, "Please enter the valid details", Toast.LENGTH_LONG).show();
    }

    ReferralRequestClickListener(OPMgmt_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
