/*
 * Shows the discharge summary for one inpatient encounter. onCreate copies the patient and session
 * extras, fills the patient header, hides the doctor name view and takes the base URL and hospital
 * code from the last stored config record. It then picks a header image by hospital code, starts
 * DischargeSummaryTask3 on the DischargeSummary endpoint for the encounter id, and wires the
 * finalize button. showNotEnteredDialog and readStream are static helpers taking the activity as
 * an argument. The dialog and its buttons live in static fields shared by every instance, and back
 * press returns to the patient menu with the same fourteen extras.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import storage.local.RecordStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Doctors_Uhid_IP_DischargeSummaryDetailsActivity extends Activity {

    String finalizeValue;
    String summaryId;
    EditText summaryField;
    String patientName, uhid, bedNo, gender, age, employeeId, firstName, doctorId, userId, encNo, encId,appUserId,mobile,regId;
    public String hospitalCode;
    public String baseUrl;
    ImageView headerImage;
    public TextView patientNameView, uhidView, ageSexView,bedNoView,bedOrMobileLabel;
    public static Dialog notesDialog;
    static Button cancelButton;
    public TextView notesMessageView;
    static Button okButton;
    String genderText;
    String pendingRequest = "";
    ActivityHelper helper;
    /**
     * This starts as an empty string, so the Log.d call before the fetch gets a non-null message.
     */
    String summaryText="";
    Button finalizeButton;
    public TextView doctorNameView;
    @Override
    public void onBackPressed() {
        // Hands the fourteen values back under the keys onCreate read them from, then finish()
        // removes this screen from the back stack.
        Intent i3 = new Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        i3.putExtra("Patient_Name", patientName);
        i3.putExtra("Age", age);
        i3.putExtra("Gender", gender);
        i3.putExtra("Uhid", uhid);
        i3.putExtra("Bed_No", bedNo);
        i3.putExtra("Employee_ID", employeeId);
        i3.putExtra("FirstName", firstName);
        i3.putExtra("DoctorID", doctorId);
        i3.putExtra("UserID", userId);
        i3.putExtra("EncNo", encNo);
        i3.putExtra("EncId", encId);
        i3.putExtra("AppUserID",appUserId);
        i3.putExtra("Mobile",mobile);
        i3.putExtra("RegId",regId);
        startActivity(i3);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarydetails);
        // The intent must carry extras, because getExtras() returns null otherwise; each absent
        // key leaves its field null.
        Bundle extras = getIntent().getExtras();
        helper = new ActivityHelper(this);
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
        extras.getString("DrID");
        regId=extras.getString("RegId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
        Log.d("encid",encId);
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        finalizeButton = (Button) findViewById(R.id.btnFinalize);
        bedOrMobileLabel=(TextView)findViewById(R.id.textviewbedormob);
        summaryField=(EditText)findViewById(R.id.tvSummary);
        doctorNameView=(TextView)findViewById(R.id.DrName);
        doctorNameView.setVisibility(View.GONE);
        // bedNo must be non-null and non-empty for substring(0,1). A value starting with "M"
        // relabels the field and has every "Mob:" removed, so "Mob:98765" shows as "98765". An "M"
        // value without that text is shown as it is.
        if(bedNo.substring(0,1).equals("M")){
            bedOrMobileLabel.setText("Mobile No.");
            String mob=bedNo.replace("Mob:","");
            bedNoView.setText(mob);
        }else{
            bedNoView.setText(bedNo);
        }
        genderText = gender;
        // The loop keeps the last record's base URL and hospital code; with no records both stay
        // null.
        ArrayList<ApiConfig> baseurlrecord = RecordStore.loadAll(this);
        if(baseurlrecord.size()!=0) {
            for (int i = 0; i < baseurlrecord.size(); i++) {
                baseurlrecord.get(i).getBaseUrl();
                baseUrl = baseurlrecord.get(i).getBaseUrl();
                hospitalCode = baseurlrecord.get(i).getHospitalId();
            }
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ageSexView.setText(age + "/" + genderText);
        uhidView.setText(uhid);
        View headerView = findViewById(R.id.hp2);
        TextView headertext = (TextView) headerView.findViewById(R.id.htext);
        headertext.setText("Home >> Search Patient >> Discharge Summary");
        headerImage = (ImageView) headerView.findViewById(R.id.header);

            // Only the listed hospital codes set an image; other codes leave the layout's own
            // header image.
            if (hospitalCode.equals("3")) {
                headerImage.setImageResource(R.mipmap.header_kochi);
            } else if (hospitalCode.equals("4")) {
                headerImage.setImageResource(R.mipmap.header_kottakkal);

            } else if (hospitalCode.equals("8")) {
                headerImage.setImageResource(R.mipmap.header_kannur);
            } else if (hospitalCode.equals("5")) {
                headerImage.setImageResource(R.mipmap.header_calicut);
            } else if (hospitalCode.equals("24")) {
                headerImage.setImageResource(R.mipmap.header_rv);
            } else if (hospitalCode.equals("11")) {
                headerImage.setImageResource(R.mipmap.header_prime);
            } else if (hospitalCode.equals("12")) {
                headerImage.setImageResource(R.mipmap.header_mother);
            } else if (hospitalCode.equals("2")) {
                headerImage.setImageResource(R.mipmap.header_adar);
            } else if (hospitalCode.equals("9")) {
                headerImage.setImageResource(R.mipmap.header_white);
            } else if (hospitalCode.equals("3")) {
                headerImage.setImageResource(R.mipmap.header_uat);
            } else if(hospitalCode.equals("7")){
                headerImage.setImageResource(R.mipmap.header_cmi);
            }

        // Fetch the discharge summary
        try {
            Log.d("SummaryText",summaryText);
            // The request URL is baseUrl, then "DischargeSummary?EncId=", then the form-encoded
            // encId, so encId "12 3" is sent as "12+3". No separator is added after baseUrl.
            new DischargeSummaryTask3(this).execute(baseUrl+"DischargeSummary?EncId="+ URLEncoder.encode(encId,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The finalize listener is attached after the fetch has started, and what it does is
        // decided by DischargeSummaryClickListener4.
        finalizeButton.setOnClickListener(new DischargeSummaryClickListener4(this));

    }

    /**
     * Builds a one-button notice, which cannot be cancelled, saying the discharge summary is not
     * entered. The title feature is dropped before setContentView as Android requires, the shared
     * layout's cancel button is hidden, and OK is handed to DischargeSummaryMenuListener. Each
     * call overwrites the static dialog and button fields.
     */
    static void showNotEnteredDialog(Doctors_Uhid_IP_DischargeSummaryDetailsActivity dischargeSummaryDetailsActivity) {
        notesDialog = new Dialog(dischargeSummaryDetailsActivity);
        notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notesDialog.setContentView(R.layout.exitapp_fragment);
        notesDialog.setCancelable(false);
        cancelButton = notesDialog.findViewById(R.id.cancel);
        // The message view is stored on the activity passed in, not in a static field.
        dischargeSummaryDetailsActivity.notesMessageView = notesDialog.findViewById(R.id.txtcontentd);
        dischargeSummaryDetailsActivity.notesMessageView.setText("Discharge summary is not entered");
        cancelButton.setVisibility(View.GONE);
        okButton = notesDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new DischargeSummaryMenuListener(dischargeSummaryDetailsActivity));
        notesDialog.show();

    }

    /**
     * Joins the stream's lines with no separator, so the lines "ab" and "cd" give "abcd". An
     * IOException is printed and the text read so far is returned. Closing the reader also closes
     * the stream it wraps, and bytes are decoded with the platform default charset.
     */
    static String readStream(Doctors_Uhid_IP_DischargeSummaryDetailsActivity dischargeSummaryDetailsActivity, InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));

            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();

    }
}
