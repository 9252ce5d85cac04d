/*
 * Shows a patient header (name with age and gender, UHID, bed number) and starts a background load
 * of the operation notes for one encounter, chosen by its encounter id. onCreate copies each
 * incoming extra and the serialized module table into fields, and onBackPressed passes those same
 * values on to the case sheet screen. The request URL is the base address plus the OperationNotes
 * endpoint and the encoded EncId, handed to OperationNotesTask2 with this activity. readResponse
 * is a static helper that drains a response stream into one string.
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

public class Others_NameSearch_OperationNotesActivity extends Activity {

    TextView  patientNameView,bedNoView,uhidView;
    String  patientFullName,age,gender,uhid,bedNo,employeeId,userId,firstName,doctorId,genderLabel,encNo,encId,drId,patientName,lastCreatedBy,lastCreatedDate;
    String[][] moduleList;
    /**
     * Static, so it refers to the view made by the most recent onCreate of any instance; that view
     * is built in code and is not added to this screen's layout here.
     */
    public static TextView outputTv;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List list = new ArrayList();


    /**
     * Base address for the request; onCreate appends the endpoint name and the query string.
     */
    final static String FESOOnOffAppointmentUrl = "https://clinic-portal.example/api/Patients/";

    /**
     * Goes back to the case sheet screen, sending each value under the same key onCreate read it
     * from, so that screen gets the same context again; finish() then removes this activity from
     * the back stack.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);

        // get data from the previous activity
        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent carries extras, since getExtras() returns null
        // otherwise and these reads would throw.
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

        // The caller must supply a BUNDLE extra holding a String[][] under ARRAYLIST, or this read
        // and cast fail.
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

        outputTv =  new TextView(this);



        try {
            Log.d("DoctorID", doctorId);

            // encId is URL-encoded so that characters such as spaces or ampersands cannot break
            // the query; for example an id of "12 3" is sent as EncId=12+3.
            new OperationNotesTask2(this).execute(new String[]{FESOOnOffAppointmentUrl + "OperationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8")});


        } catch (UnsupportedEncodingException e) {
            // The charset name is checked by encode(); UTF-8 must be supported on every Java
            // platform, so this branch only logs.
            Log.d("Test","2");
            e.printStackTrace();
        }



        //Status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Bar colours can be set only from API 21; system bar backgrounds must be drawn and
            // translucency cleared, or setStatusBarColor shows no change.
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
     * Joins the stream line by line into one string; readLine drops the line breaks, so lines "ab"
     * and "cd" come back as "abcd". On an IOException the text read so far is returned, possibly
     * empty, instead of an error.
     */
    static String readResponse(Others_NameSearch_OperationNotesActivity operationsearchtext, InputStream content) {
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

        String result = response.toString();
        Log.d("Response", result);
        return result;
    }


}
