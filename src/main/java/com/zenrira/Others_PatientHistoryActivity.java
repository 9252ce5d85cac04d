/*
 * Shows patient history for one encounter. onCreate takes the staff, patient and encounter values
 * from the launching intent, shows a header with the age followed by " Yrs", and starts a
 * PatientHistoryTask4 with a URL carrying the encoded encounter id. convertStreamToString joins a
 * response stream into one string. On back, onBackPressed forwards every stored value to
 * Others_CaseSheetActivity and ends this activity, so the fields filled in onCreate must be set
 * before back is pressed.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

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

public class Others_PatientHistoryActivity extends Activity {

    String employeeId, firstName;
    String doctorId, userId;
    String encNo, encId, drId, patientNameExtra;
    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, uhid, bedNo;
    String sexLabel;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    /**
     * This static field lives on the class, not on one screen. Every onCreate overwrites it with a
     * TextView created for the current instance.
     */
    public static TextView createdByView;
    List items = new ArrayList();
    String moduleList[][];

    // Reads the whole stream into one string; line breaks are dropped.
    static String convertStreamToString(Others_PatientHistoryActivity activity, InputStream stream) {
        // Line terminators are dropped by readLine, so "x\ny" is returned as "xy".
        // InputStreamReader is built without a charset, so the platform default decoding applies.
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            // If reading fails partway, the method still returns whatever was appended before the
            // failure, possibly an empty string.
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the stream is released whether or not reading
            // failed; this also closes the InputStream that was passed in.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String response = buffer.toString();
        Log.d("Response", response);
        return response;
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(getApplicationContext(), Others_CaseSheetActivity.class);
        mainIntent.putExtra("Patient_Name", patientName);
        mainIntent.putExtra("Age", age);
        mainIntent.putExtra("Gender", gender);
        mainIntent.putExtra("Uhid", uhid);
        mainIntent.putExtra("Bed_No", bedNo);
        mainIntent.putExtra("Employee_ID", employeeId);
        mainIntent.putExtra("FirstName", firstName);
        mainIntent.putExtra("DoctorID", doctorId);
        mainIntent.putExtra("UserID", userId);
        mainIntent.putExtra("EncNo", encNo);
        mainIntent.putExtra("EncId", encId);
        mainIntent.putExtra("DrID", drId);

        Bundle bundle = new Bundle();
        mainIntent.putExtra("PatientName", patientNameExtra);
        bundle.putSerializable("ARRAYLIST", moduleList);
        mainIntent.putExtra("BUNDLE", bundle);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);
        Bundle b = getIntent().getExtras();
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");

        patientName = b.getString("Patient_Name");
        age = b.getString("Age");
        gender = b.getString("Gender");
        uhid = b.getString("Uhid");
        bedNo = b.getString("Bed_No");
        encNo = b.getString("EncNo");
        encId = b.getString("EncId");
        drId = b.getString("DrID");
        patientNameExtra = b.getString("PatientName");
        Bundle extras = getIntent().getBundleExtra("BUNDLE");
        // This screen never reads the module table. It only holds it so the same table can go back
        // to the case sheet on back press.
        moduleList = (String[][]) extras.getSerializable("ARRAYLIST");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);

        // The label is Female for every value except exactly "M". For example, age "7" with gender
        // "F" shows as "name(7 Yrs/Female)", and unlike the other screens the header inserts "
        // Yrs".
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }

        patientNameView.setText(patientName + "(" + age +" Yrs/" + sexLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // This view is created before the history task is built, so the static field is set when
        // the task is launched.
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID", doctorId);
            PatientHistoryTask4 task = new PatientHistoryTask4(Others_PatientHistoryActivity.this);
            // URLEncoder turns spaces into "+" and reserved characters into percent escapes, so an
            // id like "12/3" is sent as "12%2F3".
            task.execute(new String[]{
                    "https://records.hospital.example/api/Patients/PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is mandatory on every Java platform, so this branch is not expected to
            // run; if it did, no history request would be made.
            Log.d("Test", "2");
            e.printStackTrace();
        }


        // The status- and navigation-bar colour calls need API 21. Clearing the translucent-status
        // flag and adding the bar-backgrounds flag lets those colours be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }


    }
}
