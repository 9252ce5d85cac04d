/*
 * Shows a referral request screen for a patient picked on an earlier screen. onCreate reads the
 * patient and user extras, fills the header, passes a speciality endpoint to SpecialtiesLoadTask,
 * finds the doctor autocomplete field, and wires the speciality autocomplete and the save button
 * to separate listener classes. Each listener and the load task receive this activity, and the
 * lists, views and selection fields are package or public members reachable through that
 * reference. readStream and readStreamAlt turn a response stream into one string. Pressing back
 * rebuilds the incoming extras and restarts the patient menu screen.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Others_ReferralRequestActivity extends Activity {
    
    public AutoCompleteTextView specialityView;
    public AutoCompleteTextView doctorView;
    
    String employeeId;
    String doctorId;
    String firstName;
    String userId;
    public String genderLabel;
    
    RadioGroup RGType;
    
    Button saveButton;
    EditText reasonField;
    
    
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String encNo;
    String encId;
    String drId, patientNameExtra;
    
    String specialityName;
    String doctorName;
    String selectedDoctor;
    String referralReason;
    String reasonText;
    String selectedDoctorId;
    
    /**
     * referralType starts as an empty string rather than null, so string methods can be called on
     * it before any type has been chosen.
     */
    String referralType = "", selectedSpecialityId;
    int selectedTypeId, urgentFlag;
    int selectedSpecialityPosition;
    
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    
    
    /**
     * Received whole from the previous screen's BUNDLE extra and handed back unchanged in
     * onBackPressed; nothing in this class reads its contents.
     */
    String[][] arrayList;
    /**
     * Speciality names for the speciality dropdown; the adapter built in onCreate wraps this same
     * list object, so entries added to it later reach that dropdown.
     */
    List specialityList = new ArrayList();
    List doctorNames = new ArrayList();
    List doctorIds = new ArrayList();
    List specialityEntries = new ArrayList();
    ValueHolder2 selectedSpecialityEntry = null;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);
        
        // getExtras returns null when the launching intent carried no extras, and every getString
        // below would then throw, so this screen must be started with the patient extras set.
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
        
        // The BUNDLE extra must be present; without it bundle is null and the cast line throws
        // before any view is set up.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        arrayList = (String[][]) bundle.getSerializable("ARRAYLIST");
        
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        saveButton = findViewById(R.id.Save_Button);
        RGType = findViewById(R.id.RGType);
        reasonField = findViewById(R.id.etReferralReason);
        RadioButton radio3 = findViewById(R.id.radio3);
        
        //DROP DOWN FOR REFERRAL DOCTOR
        doctorView = findViewById(R.id.autoTVdr);
        
        
        //TO SET TEXTVIEW VALUES
        String genders = null;
        // Only the exact value "M" gives "Male"; "F", an empty string or any other code falls
        // through to "Female", while a null Gender extra throws here.
        if (gender.equals("M")) {
            genders = "Male";
        } else {
            genders = "Female";
        }
        genderLabel = genders;
        
        // For patient name "A", age "45" and gender "M" the header reads "A(45 Yrs/Male)".
        patientNameView.setText(patientName + "(" + age + " Yrs/" + genders + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        
        //TO SET THE STATUS BAR COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        
        //get request for speciality list
        new SpecialtiesLoadTask(Others_ReferralRequestActivity.this).execute(new String[]{"https://portal.clinic.example/api/Patients/SpecialityMastersMethod"});
        
        Log.d("ListitemsCount", String.valueOf(specialityList.size()));
        
        //CREATING ARRAY ADAPTER FOR THE DROPDOWN LIST
        ArrayAdapter speciality = new ArrayAdapter(Others_ReferralRequestActivity.this, android.R.layout.simple_dropdown_item_1line, specialityList);
        
        //CONVERTING THE XML VIEW OF SPECIALITY DROPDOWN TO VIEW CLASS
        specialityView = (AutoCompleteTextView) findViewById(R.id.autoTVspec);
        // Suggestions appear only after at least two characters are typed.
        specialityView.setThreshold(2);
        
        Log.d("test", "0");
        //SETTING THE DATA INTO THE SPECIALITY DROPDOWN
        specialityView.setAdapter(speciality);
        Log.d("test", "1");
        
        // Tapping the field and picking a suggestion go to separate listener classes, each holding
        // this activity so it can read and set the selection fields.
        specialityView.setOnClickListener(new ReferralDropDownClickListener(Others_ReferralRequestActivity.this));
        
        specialityView.setOnItemClickListener(new SpecialityItemClickListener(Others_ReferralRequestActivity.this));
        
        //TO SUBMIT THE REFERRAL REQUEST DETAILS
        saveButton.setOnClickListener(new ReferralSubmitClickListener(Others_ReferralRequestActivity.this));
        
        
    }
    
    /**
     * Reads every line and appends them with no separator, so line breaks vanish: a body of "{"
     * then "}" comes back as "{}"; an empty stream gives "". The reader uses the platform default
     * charset.
     */
    static String readStream(Others_ReferralRequestActivity others_referralRequestActivity, InputStream inputStream) {
        BufferedReader bReader = null;
        StringBuffer sBuffer = new StringBuffer();
        try {
            String line = "";
            bReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bReader.readLine()) != null) {
                sBuffer.append(line);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever text was read before the
            // error is still returned.
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and the wrapped stream,
            // and this runs after both a full read and a read error.
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sBuffer.toString();
    }
    
    /**
     * Same steps and same result as readStream: lines joined without separators, partial text
     * returned on a read error, stream closed afterwards.
     */
    static String readStreamAlt(Others_ReferralRequestActivity others_referralRequestActivity, InputStream inputStream) {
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
        return sBuffer.toString();
    }
    
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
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
        // finish removes this screen so it does not stay in the back stack behind the restarted
        // menu.
        finish();
    }
}
