/*
 * Presents a diagnosis entry form for one encounter. onCreate reads the patient and session extras
 * plus a two-dimensional string array from a nested bundle, fills the patient header and tints the
 * system bars on Lollipop and later. It then binds four spinners, each to its own adapter,
 * item-selected listener and touch listener held in fields. The onset date button and the save
 * button get their own listeners, and each of these helpers receives this activity. Back press
 * returns to the patient menu carrying the same extras and the array.
 */
package com.zenrira;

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

public class Doctors_Uhid_IP_DiagnosisActivity extends Activity {
    String spinnerHint = "SpinnerHint";
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    /**
     * diagnosisArray arrives and leaves inside a nested bundle under "ARRAYLIST"; onCreate and
     * onBackPressed use the same keys for it.
     */
    String diagnosisArray[][],encId,employeeId,firstName,doctorId,userId;
    EditText onsetDateField;
    RadioGroup diagnosisTypeGroup;
    Button saveButton;
    ImageButton onsetDateButton;
    String patientName, uhid, bedNo, gender, age,encNo,location,diagnosisGroup,onsetDate,diagnosisType;
    public String genderText;
    Spinner spinnerGroup, spinnerLocation, spinnerType, spinnerCondition;

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so these
     * adapters and listeners get this activity before any view exists.
     */
    SpinnerAdapter groupAdapter = new DiagnosisSpinnerAdapter6(this);
    private AdapterView.OnItemSelectedListener groupSelectListener = new UserSelectionListener5(this);
    private View.OnTouchListener groupTouchListener = new TouchRefreshListener6(this);

    SpinnerAdapter locationAdapter = new SideSpinnerAdapter2(this);
    private AdapterView.OnItemSelectedListener locationSelectListener = new DiagnosisSelectionListener4(this);
    private View.OnTouchListener locationTouchListener = new DiagnosisTouchListener11(this);

    SpinnerAdapter typeAdapter = new DiagnosisSpinnerAdapter7(this);
    private AdapterView.OnItemSelectedListener typeSelectListener = new DiagnosisItemSelectedListener4(this);
    private View.OnTouchListener typeTouchListener = new DiagnosisTouchListener10(this);

    SpinnerAdapter conditionAdapter = new DiagnosisAdapter2(this);
    private AdapterView.OnItemSelectedListener conditionSelectListener = new DiagnosisSelectionListener3(this);
    private View.OnTouchListener conditionTouchListener = new TouchRefreshListener4(this);
    boolean spinnerTouched;
    int selectedIndex;
    String primaryDiagnosis,condition;
    @Override
    public void onBackPressed() {
        // Returns to the patient menu with the core extras and the diagnosis array, then
        // finishes the current instance.
        Intent i3 = new Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        i3.putExtra("Patient_Name", patientName);
        i3.putExtra("Age", age);
        i3.putExtra("Gender", gender);
        i3.putExtra("Uhid", uhid);
        i3.putExtra("Bed_No", bedNo);
        i3.putExtra("Employee_ID",employeeId);
        i3.putExtra("FirstName",firstName);
        i3.putExtra("DoctorID", doctorId);
        i3.putExtra("UserID",userId);
        i3.putExtra("EncNo",encNo);
        i3.putExtra("EncId",encId);
        // The array is wrapped in its own Bundle under "BUNDLE", the same nesting that onCreate
        // unwraps.
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST",diagnosisArray);
        i3.putExtra("BUNDLE",args);
        Doctors_Uhid_IP_DiagnosisActivity.this.startActivity(i3);
        Doctors_Uhid_IP_DiagnosisActivity.this.finish();
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo=extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        // The launching intent must carry this nested bundle, because getBundleExtra returns null
        // when it is absent. The value under "ARRAYLIST" must also be a String[][] for the cast to
        // succeed.
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        diagnosisArray =(String[][]) args.getSerializable("ARRAYLIST");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        onsetDateButton = (ImageButton) findViewById(R.id.ibOnsetDate);
        onsetDateField = (EditText) findViewById(R.id.etOnsetDate);
        diagnosisTypeGroup = (RadioGroup) findViewById(R.id.RGDiagnosisType);
        saveButton = (Button) findViewById(R.id.Save_Button);
        setTitle(" " + "Diagnosis");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        genderText = gender;
        // Name and age/sex share one line: name "A", age "45" and gender "M" show as "A(45/M)".
        patientNameView.setText(patientName + "(" + age + "/" + genderText + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        // setStatusBarColor and setNavigationBarColor exist from API 21, hence the guard. The
        // colours only take effect when the window draws the system bar backgrounds and the status
        // bar is not translucent, which the two flag calls ensure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        // Each spinner is bound to the three objects created for it in the fields above, and the
        // other three spinners follow the same order.
        spinnerGroup = (Spinner) findViewById(R.id.spinnerGroup);
        spinnerGroup.setAdapter(groupAdapter);
        spinnerGroup.setOnItemSelectedListener(groupSelectListener);
        spinnerGroup.setOnTouchListener(groupTouchListener);

        spinnerLocation = (Spinner) findViewById(R.id.spinnerLocation);
        spinnerLocation.setAdapter(locationAdapter);
        spinnerLocation.setOnItemSelectedListener(locationSelectListener);
        spinnerLocation.setOnTouchListener(locationTouchListener);

        spinnerType = (Spinner) findViewById(R.id.spinnerType);
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setOnItemSelectedListener(typeSelectListener);
        spinnerType.setOnTouchListener(typeTouchListener);

        spinnerCondition = (Spinner) findViewById(R.id.spinnerCondition);
        spinnerCondition.setAdapter(conditionAdapter);
        spinnerCondition.setOnItemSelectedListener(conditionSelectListener);
        spinnerCondition.setOnTouchListener(conditionTouchListener);

        onsetDateButton.setOnClickListener(new SetCurrentDateListener(this));//Onset Date and button tap

        // Saving is handled by DiagnosisSubmitListener2, which receives this activity.
        saveButton.setOnClickListener(new DiagnosisSubmitListener2(this));

    }
}
