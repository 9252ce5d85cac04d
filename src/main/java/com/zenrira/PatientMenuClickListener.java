/*
 * Turns a tap on the patient menu into navigation to one of six patient screens. Positions 1 to 6
 * each build an Intent for their target activity and copy the same fifteen patient and session
 * fields from the activity into extras. They then leave the switch, reach a slide transition and
 * call finish(). Position 0 only shows an "under development" toast and, like any position above
 * 6, returns before the transition, so the menu stays open.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Source of every extra: patient details, encounter and registration ids, and the logged-in
     * user's ids.
     */
    final IP_PatientMenuActivity activity;
    
    PatientMenuClickListener(IP_PatientMenuActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Position is the index of the tapped row; the cases are written out of numeric order, but a
     * switch matches by value, so their order in the source has no effect.
     */
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        switch (position) {
            case 0: {

                // Uses the application context, so the toast does not hold on to this activity.
                final Toast t = Toast.makeText(this.activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG);
                t.setGravity(17, 0, 0);
                t.show();
                // Returning here skips overridePendingTransition and finish(), leaving the menu on
                // screen.
                return;
            }
            case 2: {

                // Position 2 opens vitals. Every case below puts the same fifteen keys, in varying
                // order; the order of putExtra calls has no effect, so only the key strings and
                // values matter.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_VitalsActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("RegId", this.activity.regId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("SpecDr", this.activity.specDr);
                intent.putExtra("Mobile", this.activity.mobile);
                this.activity.startActivity(intent);
                // A break, not a return, so this case reaches the transition and finish() after
                // the switch.
                break;
            }
            case 1: {

                // Position 1 opens investigation results with the same fifteen extras.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_InvestigationResultsActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("RegId", this.activity.regId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specDr);
                this.activity.startActivity(intent);
                break;
            }
            case 3: {

                // Position 3 opens the referral request screen with the same fifteen extras.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_ReferralRequestActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("RegId", this.activity.regId);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specDr);
                this.activity.startActivity(intent);
                break;
            }

            case 4: {

                // Position 4 opens progress notes writing; RegId is put earlier here, which
                // changes nothing.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_ProgressNotesWritingActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("RegId", this.activity.regId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specDr);
                this.activity.startActivity(intent);
                break;
            }

            case 5: {

                // Position 5 opens the case sheet with the same fifteen extras.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_CaseSheetActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("RegId", this.activity.regId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specDr);
                this.activity.startActivity(intent);
                break;
            }

            case 6: {

                // Position 6 opens the discharge summary details with the same fifteen extras.
                final Intent intent = new Intent(this.activity.getApplicationContext(), IP_DischargeSummaryDetailsActivity.class);
                intent.putExtra("Patient_Name", this.activity.patientName);
                intent.putExtra("Age", this.activity.age);
                intent.putExtra("Gender", this.activity.gender);
                intent.putExtra("Uhid", this.activity.uhid);
                intent.putExtra("Bed_No", this.activity.bedNo);
                intent.putExtra("Employee_ID", this.activity.employeeId);
                intent.putExtra("FirstName", this.activity.firstName);
                intent.putExtra("DoctorID", this.activity.doctorId);
                intent.putExtra("UserID", this.activity.userId);
                intent.putExtra("EncNo", this.activity.encNo);
                intent.putExtra("EncId", this.activity.encId);
                intent.putExtra("AppUserID", this.activity.appUserId);
                intent.putExtra("Mobile", this.activity.mobile);
                intent.putExtra("SpecDr", this.activity.specDr);
                intent.putExtra("RegId", this.activity.regId);
                this.activity.startActivity(intent);
                break;
            }
            // Any position above 6 does nothing and keeps the menu open.
            default:
                return;
        }
        // Called right after startActivity so the slide-from-right and slide-to-left animations
        // replace the default ones for this screen change.
        this.activity.overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        // finish() removes the menu from the back stack, so Back from the opened screen goes to
        // whatever was below the menu.
        this.activity.finish();
    }
}
