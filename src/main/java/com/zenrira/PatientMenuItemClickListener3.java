/*
 * Routes taps on the outpatient patient menu by row position. Row 0 is gated by the activity's
 * firstModuleValue, and rows 1 and 2 are both gated by secondModuleValue. A value of "0" shows a
 * no-privilege toast, "2" starts the matching screen, and any other value does nothing. Each start
 * passes the same patient, encounter and user extras plus moduleList wrapped in a Bundle, then
 * finishes the menu.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PatientMenuItemClickListener3 implements AdapterView.OnItemClickListener {
    final Others_OP_PatientMenuActivity activity;

    PatientMenuItemClickListener3(Others_OP_PatientMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the tapped row and id is not read. Positions beyond 2 reach the default and are
     * ignored.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        switch (position) {
            case 0:
                // The module value must be non-null, since equals is called on it. A value such as
                // "1" matches neither branch, and the tap does nothing.
                if (activity.firstModuleValue.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                } else if (activity.firstModuleValue.equals("2")) {
                    intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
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
                    // moduleList goes into a Bundle under "ARRAYLIST" and that Bundle under
                    // "BUNDLE", so the next screen reads it in two steps.
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("ARRAYLIST", activity.moduleList);
                    intent.putExtra("BUNDLE", bundle4);
                    activity.startActivity(intent);
                    // The menu is finished once the new screen starts, so it is removed from the
                    // back stack.
                    activity.finish();
                    return;
                }
                // Reached when firstModuleValue is neither "0" nor "2".
                return;
            case 1:
                // Row 1 checks secondModuleValue with the same rules as row 0.
                if (activity.secondModuleValue.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                } else if (activity.secondModuleValue.equals("2")) {
                    intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_InvestigationResultsActivity.class);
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
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("ARRAYLIST", activity.moduleList);
                    intent.putExtra("BUNDLE", bundle3);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                // falls through
            case 2:
                // Reached by fall-through only when row 1's value was neither "0" nor "2". The
                // same value then fails both tests again and the else returns, so row 1 never
                // opens the discharge summary.
                if (activity.secondModuleValue.equals("0")) {
                    Toast.makeText(activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                } else if (activity.secondModuleValue.equals("2")) {
                    // Row 2 opens the discharge summary only when secondModuleValue is "2", the
                    // same condition that opens investigation results from row 1.
                    intent = new Intent(activity.getApplicationContext(), Others_Uhid_OP_DischargeSummaryDetailsActivity.class);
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
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("ARRAYLIST", activity.moduleList);
                    intent.putExtra("BUNDLE", bundle2);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
