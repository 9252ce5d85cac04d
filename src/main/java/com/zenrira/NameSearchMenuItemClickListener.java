/*
 * Handles taps on the patient menu reached from a name search. Positions 1, 4, 7 and 8 are gated
 * by a module value on the activity: "0" shows a no-privilege toast, while "2" builds an intent
 * with the patient, encounter and staff values plus a nested bundle of detail rows, starts the
 * matching screen and finishes the menu. Positions 0, 2, 3, 5 and 6 only show an under-development
 * toast. Positions above 8 do nothing because the switch has no default.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

/**
 * Keeps no state of its own; every branch reads the activity's fields at tap time.
 */
class NameSearchMenuItemClickListener implements AdapterView.OnItemClickListener {
    final Others_NameSearch_IP_PatientMenuActivity nameSearchActivity;

    NameSearchMenuItemClickListener(Others_NameSearch_IP_PatientMenuActivity activity) {
        this.nameSearchActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Case numbers are row indices of the menu list and must follow its row order.
        switch (position) {
            case 0:
                // Only a toast is shown, and the menu stays open.
                Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;


            case 1:
                // Position 1 is gated by moduleValue1. The "0" test comes first, so "0" always
                // gets the privilege message. Only "2" opens the screen, and any other value gets
                // the under-development toast.
                if (!this.nameSearchActivity.moduleValue1.equals("0")) {
                    if (this.nameSearchActivity.moduleValue1.equals("2")) {
                        // The target is named by class, so the application context is enough to
                        // build the intent.
                        Intent investigation = new Intent(this.nameSearchActivity.getApplicationContext(), Others_InvestigationResultsActivity.class);
                        investigation.putExtra("Patient_Name", this.nameSearchActivity.patientName);
                        investigation.putExtra("Age", this.nameSearchActivity.age);
                        investigation.putExtra("Gender", this.nameSearchActivity.gender);
                        investigation.putExtra("Uhid", this.nameSearchActivity.uhid);
                        investigation.putExtra("Bed_No", this.nameSearchActivity.bedNo);
                        investigation.putExtra("Employee_ID", this.nameSearchActivity.employeeId);
                        investigation.putExtra("FirstName", this.nameSearchActivity.firstName);
                        investigation.putExtra("DoctorID", this.nameSearchActivity.doctorId);
                        investigation.putExtra("UserID", this.nameSearchActivity.userId);
                        investigation.putExtra("EncNo", this.nameSearchActivity.encNo);
                        investigation.putExtra("EncId", this.nameSearchActivity.encId);
                        // Unlike the other launching branches, this one sends EncId as a plain
                        // extra and hands RegId to the helper. RegId is sent by this listener only
                        // here.
                        Bundle investigationBundle = ViewUtils.putExtraAndCreateBundle(investigation, "RegId", this.nameSearchActivity.regId);
                        // detailRows is the array serialized into the nested bundle under
                        // ARRAYLIST in every launching branch.
                        investigationBundle.putSerializable("ARRAYLIST", this.nameSearchActivity.detailRows);
                        investigation.putExtra("BUNDLE", investigationBundle);

                        // DrID and PatientName are added after BUNDLE. The order of putExtra calls
                        // does not matter, because each key simply maps to the last value put
                        // under it.
                        investigation.putExtra("DrID", this.nameSearchActivity.drId);
                        investigation.putExtra("PatientName", this.nameSearchActivity.patientNameExtra);

                        this.nameSearchActivity.startActivity(investigation);
                        // Finishing removes the menu from the back stack, so back from the
                        // investigation screen skips it.
                        this.nameSearchActivity.finish();
                    } else {
                        Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.nameSearchActivity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                }
                break;


            case 2:
                Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();

                break;
            case 3:
                Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 4:
                // Position 4 is gated by moduleValue4, with the same three outcomes as position 1.
                if (!this.nameSearchActivity.moduleValue4.equals("0")) {
                    if (this.nameSearchActivity.moduleValue4.equals("2")) {
                        // This payload is shared by positions 4, 7 and 8: ten plain extras, then
                        // EncId via the helper, then the nested bundle, DrID and PatientName.
                        Intent referral = new Intent(this.nameSearchActivity.getApplicationContext(), Others_ReferralRequestActivity.class);
                        referral.putExtra("Patient_Name", this.nameSearchActivity.patientName);
                        referral.putExtra("Age", this.nameSearchActivity.age);
                        referral.putExtra("Gender", this.nameSearchActivity.gender);
                        referral.putExtra("Uhid", this.nameSearchActivity.uhid);
                        referral.putExtra("Bed_No", this.nameSearchActivity.bedNo);
                        referral.putExtra("Employee_ID", this.nameSearchActivity.employeeId);
                        referral.putExtra("FirstName", this.nameSearchActivity.firstName);
                        referral.putExtra("DoctorID", this.nameSearchActivity.doctorId);
                        referral.putExtra("UserID", this.nameSearchActivity.userId);
                        referral.putExtra("EncNo", this.nameSearchActivity.encNo);
                        // Here EncId goes through the helper instead of being a plain extra, and
                        // no RegId is sent.
                        Bundle referralBundle = ViewUtils.putExtraAndCreateBundle(referral, "EncId", this.nameSearchActivity.encId);
                        referralBundle.putSerializable("ARRAYLIST", this.nameSearchActivity.detailRows);
                        referral.putExtra("BUNDLE", referralBundle);
                        referral.putExtra("DrID", this.nameSearchActivity.drId);
                        referral.putExtra("PatientName", this.nameSearchActivity.patientNameExtra);

                        this.nameSearchActivity.startActivity(referral);
                        this.nameSearchActivity.finish();
                    } else {
                        Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.nameSearchActivity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                }
                break;
            case 5:
                Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();

                break;

            case 6:
                Toast.makeText(this.nameSearchActivity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();

                break;
            case 7:
                // Position 7 is gated by moduleValue6. A value other than "0" or "2" leaves the
                // case without any toast.
                if (!this.nameSearchActivity.moduleValue6.equals("0")) {
                    if (this.nameSearchActivity.moduleValue6.equals("2")) {
                        Intent casesheet = new Intent(this.nameSearchActivity.getApplicationContext(), Others_CaseSheetActivity.class);
                        casesheet.putExtra("Patient_Name", this.nameSearchActivity.patientName);
                        casesheet.putExtra("Age", this.nameSearchActivity.age);
                        casesheet.putExtra("Gender", this.nameSearchActivity.gender);
                        casesheet.putExtra("Uhid", this.nameSearchActivity.uhid);
                        casesheet.putExtra("Bed_No", this.nameSearchActivity.bedNo);
                        casesheet.putExtra("Employee_ID", this.nameSearchActivity.employeeId);
                        casesheet.putExtra("FirstName", this.nameSearchActivity.firstName);
                        casesheet.putExtra("DoctorID", this.nameSearchActivity.doctorId);
                        casesheet.putExtra("UserID", this.nameSearchActivity.userId);
                        casesheet.putExtra("EncNo", this.nameSearchActivity.encNo);
                        Bundle caseSheetBundle = ViewUtils.putExtraAndCreateBundle(casesheet, "EncId", this.nameSearchActivity.encId);
                        caseSheetBundle.putSerializable("ARRAYLIST", this.nameSearchActivity.detailRows);
                        casesheet.putExtra("BUNDLE", caseSheetBundle);
                        casesheet.putExtra("DrID", this.nameSearchActivity.drId);
                        casesheet.putExtra("PatientName", this.nameSearchActivity.patientNameExtra);

                        this.nameSearchActivity.startActivity(casesheet);
                        this.nameSearchActivity.finish();
                        // Every path of this case ends in break, so none falls through into case
                        // 8.
                        break;
                    }
                    break;
                } else {
                    Toast.makeText(this.nameSearchActivity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    break;
                }
            case 8:
                // Position 8 is gated by moduleValue7. "0" shows the privilege toast, "2" opens
                // the discharge summary, and any other value does nothing.
                if (!this.nameSearchActivity.moduleValue7.equals("0")) {
                    if (this.nameSearchActivity.moduleValue7.equals("2")) {
                        Intent discharge = new Intent(this.nameSearchActivity.getApplicationContext(), Others_DischargeSummaryDetailsActivity.class);
                        discharge.putExtra("Patient_Name", this.nameSearchActivity.patientName);
                        discharge.putExtra("Age", this.nameSearchActivity.age);
                        discharge.putExtra("Gender", this.nameSearchActivity.gender);
                        discharge.putExtra("Uhid", this.nameSearchActivity.uhid);
                        discharge.putExtra("Bed_No", this.nameSearchActivity.bedNo);
                        discharge.putExtra("Employee_ID", this.nameSearchActivity.employeeId);
                        discharge.putExtra("FirstName", this.nameSearchActivity.firstName);
                        discharge.putExtra("DoctorID", this.nameSearchActivity.doctorId);
                        discharge.putExtra("UserID", this.nameSearchActivity.userId);
                        discharge.putExtra("EncNo", this.nameSearchActivity.encNo);
                        Bundle dischargeBundle = ViewUtils.putExtraAndCreateBundle(discharge, "EncId", this.nameSearchActivity.encId);
                        dischargeBundle.putSerializable("ARRAYLIST", this.nameSearchActivity.detailRows);
                        discharge.putExtra("BUNDLE", dischargeBundle);
                        discharge.putExtra("DrID", this.nameSearchActivity.drId);
                        discharge.putExtra("PatientName", this.nameSearchActivity.patientNameExtra);

                        this.nameSearchActivity.startActivity(discharge);
                        this.nameSearchActivity.finish();
                    }
                } else {
                    Toast.makeText(this.nameSearchActivity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }
}
