/*
 * Shows the header for one outpatient encounter and starts PatientHistoryTask7 with a request
 * keyed by the encounter id. onCreate takes patient and session strings plus a two-dimensional
 * string array from the launching Intent, fills three header views with the age shown in years,
 * creates createdByView and colours the system bars. readResponse reduces a response stream to one
 * string. Going back passes every received value to Others_Uhid_OP_CaseSheetActivity.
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

public class Others_Uhid_OP_PatientHistoryActivity extends Activity{

    TextView patientNameView,uhidView,bedNoView;
    String patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,encNo,encId,genderText;
    /**
     * Kept only to be returned: loaded from the BUNDLE extra on create and put back under the same
     * key on back.
     */
    String [][] resultArray;
    JSONObject json = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * Static field that each onCreate overwrites with a new view bound to the latest activity;
     * this class never places it in the layout.
     */
    public static TextView createdByView;

    @Override
    public void onBackPressed() {
        // Overrides normal back handling: it relaunches the case sheet with all values this screen
        // got, then finish() removes this screen from the stack.
        Intent i = new Intent(getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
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
        // The helper's returned Bundle carries the array and is attached as BUNDLE, the key
        // onCreate expects.
        Bundle args = ViewUtils.putExtraAndCreateBundle(i, "EncId", encId);
        args.putSerializable("ARRAYLIST",resultArray);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        // Reads extras with no null checks, so a launch without extras or without BUNDLE fails
        // with a NullPointerException.
        Bundle b=getIntent().getExtras();
        employeeId=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorId=b.getString("DoctorID");
        userId=b.getString("UserID");
        patientName=b.getString("Patient_Name");
        age=b.getString("Age");
        gender=b.getString("Gender");
        uhid=b.getString("Uhid");
        bedNo=b.getString("Bed_No");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");

        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        resultArray = (String[][]) args.getSerializable("ARRAYLIST");

        patientNameView= (TextView) findViewById(R.id.patientname);
        uhidView= (TextView) findViewById(R.id.uhid);
        bedNoView= (TextView) findViewById(R.id.bedno);

        // Any value other than exactly M, such as F or m, shows Female; a null gender throws. Name
        // A, age 30, gender M gives A(30 Yrs/Male).
        if (gender.equals("M")) {
            genderText="Male";
        }
        else {genderText="Female";}

        patientNameView.setText(patientName+"("+age+" Yrs"+"/"+genderText+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        createdByView=new TextView(this);

        // The encounter id is URL-encoded so & or spaces cannot split the query; a null encId
        // makes encode throw.
        try {
            Log.d("DoctorID",doctorId);
            new PatientHistoryTask7(Others_Uhid_OP_PatientHistoryActivity.this).execute(
                    "https://doctors.hospital.example/api/Patients/PatientHistory?EncId="+URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
        // From API 21, bar colours apply only after enabling bar background drawing and clearing
        // the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

    /**
     * Reads the stream as text in the platform default charset and returns it through
     * ViewUtils.bufferToString.
     */
    static String readResponse(Others_Uhid_OP_PatientHistoryActivity othersUhidOpPatientHistoryActivity, InputStream is){
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                // Lines are appended without their terminators, so the lines "x": and 2 become
                // "x":2.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (IOException e) {
                // An IOException ends the read and is only printed; whatever was read is still
                // returned.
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
