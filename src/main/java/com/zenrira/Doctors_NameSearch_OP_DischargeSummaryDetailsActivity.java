/*
 * Shows the discharge summary screen for an outpatient. onCreate reads the patient and doctor
 * extras plus a String[][] of summary rows carried in a nested bundle, then fills the name,
 * age/sex and UHID views. It also takes the API base URL from the stored configuration. The
 * summary rows are held so onBackPressed can return them to the patient menu in the same nested
 * bundle.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;

public class Doctors_NameSearch_OP_DischargeSummaryDetailsActivity extends Activity {

    String sexText, bedNo;
    ActivityHelper activityHelper;
    public String baseUrl;
    String summaryText="";
    public TextView uhidView, ageSexView, patientNameView;
    EditText summaryEdit;
    String patientName, age, gender, uhid, drId, patientFullName, appUserId, mobile, encNo,encId, firstName;
    String employeeId, userId, doctorId, statusText="";
    Button finalizeButton;
    /**
     * Arrives and leaves under bundle key "ARRAYLIST" inside extra "BUNDLE"; the shown code only
     * carries it through.
     */
    String[][] summaryRows;

    @Override
    public void onBackPressed(){
        // Back starts the patient menu with the patient, encounter and doctor extras plus the
        // nested rows bundle, then finishes so this screen is not left on the stack.
        Intent OP_backkey = new Intent(getApplicationContext(), Doctors_NameSearch_OP_PatientMenuActivity.class);
        OP_backkey.putExtra("Patient_Name", patientName);
        OP_backkey.putExtra("Age", age);
        OP_backkey.putExtra("Gender", gender);
        OP_backkey.putExtra("Uhid", uhid);
        OP_backkey.putExtra("Bed_No", bedNo);
        OP_backkey.putExtra("Employee_ID",employeeId);
        OP_backkey.putExtra("FirstName", firstName);
        OP_backkey.putExtra("DoctorID", doctorId);
        OP_backkey.putExtra("UserID", userId);
        OP_backkey.putExtra("EncNo", encNo);
        OP_backkey.putExtra("EncId", encId);
        OP_backkey.putExtra("DrID", drId);
        OP_backkey.putExtra("PatientName", patientFullName);
        OP_backkey.putExtra("AppUserID", appUserId);
        OP_backkey.putExtra("Mobile", mobile);

        // A new Bundle wraps the rows under "ARRAYLIST", matching how onCreate unpacks them, so
        // the keys stay the same on the round trip.
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST", summaryRows);
        OP_backkey.putExtra("BUNDLE", args);

        startActivity(OP_backkey);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarydetails);

        //To get user data from previous activity by using Intent
        Intent intent = getIntent();
        // Precondition: the Intent must carry extras, or getExtras returns null and the first
        // getString throws.
        Bundle getBundle = intent.getExtras();
        activityHelper = new ActivityHelper(this);

        employeeId = getBundle.getString("Employee_ID");
        firstName = getBundle.getString("FirstName");
        doctorId = getBundle.getString("DoctorID");
        userId = getBundle.getString("UserID");
        patientName = getBundle.getString("Patient_Name");
        age = getBundle.getString("Age");
        gender = getBundle.getString("Gender");
        uhid = getBundle.getString("Uhid");
        bedNo = getBundle.getString("Bed_No");
        encNo = getBundle.getString("EncNo");
        encId = getBundle.getString("EncId");
        drId = getBundle.getString("DrID");
        patientFullName = getBundle.getString("PatientName");
        appUserId = getBundle.getString("AppUserID");
        mobile = getBundle.getString("Mobile");
        // Precondition: the caller must supply the "BUNDLE" extra. Without it, getBundleExtra
        // returns null and getSerializable throws. The cast assumes the stored value is a
        // String[][].
        Bundle b = getIntent().getBundleExtra("BUNDLE");
        summaryRows = (String[][]) b.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView =(TextView)findViewById(R.id.uhid);
        TextView bedNoView = (TextView) findViewById(R.id.bedno);
        finalizeButton = (Button) findViewById(R.id.btnFinalize);
        summaryEdit = (EditText) findViewById(R.id.tvSummary);

        // Only an exact "M" shows Male; anything else shows Female.
        sexText = gender.equals("M") ? "Male" : "Female";

        ///To set data to the TextView from the previous activity
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexText, ageSexView);
        uhidView.setText(uhid);

        /*Load the saved hospital configuration records;
         * the last record gives the API url*/
        ArrayList<ApiConfig> listItem = ConfigLoader.loadAll(this);
        // Only baseUrl is kept, taken from the last record when several exist; with no records it
        // stays null.
        if (listItem.size() != 0) {
            for (int i = 0; i < listItem.size(); i++) {
                listItem.get(i).getBaseUrl();
                baseUrl = listItem.get(i).getBaseUrl();
                listItem.get(i).getHospitalId();
            }
        }
    }
}
