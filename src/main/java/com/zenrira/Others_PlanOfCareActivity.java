/*
 * Shows the plan of care for one encounter. onCreate reads staff, patient and encounter values
 * from the launching intent, sets the action bar title and icon, fills the header, and starts a
 * PlanOfCareTask with a URL built from the encoded encounter id. convertStreamToString joins a
 * response stream into a single string without line breaks. Back navigation returns every stored
 * value to Others_CaseSheetActivity and finishes this activity, so it relies on onCreate having
 * run.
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

public class Others_PlanOfCareActivity extends Activity {

    String employeeId, firstName;
    String doctorId, userId;
    String encNo, encId, drId, patientNameExtra;
    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, uhid, bedNo;
    String sexLabel, lastCreatedBy, lastCreatedDate;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    /**
     * Static, so one reference is shared at class level. It is replaced with a fresh TextView each
     * time an instance runs onCreate.
     */
    public static TextView createdByView;
    List items = new ArrayList();
    String moduleList[][];

    // Reads the whole stream into one string; line breaks are dropped.
    static String convertStreamToString(Others_PlanOfCareActivity activity, InputStream stream) {
        // Lines are appended without their terminators, so "p\nq" comes back as "pq". The stream
        // is decoded with the platform default charset because no charset is named.
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            // An IOException is only printed. The method goes on to return the text collected up
            // to that point, which may be empty.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader, and with it the given InputStream, on both
            // the success path and the error path.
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
        setContentView(R.layout.activity_plan_of_care);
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
        // The module table is unused on this screen. It is only carried through so onBackPressed
        // can hand it back inside the "BUNDLE" extra.
        moduleList = (String[][]) extras.getSerializable("ARRAYLIST");

        // Sets the action bar title and icon in code, in addition to the header text views filled
        // below.
        setTitle("Plan of Care");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);

        // Only exactly "M" gives Male; every other value gives Female. For example, age "30" with
        // gender "F" shows as "name(30/Female)".
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }

        patientNameView.setText(patientName + "(" + age + "/" + sexLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // This is set before PlanOfCareTask is constructed, so the static field already refers to
        // this instance's view when the task starts.
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID", doctorId);
            PlanOfCareTask task = new PlanOfCareTask(Others_PlanOfCareActivity.this);
            // The encounter id is percent-encoded as UTF-8 before being joined to the query. For
            // example, "9 1" becomes "9+1", so the id stays a single parameter value.
            task.execute(new String[]{
                    "https://records.hospital.example/api/Patients/PlanofCare?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this catch is not expected to run. If it
            // did, the request would be skipped and only the header would appear.
            Log.d("Test", "2");
            e.printStackTrace();
        }


        // The window colour setters are only available from API 21. The flag changes before them
        // are what let the status and navigation bars take those colours.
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
