/*
 * Routes taps on the inpatient patient-menu list to the next screen by position. Positions 1 to 6
 * each open a different screen, copy the patient, encounter and user fields of the menu activity
 * into Intent extras, start that screen and finish the menu activity. Positions 0 and 7 only show
 * a toast. Cases that end in break share the tail after the switch, which adds Mobile and RegId;
 * the others add those two themselves and return.
 */
package com.zenrira;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuItemClickListener2
        implements AdapterView.OnItemClickListener
{

    final Doctors_NameSearch_IP_PatientMenuActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent;
        // Positions map to screens: 1 investigation results, 2 vitals, 3 referral request, 4
        // progress notes, 5 case sheet, 6 discharge summary details; 0 and 7 show a message; any
        // other position does nothing.
        switch(position)
        {
            // Referral request adds Mobile and RegId itself and returns, so the shared tail after
            // the switch is not reached.
            case 3:
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ReferralRequestActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                // "Patient_Name" carries patientName while "PatientName" carries searchName.
                // The two keys hold different fields.
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                intent .putExtra("Mobile", activity.mobile);
                intent.putExtra("RegId", activity.regId);
                activity.startActivity(intent);
                activity.finish();
                return;

            // No intent is built here and the menu stays open.
            case 0:
            case 7:
                Toast.makeText(activity.getApplicationContext(), "Sorry..Under development", Toast.LENGTH_LONG).show();
                return;

            // Investigation results adds the common extras and then breaks, leaving Mobile, RegId
            // and the start and finish calls to the code after the switch.
            case 1:
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_InvestigationResultsActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                break;

            // Case sheet takes the same break path as position 1.
            case 5:
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                break;
            // Progress notes sets every extra itself, RegId among the first ones and Mobile last;
            // order does not matter, since extras are looked up by key.
            case 4:
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_ProgressNotesWritingActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("RegId", activity.regId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("Mobile", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
                return;


            // Vitals sets all its extras, Mobile and RegId included, and returns without reaching
            // the shared tail.
            case 2:
                intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_VitalsActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("AppUserID", activity.appUserId);
                intent.putExtra("RegId", activity.regId);
                intent.putExtra("Mobile", activity.mobile);

                activity.startActivity(intent);
                activity.finish();
                return;

            // Discharge summary details breaks into the shared tail, like positions 1 and 5.
            case 6:
                intent = new Intent(activity.getApplicationContext(),Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.class);
                intent.putExtra("Patient_Name", activity.patientName);
                intent.putExtra("Age", activity.age);
                intent.putExtra("Gender", activity.gender);
                intent.putExtra("Uhid", activity.uhid);
                intent.putExtra("Bed_No", activity.bedNo);
                intent.putExtra("Employee_ID", activity.employeeId);
                intent.putExtra("FirstName", activity.firstName);
                intent.putExtra("DoctorID", activity.doctorId);
                intent.putExtra("UserID", activity.userId);
                intent.putExtra("EncNo", activity.encNo);
                intent.putExtra("EncId", activity.encId);
                intent.putExtra("DrID", activity.drId);
                intent.putExtra("PatientName", activity.searchName);
                intent.putExtra("AppUserID", activity.appUserId);
                break;

            // Returning here also means intent is definitely assigned whenever the code after the
            // switch runs.
            default:
                return;
        }
        // Reached only from positions 1, 5 and 6, and adds the two extras those cases leave out.
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("RegId", activity.regId);
        activity.startActivity(intent);
        // Calling finish after startActivity closes the menu, so going back from the new screen
        // does not land on it.
        activity.finish();
    }

    /**
     * Holds the menu activity that supplies every extra and whose context starts the next screen.
     */
    PatientMenuItemClickListener2(Doctors_NameSearch_IP_PatientMenuActivity patientmenuactivity)
    {
        super();
        activity = patientmenuactivity;
    }
}
