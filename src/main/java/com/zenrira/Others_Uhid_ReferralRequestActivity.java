/*
 * Collects a referral request for the patient whose values arrive in the launching Intent's
 * extras. onCreate copies those extras and the nested String[][] into fields, shows the header,
 * and starts a SpecMastersFetchTask with this activity and the speciality-masters URL. It then
 * binds specialtyInput to an ArrayAdapter over specialityList and attaches a click, an item-click
 * and a save listener, each given this activity. readResponse and readBody both turn an
 * InputStream into one String. onBackPressed returns to Others_IP_PatientMenuActivity with the
 * same extras and finishes.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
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

@SuppressLint("NewApi")
public class Others_Uhid_ReferralRequestActivity extends Activity {

    public AutoCompleteTextView specialtyInput;
    public AutoCompleteTextView doctorInput;
    String patientName, age, gender, uhid, bedNo, encNo, encId;
    public TextView patientNameView, uhidView, bedNoView;
    EditText reasonEditText;
    /**
     * All four lists start empty; specialityList is the object the speciality adapter is built on,
     * so it must keep being the same list for suggestions to follow its contents.
     */
    List specialityList = new ArrayList();
    List doctorList = new ArrayList();
    List doctorIds = new ArrayList();
    List specialityEntries = new ArrayList();
    ValueHolder2 selectedSpecialityEntry = null;
    String employeeId, doctorId, userId, firstName, selectedSpecialityId;
    public String genderLabel;
    /**
     * Read from "ARRAYLIST" in the nested "BUNDLE" extra and returned unchanged on back
     * navigation.
     */
    String[][] bundleList;
    RadioGroup typeGroup;
    /**
     * These int fields are 0 until assigned.
     */
    int pageCount, checkedTypeId, urgent;
    Button saveButton;
    /**
     * referralType starts as an empty string while selectedDoctorId and referralNote start null,
     * so code testing for "nothing chosen" has to handle both defaults.
     */
    String referralType = "", selectedDoctorId, referralNote;
    String specialityText, doctorText;


    @Override
    public void onBackPressed() {
        // Goes to the patient menu, passing every value read in onCreate under its original key;
        // unlike the notes-writing screen, no RegId is sent.
        Intent i4 = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i4.putExtra("Patient_Name", patientName);
        i4.putExtra("Age", age);
        i4.putExtra("Gender", gender);
        i4.putExtra("Uhid", uhid);
        i4.putExtra("Bed_No", bedNo);
        //To pass the Doctor ID to next activity
        i4.putExtra("Employee_ID", employeeId);
        i4.putExtra("FirstName", firstName);
        i4.putExtra("DoctorID", doctorId);
        i4.putExtra("UserID", userId);
        i4.putExtra("EncNo", encNo);
        i4.putExtra("EncId", encId);

        // The String[][] is nested in its own Bundle under "ARRAYLIST", the layout onCreate reads.
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("ARRAYLIST", bundleList);
        i4.putExtra("BUNDLE", bundle1);
        startActivity(i4);
        // finish drops this screen, so the typed reason and selections are not kept when going
        // back.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);


        //Get the Employee ID
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        //Get the username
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
        Bundle bundle1 = getIntent().getBundleExtra("BUNDLE");
        // A missing "BUNDLE" extra leaves bundle1 null and makes this line throw
        // NullPointerException.
        bundleList = (String[][]) bundle1.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        saveButton = (Button) findViewById(R.id.Save_Button);

        typeGroup = (RadioGroup) findViewById(R.id.RGType);
        reasonEditText = (EditText) findViewById(R.id.etReferralReason);
        RadioButton urgentRadioButton = (RadioButton) findViewById(R.id.radio3);
        doctorInput = (AutoCompleteTextView) findViewById(R.id.autoTVdr);


        // Only the exact string "M" gives "Male"; anything else gives "Female", and a null Gender
        // extra throws. Example: "Patient", "30", "M" gives "Patient(30 Yrs/Male)".
        if (gender.equals("M"))
            genderLabel = "Male";
        else
            genderLabel = "Female";

        //Displaying patient name, age and gender in the header
        patientNameView.setText(patientName + "(" + age + " Yrs/" + genderLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        //Logic for setting background to the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Bar colours need API 21 and only show with system bar backgrounds drawn and
            // translucent status cleared.
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

        // The task receives this activity and a one-element array with the speciality-masters URL,
        // which, unlike the patient-specific requests, has no query parameters.
        SpecMastersFetchTask specMastersTask = new SpecMastersFetchTask(Others_Uhid_ReferralRequestActivity.this);
        specMastersTask.execute(new String[]{"https://portal.clinic.example/api/Patients/SpecialityMastersMethod"});


        //To show the list count in Logcat
        Log.d("ListitemsCount", String.valueOf(specialityList.size()));
        //A dropdown is created
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, specialityList);

        //To associate the Array Adapter to a view  Specialty Text View
        specialtyInput = (AutoCompleteTextView) findViewById(R.id.autoTVspec);
        //To show the possible suggestions from 2 characters
        specialtyInput.setThreshold(2);
        // specialtyInput is attached to the adapter built above, which holds specialityList itself
        // rather than a copy, so entries added to that list later can appear once the adapter is
        // told its data changed. With the threshold of 2, typing "c" shows no suggestions and "ca"
        // starts filtering.
        Log.d("test", "0");
        //To associate the dropdown with the input field
        specialtyInput.setAdapter(adapter);
        Log.d("test", "1");
        // Both listeners get this activity; an AutoCompleteTextView fires the item-click listener
        // when a suggestion is picked from its dropdown.
        specialtyInput.setOnClickListener(new DropDownShowListener(this));
        specialtyInput.setOnItemClickListener(new ReferralSpecialityItemClickListener(this));

        // The save listener also receives this activity, so at click time it sees the fields as
        // they stand then, not as they were in onCreate.
        saveButton.setOnClickListener(new ReferralSubmitListener(this));

    }


    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" returns "ab";
     * an IOException is printed and the partial text returned. The reader uses the default charset
     * and is closed in finally, which closes the stream as well. Unlike the other screens' helper,
     * nothing is logged.
     */
    static String readResponse(Others_Uhid_ReferralRequestActivity others_Uhid_ReferralRequestActivity, InputStream is) {
        BufferedReader in = null;
        StringBuffer sb = new StringBuffer();
        try {

            in = new BufferedReader(new InputStreamReader(is));
            String read;
            while ((read = in.readLine()) != null) {
                sb.append(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Behaves like readResponse: lines are joined without separators, errors are printed, and the
     * reader is closed in finally. Example: a body "x\ny\n" yields "xy", and an empty stream
     * yields "".
     */
    static String readBody(Others_Uhid_ReferralRequestActivity others_Uhid_ReferralRequestActivity, InputStream is) {
        BufferedReader in = null;
        StringBuffer sb = new StringBuffer();
        try {

            in = new BufferedReader(new InputStreamReader(is));
            String read;
            while ((read = in.readLine()) != null) {
                sb.append(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
