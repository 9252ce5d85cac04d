/*
 * Shows the service orders for the current patient encounter. onCreate reads the patient and user
 * extras, fills the header, and hands ServiceOrdersLoadTask3 an endpoint address whose query
 * carries the URL-encoded encounter id, passing this activity along. readResponse turns a response
 * stream into one string and logs it. Pressing back rebuilds the incoming extras and restarts the
 * case sheet screen.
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

public class Others_ServiceOrdersActivity extends Activity {
    
    TextView patientNameView;
    TextView uhidView;
    TextView bedNoView;
    
    String employeeId;
    String doctorId;
    String firstName;
    String userId;
    String genderText;
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String encNo;
    String encId;
    String drId;
    String patientNameExtra;
    
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    List items = new ArrayList();
    /**
     * Carried in from the previous screen's BUNDLE extra and passed back untouched in
     * onBackPressed.
     */
    String[][] arrayList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);
        
        // Without extras on the launching intent this is null and every getString below throws, so
        // the caller must supply the patient extras.
        Bundle extras = getIntent().getExtras();
        
        //TO GET THE SELECTED PATIENT DETAILS FROM THE PREVIOUS SCREEN
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        drId = extras.getString("DrID");
        patientNameExtra = extras.getString("PatientName");
        
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // A missing BUNDLE extra leaves bundle null and this line throws.
        arrayList = (String[][]) bundle.getSerializable("ARRAYLIST");
        
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        
        String genders = null;
        // Only "M" maps to "Male"; every other non-null code, including an empty one, shows
        // "Female".
        if (gender.equals("M")) {
            genders = "Male";
        } else {
            genders = "Female";
        }
        genderText = genders;
        
        // Unlike the referral screen, no " Yrs" is added: age "45" and gender "M" give
        // "A(45/Male)" for patient name "A".
        patientNameView.setText(patientName + "("+age+"/"+genders+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        
       
       
        try {
            Log.d("DoctorID", doctorId);
            // encode turns the encounter id into a safe query value, so a space becomes "+" and an
            // "&" becomes "%26" instead of splitting the query; a null EncId makes encode throw.
            new ServiceOrdersLoadTask3(Others_ServiceOrdersActivity.this).execute("https://portal.clinic.example/api/Patients/ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
        // Bar colours need API 21 or later, and the system-bar-backgrounds flag must be set for
        // setStatusBarColor to have an effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        
    }
    
    /**
     * Joins all lines with no separator, so line breaks are dropped; on a read error it keeps the
     * text read so far, and an empty stream yields "".
     */
    static String readResponse(Others_ServiceOrdersActivity others_serviceOrdersActivity, InputStream inputStream) {
        BufferedReader bReader = null;
        StringBuffer sBuffer = new StringBuffer();
        try {
            String line = "";
            bReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bReader.readLine()) != null) {
                sBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The whole joined body is written to the debug log before being returned.
        Log.d("Response", sBuffer.toString());
        return sBuffer.toString();
    }
    
    @Override
    public void onBackPressed() {
        // Restarts the case sheet screen with the thirteen extras and the BUNDLE array this screen
        // received, then finishes so this screen leaves the back stack.
        Intent intent = new Intent(getApplicationContext(), Others_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encNo);
        intent.putExtra("EncId", encId);
        intent.putExtra("DrID", drId);
        intent.putExtra("PatientName", patientNameExtra);
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", arrayList);
        intent.putExtra("BUNDLE", bundle);
        
        startActivity(intent);
        finish();
    }
}
