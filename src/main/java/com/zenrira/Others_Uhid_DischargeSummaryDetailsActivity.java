/*
 * Shows and finalizes a discharge summary. onCreate reads the patient and session extras, fills
 * the header card, starts DischargeSummaryFetchTask with a URL carrying the URL-encoded EncId, and
 * attaches DischargeClickListener to the finalize button. readResponse is a static helper that
 * turns a response stream into one string. Both helpers are constructed with this activity, whose
 * fields include summaryView, summaryText and resultText. onBackPressed returns the extras and the
 * patientRecords table to Others_IP_PatientMenuActivity.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Others_Uhid_DischargeSummaryDetailsActivity extends Activity {

    /**
     * resultText is not read from the Intent. The other strings are extras copied in onCreate and
     * returned by onBackPressed.
     */
    String Patient_Name, Age, Gender, UHIDExtra, Bed_No, Employee_ID, FirstName, DoctorID, UserID, EncNoExtra, EncId, resultText;

    // variables to set the header
    public TextView patientname, bedno, uhid;

    EditText summaryView;

    // variables to hold the header information
    String sex;

    /**
     * summaryText starts as "", so the Log.d call in onCreate always gets a non-null message.
     * summaryRaw starts as null.
     */
    String summaryText = "", summaryRaw;

    Button finalizeButton;
    String [][] patientRecords;

    @Override
    public void onBackPressed(){
        Intent i1 = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i1.putExtra("Patient_Name", Patient_Name);
        i1.putExtra("Age", Age);
        i1.putExtra("Gender", Gender);
        i1.putExtra("Uhid", UHIDExtra);
        i1.putExtra("Bed_No", Bed_No);
        i1.putExtra("Employee_ID", Employee_ID);
        i1.putExtra("FirstName", FirstName);
        i1.putExtra("DoctorID", DoctorID);
        i1.putExtra("UserID", UserID);
        i1.putExtra("EncNo",EncNoExtra);

        // patientRecords is put under "ARRAYLIST" into the bundle returned by the helper, matching
        // the keys onCreate reads.
        Bundle bundleObject = ViewUtils.putExtraAndCreateBundle(i1, "EncId", EncId);
        bundleObject.putSerializable("ARRAYLIST", patientRecords);
        i1.putExtra("BUNDLE", bundleObject);

        startActivity(i1);
        // finish() removes this screen once the patient menu has been started.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarydetails);

        // Precondition: extras and the "BUNDLE" bundle must both be present, since neither is
        // null-checked.
        final Bundle bundle1 = this.getIntent().getExtras();
        Employee_ID = bundle1.getString("Employee_ID");
        FirstName = bundle1.getString("FirstName");
        DoctorID = bundle1.getString("DoctorID");
        UserID = bundle1.getString("UserID");

        // retrieve the information from the previous activity


        Patient_Name = bundle1.getString("Patient_Name");
        Age = bundle1.getString("Age");
        Gender = bundle1.getString("Gender");
        UHIDExtra = bundle1.getString("Uhid");
        Bed_No = bundle1.getString("Bed_No");
        EncNoExtra = bundle1.getString("EncNo");
        EncId = bundle1.getString("EncId");

        Bundle bundleObject = getIntent().getBundleExtra("BUNDLE");
        patientRecords = (String[][]) bundleObject.getSerializable("ARRAYLIST");

        //Reference to the views of the patient card
        patientname = (TextView) findViewById(R.id.patientname);
        uhid = (TextView)findViewById(R.id.uhid);
        bedno = (TextView)findViewById(R.id.bedno);

        finalizeButton = (Button) findViewById(R.id.btnFinalize);
        summaryView = (EditText)findViewById(R.id.tvSummary);

        // Exact, case-sensitive match: "M" gives Male, and any other non-null value gives Female.
        if(Gender.equals("M"))
        {
            sex="Male";
        }
        else
        {
            sex="Female";
        }
        // Set all the fields to that of the selected patient

        ViewUtils.appendAndSetText(new StringBuilder().append(Patient_Name).append("(").append(Age).append("/"), sex, ")", patientname);
        uhid.setText(UHIDExtra);
        bedno.setText(Bed_No);

        // From API 21, translucent status must be cleared and system bar backgrounds enabled
        // before the bar colours apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.greenText));
        }

        try {
            Log.d("SummaryText", summaryText);
            // The EncId is query-encoded, so "12 A" is sent as "12+A".
            String dischargeURL = "https://records.hospital.example/api/Patients/DischargeSummary?EncId="+URLEncoder.encode(EncId, "UTF-8");
            new DischargeSummaryFetchTask(Others_Uhid_DischargeSummaryDetailsActivity.this).execute(new String[]{dischargeURL});
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this is reached only if that
            // guarantee fails, and then no fetch is started.
            e.printStackTrace();
        }

        finalizeButton.setOnClickListener(new DischargeClickListener(this));
    }




    /**
     * Joins the body lines with no separator, so "line1" and "line2" come back as "line1line2".
     * Decoding uses the platform default charset. An IOException while reading is printed, and the
     * text read so far is returned. Unlike the chief-complaints helper, the buffer is returned
     * directly through toString.
     */
    static String readResponse(Others_Uhid_DischargeSummaryDetailsActivity activity, InputStream inputStream) {
        BufferedReader rd = null;
        StringBuffer result = new StringBuffer();
        try {
            rd = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // rd stays null if the reader was never built, so close is only attempted on a
                // reader that exists.
                if (rd != null)
                    rd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }
}
