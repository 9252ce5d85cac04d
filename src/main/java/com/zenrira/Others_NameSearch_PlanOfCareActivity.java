/*
 * Shows a patient header built from intent extras and starts a background load of the plan of care
 * for one encounter. onCreate first stores each extra and the serialized module table, because
 * onBackPressed relays exactly these values to the case sheet screen. The request URL, the base
 * address plus the PlanofCare endpoint and an encoded EncId, is given with this activity to
 * PlanOfCareLoadTask. readResponse is a static helper that turns a response stream into one logged
 * string.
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

public class Others_NameSearch_PlanOfCareActivity extends Activity {

    TextView  patientNameView,bedNoView,uhidView;
    String  patientFullName,age,gender,uhid,bedNo,employeeId,userId,firstName,doctorId,genderLabel,encNo,encId,drId,patientName,lastCreatedBy,lastCreatedDate;
    String[][] moduleList;
    /**
     * Static and replaced on each onCreate, so it points at the newest instance's view; that view
     * is made in code and never added to the layout here.
     */
    public static TextView fallbackView;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    /**
     * Returns to the case sheet screen with every value under the key onCreate used, including the
     * module table nested in a Bundle, then finishes so this screen leaves the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(getApplicationContext(), Others_NameSearch_CaseSheetActivity.class) ;
        i.putExtra("Patient_Name", patientFullName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("DrID", drId);
        i.putExtra("PatientName", patientName);
        Bundle b = new Bundle();
        b.putSerializable("ARRAYLIST", moduleList);
        i.putExtra("BUNDLE", b);
        startActivity(i);
        finish();
    }

    /**
     * Base address for the request; onCreate adds the endpoint and query.
     */
    final static String FESOOnOffAppointmentUrl = "https://clinic-portal.example/api/Patients/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_of_care);

        // get data from the previous activity
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras; getExtras() gives null otherwise and these reads
        // throw.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        // get info from the previous activity
        patientFullName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        drId = extras.getString("DrID");
        patientName = extras.getString("PatientName");

        // A BUNDLE extra with a String[][] under ARRAYLIST must be present, or reading it fails.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        moduleList = (String[][]) bundle.getSerializable("ARRAYLIST");

        //initialize textview
        patientNameView = ( TextView ) findViewById( R.id.patientname );
        uhidView = ( TextView ) findViewById( R.id.uhid );
        bedNoView = ( TextView ) findViewById( R.id.bedno );

        //gender determination using ternary operator
        genderLabel = (gender.equals("M") ? "Male" : "Female");


        // initialize the textview
        patientNameView.setText(patientFullName + "(" + age + "/" + genderLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        //Initializing Text view.
        fallbackView = new TextView(this);

        // load the plan of care for this encounter
        try {
            Log.d("DoctorID", doctorId);
            // encId is URL-encoded before being joined into the query, so an id like "7 8" is sent
            // as EncId=7+8 and special characters cannot alter the query.
            new PlanOfCareLoadTask(this)
                    .execute(new String[]{FESOOnOffAppointmentUrl + "PlanofCare?EncId=" + URLEncoder.encode(encId, "UTF-8")});

        } catch (UnsupportedEncodingException e) {
            // encode() declares this exception for unknown charset names; UTF-8 is always
            // supported in Java, so the branch only logs.
            Log.d("Test","2");
            e.printStackTrace();
        }

        //Status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status and navigation bar colours need API 21; bar backgrounds must be drawn and
            // translucency cleared for setStatusBarColor to show.
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

    }

    /**
     * Appends each line without its line break, so lines "ab" and "cd" give "abcd". If reading
     * fails the partial text, possibly empty, is returned; the reader is closed in every case,
     * which closes the content stream too.
     */
    static String readResponse(Others_NameSearch_PlanOfCareActivity planofcaresearchtext, InputStream content) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader( new InputStreamReader( content ) );
            String line;
            while( (line = reader.readLine()) != null ) {
                response.append( line );
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if( reader != null ) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The whole body is logged before being returned.
        String result = response.toString();
        Log.d("Response", result);
        return result;
    }

}
