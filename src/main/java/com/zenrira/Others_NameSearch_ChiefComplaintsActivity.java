/*
 * Shows a patient header and requests chief complaint data for the current encounter. onCreate
 * copies every extra into fields and renders the header. It then hands a URL with the URL-encoded
 * encounter id to ChiefComplaintLoadTask, constructed with this activity. readResponse is a static
 * helper that reads a response stream into a single string. Back navigation rebuilds the extras
 * for the case sheet submenu, which reads the same keys.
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

public class Others_NameSearch_ChiefComplaintsActivity extends Activity {
    TextView patientNameView ;
    TextView uhidView ;
    TextView bedNoView;
    /**
     * Every value but genderLabel is received as an extra and returned on back press. patientName
     * and fullPatientName come from the distinct keys "Patient_Name" and "PatientName".
     */
    String  patientName, age, gender, uhid, bedNo,genderLabel,employeeId,firstName,doctorId,userId,encNo,encId,drId,fullPatientName;
    JSONObject responseJson = null;
    JSONArray responseArray = null;
    String[][] moduleList;

    List resultList = new ArrayList();

    @Override
    public void onBackPressed() {

        Intent i = new Intent(getApplicationContext(),Others_NameSearch_CaseSheetActivity.class);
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
        setContentView(R.layout.activity_chief_complaints);


        // The extras and the "BUNDLE" extra are used without null checks, so the caller must
        // provide both.
        Bundle receivedInfo = getIntent().getExtras();
        employeeId = receivedInfo.getString("Employee_ID"); //Get employee_ID
        firstName = receivedInfo.getString("FirstName");// Get first name
        doctorId = receivedInfo.getString("DoctorID");
        userId = receivedInfo.getString("UserID");
        patientName = receivedInfo.getString("Patient_Name");
        age = receivedInfo.getString("Age");
        gender = receivedInfo.getString("Gender");
        uhid = receivedInfo.getString("Uhid");
        bedNo = receivedInfo.getString("Bed_No");
        encNo = receivedInfo.getString("EncNo");
        encId = receivedInfo.getString("EncId");
        drId = receivedInfo.getString("DrID");
        fullPatientName = receivedInfo.getString("PatientName");
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        moduleList = (String[][]) args.getSerializable("ARRAYLIST");
        String Title = " Chief Complaint Notes";
        setTitle(Title);
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView= (TextView)findViewById(R.id.bedno);
        // Only "M" shows Male, and every other non-null code shows Female. gender must not be
        // null.
        if (gender.equals("M")){
            genderLabel="Male";
        }
        else {
            genderLabel = "Female";
        }
        patientNameView.setText(patientName +"("+ age +"/"+ genderLabel +")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        // The query key here is spelled EncId. The encounter id is URL-encoded; for example, a "/"
        // becomes "%2F". The catch only logs, because UTF-8 is always a supported charset.
        try {
            Log.d("DoctorID",doctorId);
            ChiefComplaintLoadTask chiefComplaintLoadTask ;
            chiefComplaintLoadTask = new ChiefComplaintLoadTask(this);
            chiefComplaintLoadTask.execute("https://clinic-api.example/api/Patients/ChiefComplaint?EncId=" + URLEncoder.encode(encId,"UTF-8"));
     }      catch(UnsupportedEncodingException e){
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // The status and navigation bar colour calls exist from API 21. Clearing translucent
        // status lets the colour be drawn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));

        }
    }

    /**
     * Concatenates the stream's lines without separators. For example, the lines [ and {} produce
     * [{}]. Decoding uses the platform default charset. On an IOException, the partial text is
     * returned. The reader is closed in finally, whatever happens.
     */
    static String readResponse(Others_NameSearch_ChiefComplaintsActivity chiefComplaintsActivity, InputStream entity) {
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
        // The joined body is logged in full and returned as is.
        String jsonString = responseBuffer.toString();
        Log.d("Response",jsonString);
        return jsonString;
    }
}
