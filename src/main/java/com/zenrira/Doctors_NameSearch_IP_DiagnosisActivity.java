/*
 * Shows the diagnosis entry form for an inpatient encounter. onCreate reads the patient and doctor
 * extras and a String[][] diagnosis table carried inside the "BUNDLE" extra. It then fills the
 * patient header, colours the system bars on newer devices, and wires the onset date and save
 * buttons. It also wires four spinners, each with its own adapter, selection listener and touch
 * listener. Those adapters and listeners are created as field initialisers holding this activity,
 * so they exist before onCreate runs. onBackPressed returns to the patient menu with the same
 * extras and the diagnosis table.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

public class Doctors_NameSearch_IP_DiagnosisActivity extends Activity {

    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String encNo;
    String encId;
    String drId;
    String patientName;
    String patientDisplayName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String mobileNo;
    String regId;
    String appUserId;
    public String genderLabel;
    String drName;
    /**
     * Rows of diagnosis strings received under "ARRAYLIST" in the incoming bundle; onBackPressed
     * sends them back unchanged.
     */
    String[][] diagnosisList;

    int selectedIndex;
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;

    EditText onsetDateEdit;
    ImageButton onsetDateButton;
    RadioGroup diagnosisTypeGroup;
    Button saveButton;
    String summaryText;
    String saveLabel;
    boolean flag;

    String spinnerHint = "SpinnerHint";

    /**
     * Each of the four spinners gets a matching set of selection listener, touch listener and
     * adapter. All of them are built with this activity before onCreate runs.
     */
    private AdapterView.OnItemSelectedListener groupItemListener = new DoctorSpinnerListener(this);

    private View.OnTouchListener groupTouchListener = new NameSearchTouchListener(this);

    SpinnerAdapter groupAdapter = new DiagnosisSpinnerAdapter3(this);

    Spinner groupSpinner;

    Spinner locationSpinner;

    Spinner typeSpinner;

    Spinner conditionSpinner;


    private AdapterView.OnItemSelectedListener locationItemListener = new DiagnosisItemSelectedListener3(this);

    private View.OnTouchListener locationTouchListener = new DiagnosisTouchListener7(this);

    SpinnerAdapter locationAdapter = new SideSpinnerAdapter(this);
    private AdapterView.OnItemSelectedListener typeItemListener = new DiagnosisSpinnerListener2(this);

    private View.OnTouchListener typeTouchListener = new ActivityTouchListener(this);

    SpinnerAdapter typeAdapter = new DiagnosisTypeAdapter3(this);

    private AdapterView.OnItemSelectedListener conditionItemListener = new DiagnosisItemSelectedListener(this);

    private View.OnTouchListener conditionTouchListener = new DiagnosisTouchListener3(this);

    SpinnerAdapter conditionAdapter = new DiagnosisAdapter(this);

    @Override
    public void onBackPressed() {
        // Goes back to the patient menu. AppUserID, Mobile and RegId are not forwarded, and
        // onCreate never reads them, so those fields stay null here.
        Intent Doctors_NameSearch_IP_Diagnosis = new Intent(
                getApplicationContext(),
                Doctors_NameSearch_IP_PatientMenuActivity.class);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Patient_Name", patientName);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Age", age);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Gender", gender);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Uhid", uhid);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Bed_No", bedNo);
        Doctors_NameSearch_IP_Diagnosis.putExtra("Employee_ID", employeeId);
        Doctors_NameSearch_IP_Diagnosis.putExtra("FirstName", firstName);
        Doctors_NameSearch_IP_Diagnosis.putExtra("DoctorID", doctorId);
        Doctors_NameSearch_IP_Diagnosis.putExtra("UserID", userId);
       Doctors_NameSearch_IP_Diagnosis.putExtra("EncNo", encNo);
       Doctors_NameSearch_IP_Diagnosis.putExtra("EncId", encId);
        Doctors_NameSearch_IP_Diagnosis.putExtra("DrID", drId);
        // ViewUtils.putExtraAndCreateBundle receives the intent and the PatientName value and
        // returns the Bundle that carries the diagnosis table under "ARRAYLIST". That bundle is
        // attached as "BUNDLE", the key onCreate reads.
        Bundle bundle= ViewUtils.putExtraAndCreateBundle(Doctors_NameSearch_IP_Diagnosis, "PatientName", patientDisplayName);
        bundle.putSerializable("ARRAYLIST", diagnosisList);
        Doctors_NameSearch_IP_Diagnosis.putExtra("BUNDLE", bundle);
        startActivity(Doctors_NameSearch_IP_Diagnosis);
        finish();
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
      encNo = extras.getString("EncNo");
      encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        drId = extras.getString("DrID");
        patientDisplayName = extras.getString("PatientName");
        // Requires a "BUNDLE" extra whose "ARRAYLIST" entry is a String[][]. getBundleExtra
        // returns null when the key is absent.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        diagnosisList = (String[][]) bundle.getSerializable("ARRAYLIST");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView)findViewById(R.id.bedno);
        onsetDateButton = (ImageButton)findViewById(R.id.ibOnsetDate);
        onsetDateEdit = (EditText)findViewById(R.id.etOnsetDate);
        diagnosisTypeGroup = (RadioGroup)findViewById(R.id.RGDiagnosisType);
        saveButton = (Button)findViewById(R.id.Save_Button);
        // Only the code "M" shows as Male; any other gender code shows as Female.
        genderLabel = gender.equals("M") ? "Male":"Female";
        // Puts name, age and gender in one view. For example, the name followed by "(34/" gets the
        // gender label and ")" added by ViewUtils.
        ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"), genderLabel, ")",
                patientNameView);
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // draw system bar backgrounds instead of a translucent status bar
            Window w = getWindow();
            // On API 21 and later, the window must draw its own bar backgrounds, with the
            // translucent status flag cleared, for the colours set below to take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // status bar colour
            Window window = getWindow();
            // Resources.getColor(int) is deprecated, and the method's deprecation suppression
            // covers it.
            window.setStatusBarColor(getResources().getColor(R.color.greenText));
            // navigation bar colour
            Window window1 = getWindow();
            window1.setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        // Each spinner is wired in the same order: adapter, then selection listener, then touch
        // listener.
        groupSpinner = (Spinner) findViewById(R.id.spinnerGroup);
        groupSpinner.setAdapter(groupAdapter);
        groupSpinner.setOnItemSelectedListener(groupItemListener);
        groupSpinner.setOnTouchListener(groupTouchListener);
        locationSpinner = (Spinner) findViewById(R.id.spinnerLocation);
        locationSpinner.setAdapter(locationAdapter);
        locationSpinner
                .setOnItemSelectedListener(locationItemListener);
        locationSpinner.setOnTouchListener(locationTouchListener);
        typeSpinner = (Spinner) findViewById(R.id.spinnerType);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(typeItemListener);
        typeSpinner.setOnTouchListener(typeTouchListener);
        conditionSpinner = (Spinner) findViewById(R.id.spinnerCondition);
        conditionSpinner.setAdapter(conditionAdapter);
        conditionSpinner
                .setOnItemSelectedListener(conditionItemListener);
        conditionSpinner.setOnTouchListener(conditionTouchListener);
        // Both button listeners receive this activity as their only argument.
        onsetDateButton.setOnClickListener(new DateFillClickListener(this));
        saveButton.setOnClickListener(new SubmitClickListener(this));
    }

}
