/*
 * Shows an inpatient's discharge summary and lets the doctor finalize it. onCreate copies the
 * patient and doctor extras into fields and fills the header with patient details and a location
 * image chosen from the stored configuration. It then starts DischargeSummaryLoadTask3 with the
 * summary URL for the encounter and gives the finalize button to DischargeSummaryClickListener.
 * The static readStream and showEmptySummaryDialog helpers take the activity as an argument so
 * other classes can call them for this screen. The dialog and its buttons are static, so each new
 * dialog replaces the last. onBackPressed returns to the patient menu carrying the same extras.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Doctors_NameSearch_IP_DischargeSummaryDetailsActivity extends
        Activity {
    /**
     * Hospital id from the last stored configuration entry; it chooses the header image.
     */
    public String locationId;
    ImageView headerImage;
    String drId;
    /**
     * Base URL from that same entry; the "DischargeSummary" path is appended to it with no
     * separator added.
     */
    public String serverUrl;
    public TextView drNameView;
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    public TextView ageSexView;
    public TextView dialogContentView;
    public TextView bedOrMobileLabelView;
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String encNo;
    String encId;
    String patientName;
    String patientDisplayName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String regId;
    /**
     * Still empty when onCreate logs it just before starting the load task.
     */
    String summaryText = "";
    String appUserId;
    String mobile;
    String genderLabel;
    EditText summaryEdit;
    String pendingRequest="";
    String summaryId = "";
    String finalizeValue;
    ActivityHelper apiHelper;
    Button finalizeButton;
    /**
     * All instances share these three fields, and showEmptySummaryDialog overwrites each of them
     * on every call.
     */
    static Button cancelButton;
    static Button okButton;
    public static Dialog exitDialog;

    /**
     * Joins every line of the stream with no separators and returns the text directly. For
     * example, the lines {"a": and 1} come back as {"a":1}. An IOException is printed and leaves
     * the text read up to that point. The reader is closed in the finally block either way.
     */
    static String readStream(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity request,InputStream inputStream){
        BufferedReader bufferedReader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            String line = "";
            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Builds a dialog with no title that cannot be cancelled. It tells the user the discharge
     * summary is not entered. The cancel button is hidden, so OK, handled by
     * DischargeSummaryToMenuClickListener with this activity, is the only way out.
     */
    static void showEmptySummaryDialog(Doctors_NameSearch_IP_DischargeSummaryDetailsActivity activity){
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitDialog.getWindow());
        exitDialog.setContentView(R.layout.exitapp_fragment);
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        activity.dialogContentView = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.dialogContentView.setText("Discharge summary is not entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new DischargeSummaryToMenuClickListener(activity));
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Returns to the patient menu under the same extra keys that onCreate reads, then finishes
        // this screen so it leaves the back stack.
        Intent Doctors_NameSearch_IP_DischargeSummary = new Intent(
                getApplicationContext(),
                Doctors_NameSearch_IP_PatientMenuActivity.class);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Patient_Name", patientName);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Age", age);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Gender", gender);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Uhid", uhid);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Bed_No", bedNo);
       Doctors_NameSearch_IP_DischargeSummary.putExtra("Employee_ID",
               employeeId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("FirstName", firstName);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("DoctorID", doctorId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("UserID", userId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("EncNo", encNo);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("EncId", encId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("DrID", drId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("PatientName", patientDisplayName);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("AppUserID", appUserId);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("Mobile", mobile);
        Doctors_NameSearch_IP_DischargeSummary.putExtra("RegId", regId);
        startActivity(Doctors_NameSearch_IP_DischargeSummary);
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarydetails);
        // The intent must carry extras. Each field is read with no default, so a missing key
        // leaves that field null.
        Bundle extras = getIntent().getExtras();
        apiHelper = new ActivityHelper(this);
        // get activity elements
        employeeId = extras.getString("Employee_ID");
      firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
       userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
       gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
       drId = extras.getString("DrID");
      patientDisplayName = extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        Log.d("encid", encId);
      regId = extras.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
       uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
       finalizeButton = (Button)findViewById(R.id.btnFinalize);
      bedOrMobileLabelView = (TextView)findViewById(R.id.textviewbedormob);
        summaryEdit = (EditText)findViewById(R.id.tvSummary);
        drNameView = (TextView)findViewById(R.id.DrName);
        // The doctor name row is hidden on this screen.
        drNameView.setVisibility(View.GONE);
        // A Bed_No starting with "M" is treated as a mobile number. "Mob:98450" is relabelled
        // "Mobile No." and shown as "98450". A value such as "M12" has no "Mob:" to strip and is
        // shown unchanged. Bed_No must be non-empty or substring throws.
        String prefix = bedNo.substring(0, 1);
        if (prefix.equals("M")) {
            bedOrMobileLabelView.setText("Mobile No.");
            String mobileNo = bedNo.replace("Mob:", "");
            bedNoView.setText(mobileNo);
        } else {
            bedNoView.setText(bedNo);
        }
        // Only "M" maps to Male; every other gender code shows as Female.
        genderLabel = gender.equals("M") ? "Male" : "Female";
        // read server URL and location from the stored configuration
       ArrayList<ApiConfig> arrayList = ConfigLoader
                .loadAll(this);
        if (arrayList.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).getHospitalId();
                serverUrl = arrayList.get(i).getBaseUrl();
                locationId = arrayList.get(i).getHospitalId();
            }
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Starts the text with the age and a slash, such as "34/", and lets ViewUtils add the
        // gender label and set it on ageSexView.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderLabel, ageSexView);
        uhidView.setText(uhid);

        // header
        View dischargeSummaryLayout = findViewById(R.id.hp2);
        String headerLabel = "Home >> Search Patient >> Discharge Summary";
        TextView headerTV = (TextView) dischargeSummaryLayout
                .findViewById(R.id.htext);
        headerTV.setText(headerLabel);

        // Header Image
        headerImage = (ImageView) dischargeSummaryLayout
                .findViewById(R.id.header);
        // Chooses the header image from the hospital id. An id matched by no branch keeps the
        // layout's default image.
        if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (locationId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (locationId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (locationId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(locationId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(locationId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(locationId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(locationId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(locationId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(locationId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(locationId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        try {
            Log.d("SummaryText",summaryText);
             // The encounter id is URL-encoded and appended as the EncId query of the
             // DischargeSummary path under the server URL. The task receives the result as its
             // single argument.
             new DischargeSummaryLoadTask3(this)
                    .execute(serverUrl+ "DischargeSummary?EncId="
                            + URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Finalize hands this activity to DischargeSummaryClickListener.
        finalizeButton.setOnClickListener(new DischargeSummaryClickListener(this));
    }

}
