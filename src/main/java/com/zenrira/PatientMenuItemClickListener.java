/*
 * Routes taps on the outpatient patient menu's three rows to the case sheet, investigation results
 * or discharge summary screen. Each row is gated by a module privilege string on the activity. "0"
 * shows a no-privilege toast, "2" starts the target activity and finishes this one, and any other
 * value does nothing. Every target receives the same patient and doctor extras plus a BUNDLE
 * holding moduleList under ARRAYLIST.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class PatientMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the privilege flags firstModule and secondModule and every value forwarded as an
     * extra.
     */
    final Others_NameSearch_OP_PatientMenuActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        Bundle bundle;
        // position is the tapped row index; rows beyond 2 fall to default and are ignored.
        switch (position) {
            case 0:
                // equals is called on firstModule, so it must be non-null whenever row 0 is
                // tapped.
                if (this.activity.firstModule.equals("0")) {
                    Toast.makeText(this.activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                }
                if (this.activity.firstModule.equals("2")) {
                    // The application context only names the target class; the launch itself goes
                    // through the activity's startActivity.
                    Intent intent2 = new Intent(this.activity.getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
                    // Patient_Name carries patientFullName, while the PatientName key added below
                    // carries patientName; both keys are sent.
                    intent2.putExtra("Patient_Name", this.activity.patientFullName);
                    intent2.putExtra("Age", this.activity.age);
                    intent2.putExtra("Gender", this.activity.gender);
                    intent2.putExtra("Uhid", this.activity.uhid);
                    intent2.putExtra("Bed_No", this.activity.bedNo);
                    intent2.putExtra("Employee_ID", this.activity.employeeId);
                    intent2.putExtra("FirstName", this.activity.firstName);
                    intent2.putExtra("DoctorID", this.activity.doctorId);
                    intent2.putExtra("UserID", this.activity.userId);
                    intent2.putExtra("EncNo", this.activity.encNo);
                    intent2.putExtra("EncId", this.activity.encId);
                    intent2.putExtra("DrID", this.activity.drId);
                    // ViewUtils.putExtraAndCreateBundle receives the intent plus the PatientName
                    // key and value, and the Bundle it returns is filled with moduleList and
                    // attached as BUNDLE.
                    Bundle dataBundle = ViewUtils.putExtraAndCreateBundle(intent2, "PatientName", this.activity.patientName);
                    // putSerializable needs a Serializable value, so moduleList and its elements
                    // must be serializable for the Bundle to be delivered.
                    dataBundle.putSerializable("ARRAYLIST", this.activity.moduleList);
                    intent2.putExtra("BUNDLE", dataBundle);
                    this.activity.startActivity(intent2);
                    // Finishing here means pressing back from the case sheet does not return to
                    // this menu.
                    this.activity.finish();
                    break;
                }
                // Values other than "0" and "2", such as "1", reach this point and the tap has no
                // effect.
                break;
            case 1:
                // Row 1 opens investigation results with exactly the same extras as row 0.
                if (this.activity.secondModule.equals("0")) {
                    Toast.makeText(this.activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only "2" launches, because "0" has already returned above.
                if (this.activity.secondModule.equals("2")) {
                    intent = new Intent(this.activity.getApplicationContext(), Others_NameSearch_InvestigationResultsActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientFullName);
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
                    intent.putExtra("DrID", this.activity.drId);
                    bundle = ViewUtils.putExtraAndCreateBundle(intent, "PatientName", this.activity.patientName);
                    bundle.putSerializable("ARRAYLIST", this.activity.moduleList);
                    intent.putExtra("BUNDLE", bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    break;
                }
                break;
            // Row 2 is gated by secondModule too, so rows 1 and 2 share one privilege value.
            case 2:
                if (this.activity.secondModule.equals("0")) {
                    Toast.makeText(this.activity.getApplicationContext(), "You have no privilege to access this menu", Toast.LENGTH_LONG).show();
                    return;
                }
                if (this.activity.secondModule.equals("2")) {
                    // Row 2 targets the discharge summary details screen with the same extras as
                    // rows 0 and 1.
                    intent = new Intent(this.activity.getApplicationContext(), Others_NameSearch_DischargeSummaryDetailsActivity.class);
                    intent.putExtra("Patient_Name", this.activity.patientFullName);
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
                    intent.putExtra("DrID", this.activity.drId);
                    bundle = ViewUtils.putExtraAndCreateBundle(intent, "PatientName", this.activity.patientName);
                    bundle.putSerializable("ARRAYLIST", this.activity.moduleList);
                    intent.putExtra("BUNDLE", bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    break;
                }
                break;
            default:
                break;
        }
    }

    PatientMenuItemClickListener(Others_NameSearch_OP_PatientMenuActivity activity) {
        this.activity = activity;
    }
}
