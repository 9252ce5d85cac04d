/*
 * Shows a patient header and starts a lab-results request for the current encounter. onCreate
 * copies every extra into fields and renders the header. It then passes a URL carrying the
 * URL-encoded encounter id to InvestigationResultsFetchTask2, constructed with this activity.
 * readResponse is a static helper that turns a response stream into one string. Back navigation
 * returns to the name-search inpatient menu with the same extras this screen received.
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

public class Others_InvestigationResultsActivity extends Activity {
    TextView patientNameView ;
    TextView uhidView ;
    TextView bedNoView;
    /**
     * Every value except genderLabel arrives as an extra and is sent back unchanged on back press.
     * "Patient_Name" and "PatientName" are separate keys, held in patientName and fullPatientName
     * respectively.
     */
    String  patientName, age, gender, uhid, bedNo,genderLabel,employeeId,firstName,doctorId,userId,encNo,encId,drId,fullPatientName;
    JSONObject responseJson = null;
    JSONArray responseArray = null;
    String[][] moduleList;

    List resultList = new ArrayList();

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),Others_NameSearch_IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name",patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName",firstName);
        i.putExtra("DoctorID",doctorId );
        i.putExtra("UserID",userId );
        i.putExtra("EncNo",encNo );
        i.putExtra("EncId",encId );
        i.putExtra("DrID",drId );
        Bundle args = new Bundle();
        i.putExtra("PatientName",fullPatientName);
        args.putSerializable("ARRAYLIST",moduleList);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);
        // Neither the extras nor the "BUNDLE" extra is null-checked, so the previous screen must
        // send both.
        Bundle receivedInfo = getIntent().getExtras();
        employeeId = receivedInfo.getString("Employee_ID"); //Get employee_ID
        firstName = receivedInfo.getString("FirstName");// Get first name
        doctorId = receivedInfo.getString("DoctorID");
        userId = receivedInfo.getString("UserID");
        encNo = receivedInfo.getString("EncNo");
        encId = receivedInfo.getString("EncId");
        patientName = receivedInfo.getString("Patient_Name");
        age = receivedInfo.getString("Age");
        gender = receivedInfo.getString("Gender");
        uhid = receivedInfo.getString("Uhid");
        bedNo = receivedInfo.getString("Bed_No");
        drId = receivedInfo.getString("DrID");
        fullPatientName = receivedInfo.getString("PatientName");
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // The module table is not read here; it is only kept so onBackPressed can hand it back.
        moduleList = (String[][]) args.getSerializable("ARRAYLIST");
        String Title = " Investigation Results ";
        setTitle(Title);
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView= (TextView)findViewById(R.id.bedno);
        // Only "M" maps to Male; every other non-null code shows Female. gender must not be null.
        if (gender.equals("M")){
            genderLabel="Male";
        }
        else {
            genderLabel = "Female";
        }
        patientNameView.setText(patientName +"("+ age +"/"+ genderLabel +")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // URLEncoder.encode makes the encounter id safe as a query value; for example, a space
        // becomes "+". encode throws only for an unknown charset name, and UTF-8 is always
        // supported, so the catch branch just logs.
        try {
            InvestigationResultsFetchTask2 labResultsFetchTask = new InvestigationResultsFetchTask2(this);
            labResultsFetchTask.execute("https://clinic-api.example/api/Patients/LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8"));
        }catch (UnsupportedEncodingException e){
            Log.d("Test","2");
            e.printStackTrace();
        }


        // Colouring the system bars needs API 21. Translucent status is cleared first so the
        // colour is drawn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));

        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks vanish.
     * For example, the lines {"a": and 1} give {"a":1}. Bytes are decoded with the platform
     * default charset. On an IOException, the text read so far is returned. The reader, and with
     * it the stream, is closed in finally.
     */
    static String readResponse(Others_InvestigationResultsActivity investigationResultsActivity, InputStream entity) {
        InputStream responseStream = entity;
        BufferedReader responseReader = null;
        responseReader = new BufferedReader(new InputStreamReader(responseStream));
        String responseLine = "";
        StringBuffer responseBuffer = new StringBuffer();
        try {
            while ((responseLine = responseReader.readLine()) != null) {
                responseBuffer.append(responseLine);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                responseReader.close();
            }catch (IOException a){
                a.printStackTrace();
            }
        }
        String jsonString = responseBuffer.toString();
        // Logs the full body, then returns the same string to the caller.
        Log.d("Response",jsonString);
        return jsonString;
    }

}
