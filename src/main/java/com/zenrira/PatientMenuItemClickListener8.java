/*
 * Routes taps on the inpatient patient menu by list position. Positions 0, 2, 3, 5 and 6 only show
 * an "under development" toast; positions 1, 4, 7 and 8 are gated by a module id string on the
 * activity, where "0" shows a no-privilege toast and "2" opens a screen for the same patient. Each
 * opened screen receives the patient and user extras plus activity.moduleList under "ARRAYLIST"
 * inside a "BUNDLE" bundle, and the menu activity then finishes. Positions above 8 have no case
 * and do nothing.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuItemClickListener8 implements AdapterView.OnItemClickListener {
    final Others_IP_PatientMenuActivity activity;

    PatientMenuItemClickListener8(Others_IP_PatientMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)

    {
        // Cases are keyed by row index alone, not by label, so reordering the rows of this list
        // changes which action each row triggers.
        switch (position) {
            case 0:

                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 1:
                // investigationModuleId gates investigation results: "0" refuses access, "2" opens
                // Others_Uhid_InvestigationResultsActivity, and any other value falls back to the
                // under-development toast. Each gating id must be non-null when its row is tapped,
                // since equals is called on it.
                if (activity.investigationModuleId.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                } else {
                    if (activity.investigationModuleId.equals("2")) {
                        Intent investigationresultsIntent = new Intent(activity.getApplicationContext(), Others_Uhid_InvestigationResultsActivity.class);
                        investigationresultsIntent.putExtra("Patient_Name", activity.patientName);
                        investigationresultsIntent.putExtra("Age", activity.age);
                        investigationresultsIntent.putExtra("Gender", activity.genderCode);
                        investigationresultsIntent.putExtra("Uhid", activity.uhid);
                        investigationresultsIntent.putExtra("Bed_No", activity.bedNo);
                        investigationresultsIntent.putExtra("Employee_ID", activity.employeeId);
                        investigationresultsIntent.putExtra("FirstName", activity.firstName);
                        investigationresultsIntent.putExtra("DoctorID", activity.doctorId);
                        investigationresultsIntent.putExtra("UserID", activity.userId);
                        investigationresultsIntent.putExtra("EncNo", activity.encNo);
                        investigationresultsIntent.putExtra("EncId", activity.encId);
                        // Only this branch adds RegId; the referral, case sheet and discharge
                        // intents send the other eleven extras without it.
                        investigationresultsIntent.putExtra("RegId", activity.regId);
                        Bundle bundle = new Bundle();
                        // moduleList travels in a Bundle as a Serializable, so its elements must
                        // be serializable for the intent to be delivered.
                        bundle.putSerializable("ARRAYLIST", activity.moduleList);
                        investigationresultsIntent.putExtra("BUNDLE", bundle);
                        activity.startActivity(investigationresultsIntent);
                        // Finishing removes the menu from the back stack, so pressing back on the
                        // opened screen does not return here.
                        activity.finish();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case 2:

                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 3:

                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 4:
                // referralModuleId gates referral requests with the same "0" and "2" rule and the
                // same fallback toast as position 1.
                if (activity.referralModuleId.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                } else {
                    if (activity.referralModuleId.equals("2")) {
                        Intent referralIntent = new Intent(activity.getApplicationContext(), Others_Uhid_ReferralRequestActivity.class);
                        referralIntent.putExtra("Patient_Name", activity.patientName);
                        referralIntent.putExtra("Age", activity.age);
                        referralIntent.putExtra("Gender", activity.genderCode);
                        referralIntent.putExtra("Uhid", activity.uhid);
                        referralIntent.putExtra("Bed_No", activity.bedNo);
                        referralIntent.putExtra("Employee_ID", activity.employeeId);
                        referralIntent.putExtra("FirstName", activity.firstName);
                        referralIntent.putExtra("DoctorID", activity.doctorId);
                        referralIntent.putExtra("UserID", activity.userId);
                        referralIntent.putExtra("EncNo", activity.encNo);
                        referralIntent.putExtra("EncId", activity.encId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", activity.moduleList);
                        referralIntent.putExtra("BUNDLE", bundle);
                        activity.startActivity(referralIntent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case 5:
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 6:

                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                break;

            case 7:
                // progressNotesModuleId gates this row, which opens the case sheet screen when it
                // is "2".
                if (activity.progressNotesModuleId.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    // Unlike positions 1 and 4, a value other than "0" or "2" reaches no toast
                    // here: the inner if has no else, so the tap does nothing.
                    break;
                } else {
                    if (activity.progressNotesModuleId.equals("2")) {
                        Intent casesheetIntent = new Intent(activity.getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
                        casesheetIntent.putExtra("Patient_Name", activity.patientName);
                        casesheetIntent.putExtra("Age", activity.age);
                        casesheetIntent.putExtra("Gender", activity.genderCode);
                        casesheetIntent.putExtra("Uhid", activity.uhid);
                        casesheetIntent.putExtra("Bed_No", activity.bedNo);
                        casesheetIntent.putExtra("Employee_ID", activity.employeeId);
                        casesheetIntent.putExtra("FirstName", activity.firstName);
                        casesheetIntent.putExtra("DoctorID", activity.doctorId);
                        casesheetIntent.putExtra("UserID", activity.userId);
                        casesheetIntent.putExtra("EncNo", activity.encNo);
                        casesheetIntent.putExtra("EncId", activity.encId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", activity.moduleList);
                        casesheetIntent.putExtra("BUNDLE", bundle);
                        activity.startActivity(casesheetIntent);
                        activity.finish();
                        break;
                    }

                }
                break;

            case 8:
                // Position 8 opens the discharge summary and is controlled by caseSheetModuleId.
                if (activity.caseSheetModuleId.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                } else {
                    // As with position 7, a value other than "0" or "2" shows nothing, since this
                    // inner if has no else.
                    if (activity.caseSheetModuleId.equals("2")) {
                        // Carries the same eleven extras and module list bundle as the referral
                        // and case sheet branches.
                        Intent dischargedetailsIntent = new Intent(activity.getApplicationContext(), Others_Uhid_DischargeSummaryDetailsActivity.class);
                        dischargedetailsIntent.putExtra("Patient_Name", activity.patientName);
                        dischargedetailsIntent.putExtra("Age", activity.age);
                        dischargedetailsIntent.putExtra("Gender", activity.genderCode);
                        dischargedetailsIntent.putExtra("Uhid", activity.uhid);
                        dischargedetailsIntent.putExtra("Bed_No", activity.bedNo);
                        dischargedetailsIntent.putExtra("Employee_ID", activity.employeeId);
                        dischargedetailsIntent.putExtra("FirstName", activity.firstName);
                        dischargedetailsIntent.putExtra("DoctorID", activity.doctorId);
                        dischargedetailsIntent.putExtra("UserID", activity.userId);
                        dischargedetailsIntent.putExtra("EncNo", activity.encNo);
                        dischargedetailsIntent.putExtra("EncId", activity.encId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", activity.moduleList);
                        dischargedetailsIntent.putExtra("BUNDLE", bundle);
                        activity.startActivity(dischargedetailsIntent);
                        // This is the last case, so control leaves the switch without a break.
                        activity.finish();
                    }

                }
        }
    }
}
