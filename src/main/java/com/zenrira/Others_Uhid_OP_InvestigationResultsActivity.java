/*
 * Shows the header for one outpatient encounter and starts a fetch keyed by its encounter id.
 * onCreate reads patient and session strings plus a two-dimensional string array from the
 * launching Intent, fills three header views, starts OpInvestigationResultsFetchTask and tints the
 * system bars. readResponse turns a response stream into one string. onBackPressed returns every
 * received value to Others_OP_PatientMenuActivity.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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

public class Others_Uhid_OP_InvestigationResultsActivity extends Activity{

    TextView patientNameView,uhidView,bedNoView;
    String patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,encNo,encId,genderText;
    /**
     * Received in onCreate and sent back unchanged in onBackPressed; this class never reads or
     * alters it otherwise.
     */
    String [][] resultArray;
    JSONObject json = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    @Override
    public void onBackPressed() {
        // Instead of popping the stack, starts the menu afresh with every value this screen
        // received, so it can be rebuilt for the same patient; finish() then keeps this screen off
        // the back stack.
        Intent i = new Intent(getApplicationContext(), Others_OP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        // The array travels inside the Bundle returned by the helper, stored under BUNDLE to match
        // the key onCreate reads.
        Bundle args = ViewUtils.putExtraAndCreateBundle(i, "EncId", encId);
        args.putSerializable("ARRAYLIST",resultArray);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);

        // Extras are read without null checks: a launch missing the extras or the BUNDLE entry
        // throws a NullPointerException here or at the getSerializable call.
        Bundle b=getIntent().getExtras();
        employeeId=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorId=b.getString("DoctorID");
        userId=b.getString("UserID");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");
        patientName=b.getString("Patient_Name");
        age=b.getString("Age");
        gender=b.getString("Gender");
        uhid=b.getString("Uhid");
        bedNo=b.getString("Bed_No");

        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        resultArray = (String[][]) args.getSerializable("ARRAYLIST");

        patientNameView= (TextView) findViewById(R.id.patientname);
        uhidView= (TextView) findViewById(R.id.uhid);
        bedNoView= (TextView) findViewById(R.id.bedno);

        // Only the exact string M gives Male; anything else, including m or an empty string, gives
        // Female, and a null gender throws. Name A, age 40, gender M renders as A(40/Male).
        if (gender.equals("M")) {
            genderText="Male";
        }
        else {genderText="Female";}

        patientNameView.setText(patientName+"("+age+"/"+genderText+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        try {
            // Encoding keeps characters such as & or spaces in the id from breaking the query; a
            // null encId throws before the task starts.
            new OpInvestigationResultsFetchTask(Others_Uhid_OP_InvestigationResultsActivity.this).execute(
                    "https://doctors.hospital.example/api/Patients/LabResultsMethod?Encid="+URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
        // Bar colours only show when the window draws its own bar backgrounds and the translucent
        // status flag, which would hide them, is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

    /**
     * Collects the stream as text in the platform default charset and returns it through
     * ViewUtils.bufferToString.
     */
    static String readResponse(Others_Uhid_OP_InvestigationResultsActivity othersUhidOpInvestigationResultsActivity, InputStream is){
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                // readLine drops line terminators, so a body sent as the lines {"a": and 1} is
                // returned as {"a":1}.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (IOException e) {
                // An IOException is only printed; the text read so far is still returned, so the
                // result may be truncated.
                e.printStackTrace();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(response, "Response");
    }
}
