/*
 * Displays a patient header from intent extras and starts a background request for that
 * encounter's patient history. The values read in onCreate are kept in fields so that
 * onBackPressed can hand the full context back to the case sheet screen under the same keys. The
 * URL built here, the base address plus PatientHistory and an encoded EncId, is passed with this
 * activity to PatientHistoryTask. readResponse is a static helper that collects a response stream
 * into a single string and logs it.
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

public class Others_NameSearch_PatientHistoryActivity extends Activity {

    TextView  patientNameView,bedNoView,uhidView;
    String  patientFullName,age,gender,uhid,bedNo,employeeId,userId,firstName,doctorId,genderLabel,encNo,encId,drId,patientName;
    String[][] moduleList;
    /**
     * Static field, reassigned by each onCreate, so it holds the view of the latest instance; the
     * view is created in code and not placed in the layout here.
     */
    public static TextView fallbackView;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();


    @Override
    public void onBackPressed() {
        // Sends every value back under the key onCreate read it from; the module table goes inside
        // a nested Bundle under ARRAYLIST, the shape onCreate unpacks.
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
        // finish() keeps this screen from staying under the case sheet in the back stack.
        finish();
    }


    /**
     * Shared base address; the endpoint name and EncId query are added in onCreate.
     */
    final static String FESOOnOffAppointmentUrl = "https://clinic-portal.example/api/Patients/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        // get data from the previous activity
        Bundle extras = getIntent().getExtras();
        // Requires the starting intent to carry extras; getExtras() returns null when it has none,
        // and these calls would then throw.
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

        // Expects a BUNDLE extra holding a String[][] under ARRAYLIST; without it the read fails.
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

        try {
            Log.d("DoctorID", doctorId);
            // The encounter id is URL-encoded before joining, so an id such as "A&B" becomes
            // EncId=A%26B and cannot split the query into two parameters.
            new PatientHistoryTask(this)
                    .execute(FESOOnOffAppointmentUrl + "PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // Reached only if the charset name is not supported; UTF-8 is required on every Java
            // platform, so this just logs.
            Log.d("Test","2");
            e.printStackTrace();
        }

        //Status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour calls exist only from API 21, and take effect only once bar backgrounds are
            // drawn and the translucent flag is cleared.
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
     * Reads each line and appends it with no separator, since readLine removes line ends; a body
     * "x\ny" returns "xy". An IOException stops reading and the partial text is returned.
     */
    static String readResponse(Others_NameSearch_PatientHistoryActivity patienthistory, InputStream content) {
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
            // Closing the outer reader also closes the wrapped content stream.
            if( reader != null ) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String result = response.toString();
        Log.d("Response", result);
        return result;
    }

}
