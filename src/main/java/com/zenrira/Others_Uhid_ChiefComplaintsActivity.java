/*
 * Shows a patient's chief complaints. onCreate reads the patient and session extras, fills the
 * header card, and starts ChiefComplaintsTask3 with a single URL whose EncId query parameter is
 * URL-encoded. readResponse is a static helper that takes the activity and an InputStream and
 * turns the response body into one string through ViewUtils.bufferToString. The extras and the
 * patientRecords table are kept in fields so onBackPressed can return them to
 * Others_Uhid_CaseSheetActivity, whose onCreate reads the same keys.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Others_Uhid_ChiefComplaintsActivity extends Activity {

    /**
     * Filled from the Intent in onCreate and written back unchanged by onBackPressed.
     */
    String Patient_Name, Age, Gender, UHIDExtra, Bed_No, Employee_ID, FirstName, DoctorID, UserID, EncNoExtra, EncId;

    // variables to set the header
    TextView patientname, bedno, uhid;

    // variables to hold the header information
    String sex;

    // Json
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();


    @Override
    public void onBackPressed() {
        // Goes back to the case-sheet menu rather than the patient menu. It passes every value
        // that Others_Uhid_CaseSheetActivity.onCreate reads, including the "BUNDLE" extra, which
        // that method dereferences without a null check.
        Intent i = new Intent(getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
        i.putExtra("Patient_Name", Patient_Name);
        i.putExtra("Age", Age);
        i.putExtra("Gender", Gender);
        i.putExtra("Uhid", UHIDExtra);
        i.putExtra("Bed_No", Bed_No);
        i.putExtra("Employee_ID", Employee_ID);
        i.putExtra("FirstName", FirstName);
        i.putExtra("DoctorID", DoctorID);
        i.putExtra("UserID", UserID);
        i.putExtra("EncNo", EncNoExtra);
        Bundle bundleObject = ViewUtils.putExtraAndCreateBundle(i, "EncId", EncId);
        bundleObject.putSerializable("ARRAYLIST", patientRecords);
        i.putExtra("BUNDLE", bundleObject);
        startActivity(i);
        // finish() removes this screen once the case-sheet screen has been started.
        finish();
    }

    /**
     * Patient table passed through unchanged; this class only stores it and hands it back.
     */
    String [][] patientRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);

        // retrieve the information from the previous activity
        final Bundle bundle1 = this.getIntent().getExtras();
        Employee_ID = bundle1.getString("Employee_ID");
        FirstName = bundle1.getString("FirstName");
        DoctorID = bundle1.getString("DoctorID");
        UserID = bundle1.getString("UserID");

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

        // Exact, case-sensitive match: "M" gives Male, and every other non-null value gives
        // Female.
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

        try{
            Log.d("DoctorID",DoctorID);
            // URLEncoder escapes characters that are unsafe in a query, so an EncId of "A B/1" is
            // sent as "A+B%2F1".
            String OSWRequestURL = "https://records.hospital.example/api/Patients/ChiefComplaint?EncId="+URLEncoder.encode(EncId, "UTF-8");
            // The task receives this activity and a one-element URL array. onCreate does not wait
            // for a result and goes straight on to the window styling.
            new ChiefComplaintsTask3(Others_Uhid_ChiefComplaintsActivity.this).execute(new String[]{OSWRequestURL});
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is reached only if that
            // guarantee fails. In that case no request is started.
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // From API 21, the bar colours only apply after translucent status is cleared and system
        // bar backgrounds are enabled, so the flags are changed first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.greenText));
        }


    }




    /**
     * Joins the body lines with no separator, so line breaks in the response are lost. Decoding
     * uses the platform default charset. On a read error the text read so far is still passed to
     * bufferToString.
     */
    static String readResponse(Others_Uhid_ChiefComplaintsActivity activity, InputStream inputStream) {
        BufferedReader rd = null;
        StringBuffer result = new StringBuffer();
        try {
            rd = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            // readLine strips each line terminator, so a body arriving as two lines, "{\"a\":" and
            // "1}", is collected as {"a":1}.
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // rd stays null if the reader could not be built, so close is skipped in that
                // case.
                if (rd != null)
                    rd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ViewUtils.bufferToString(result, "Response");
    }



}
