/*
 * Presents a diagnosis entry form for one patient. onCreate reads the patient and session extras
 * and fills the header card. It then wires four spinners (group, location, type, condition), an
 * onset-date button and a save button to helper objects, each constructed with this activity. The
 * activity keeps its views and selection values in package-visible or public fields. The spinner
 * adapters and listeners are created with the object, before onCreate runs, while the views they
 * attach to are only found inside onCreate. onBackPressed returns the extras and the
 * patientRecords table to Others_IP_PatientMenuActivity.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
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

public class Others_Uhid_DiagnosisActivity extends Activity {
    public TextView patientNameView, uhidView, bedNoView;
    public String sex;

    /**
     * Extras read in onCreate and written back in onBackPressed. EmployeeID comes in and goes out
     * under the key "Employee_ID". patientNameExtra comes from "PatientName", a separate key from
     * "Patient_Name".
     */
    String EmployeeID,FirstName,DoctorID,UserID,Patient_Name,Gender,Uhid,Bed_No,Age,EncNo,patientNameExtra,EncId,DrID;
    String [][] patientRecords;

    RadioGroup diagnosisTypeGroup;
    String groupValue, locationValue, typeValue, conditionValue, onsetDateValue, diagnosisTypeValue;

    /**
     * Field initializers run during construction, before onCreate, so each adapter receives the
     * activity while the spinners and other views are still null.
     */
    SpinnerAdapter groupAdapter = new DiagnosisTypeAdapter(this),
            locationAdapter = new BodySideAdapter(this),
            typeAdapter = new DiagnosisTypeAdapter2(this),
            conditionAdapter = new DiagnosisSpinnerAdapter8(this);
    String spinnerHint = "SpinnerHint";
    ImageButton onsetDateButton;
    Button saveButton;
    EditText onsetDateField;
    Spinner groupSpinner, locationSpinner, typeSpinner, conditionSpinner;
    boolean flagged;
    int mode;

    /**
     * Each spinner has one selection listener and one touch listener, paired here by field name
     * and attached in onCreate. All eight are built with the activity during construction.
     */
    private AdapterView.OnItemSelectedListener groupItemSelectedListener = new UhidDiagnosisSpinnerListener(this);
    private View.OnTouchListener groupTouchListener = new DiagnosisTouchListener2(this);

    private AdapterView.OnItemSelectedListener locationItemSelectedListener = new DiagnosisSelectionListener2(this);
    private View.OnTouchListener locationTouchListener = new TouchRefreshListener(this);

    private AdapterView.OnItemSelectedListener typeItemSelectedListener = new DiagnosisSpinnerListener5(this);
    private View.OnTouchListener typeTouchListener = new DiagnosisTouchListener12(this);

    private AdapterView.OnItemSelectedListener conditionItemSelectedListener = new DiagnosisSelectionListener5(this);
    private View.OnTouchListener conditionTouchListener = new TouchAdapterRefresher(this);


    @Override
    public void onBackPressed() {
        // Returns to the patient menu. Unlike the other patient screens, it also carries "DrID"
        // and puts "EncId" directly on the Intent, while the bundle helper receives "PatientName".
        Intent i1 = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i1.putExtra("Patient_Name", Patient_Name);
        i1.putExtra("Age", Age);
        i1.putExtra("Gender", Gender);

        i1.putExtra("Uhid", Uhid);
        i1.putExtra("Bed_No", Bed_No);
        i1.putExtra("Employee_ID", EmployeeID);
        i1.putExtra("FirstName", FirstName);
        i1.putExtra("DoctorID", DoctorID);
        i1.putExtra("UserID", UserID);
        i1.putExtra("EncNo", EncNo);
        i1.putExtra("EncId", EncId);
        i1.putExtra("DrID",DrID);

        Bundle bundleObject= ViewUtils.putExtraAndCreateBundle(i1, "PatientName", patientNameExtra);
        // patientRecords goes back under "ARRAYLIST", the key onCreate reads, so the table
        // survives the round trip.
        bundleObject.putSerializable("ARRAYLIST", patientRecords);
        i1.putExtra("BUNDLE", bundleObject);
        startActivity(i1);
        // finish() removes the form once the patient menu has been started.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);

        // Precondition: the Intent must carry extras and a "BUNDLE" bundle, since both are
        // dereferenced without a null check.
        final Bundle bundle1 = this.getIntent().getExtras();
        EmployeeID = bundle1.getString("Employee_ID");
        FirstName = bundle1.getString("FirstName");
        DoctorID = bundle1.getString("DoctorID");
        UserID = bundle1.getString("UserID");
        EncNo = bundle1.getString("EncNo");
        EncId = bundle1.getString("EncId");
        DrID = bundle1.getString("DrID");
        // Two name keys are read: "PatientName" is only carried back by onBackPressed, while
        // "Patient_Name" feeds the header and is also returned.
        patientNameExtra = bundle1.getString("PatientName");
        Patient_Name = bundle1.getString("Patient_Name");
        Age = bundle1.getString("Age");
        Gender = bundle1.getString("Gender");

        Uhid = bundle1.getString("Uhid");
        Bed_No = bundle1.getString("Bed_No");

        Bundle bundleObject = getIntent().getBundleExtra("BUNDLE");
        patientRecords = (String[][]) bundleObject.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView = (TextView)findViewById(R.id.bedno);
        onsetDateButton = (ImageButton) findViewById(R.id.ibOnsetDate);
        onsetDateField = (EditText)findViewById(R.id.etOnsetDate);
        diagnosisTypeGroup = (RadioGroup)findViewById(R.id.RGDiagnosisType);
        saveButton = (Button) findViewById(R.id.Save_Button);

        // Exact, case-sensitive match: "M" gives Male, and any other non-null value gives Female.
        // Gender must not be null because equals is called on it.
        if(Gender.equals("M"))
        {
            sex="Male";
        }
        else
        {
            sex="Female";
        }

        // Set all the fields to that of the selected patient
        ViewUtils.appendAndSetText(new StringBuilder().append(Patient_Name).append("(").append(Age).append("/"), sex, ")", patientNameView);
        uhidView.setText(Uhid);
        bedNoView.setText(Bed_No);



        // From API 21, the bar colours only take effect once translucent status is cleared and the
        // window draws system bar backgrounds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.greenText));
        }


        // Each spinner is found, given its adapter, and then given its selection and touch
        // listeners. The four blocks do not depend on each other.
        groupSpinner = (Spinner) findViewById(R.id.spinnerGroup);
        groupSpinner.setAdapter(groupAdapter);
        groupSpinner.setOnItemSelectedListener(groupItemSelectedListener);
        groupSpinner.setOnTouchListener(groupTouchListener);

        locationSpinner = (Spinner) findViewById(R.id.spinnerLocation);
        locationSpinner.setAdapter(locationAdapter);
        locationSpinner.setOnItemSelectedListener(locationItemSelectedListener);
        locationSpinner.setOnTouchListener(locationTouchListener);

        typeSpinner = (Spinner) findViewById(R.id.spinnerType);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(typeItemSelectedListener);
        typeSpinner.setOnTouchListener(typeTouchListener);

        conditionSpinner = (Spinner) findViewById(R.id.spinnerCondition);
        conditionSpinner.setAdapter(conditionAdapter);
        conditionSpinner.setOnItemSelectedListener(conditionItemSelectedListener);
        conditionSpinner.setOnTouchListener(conditionTouchListener);

        // Both button listeners are built from this activity, which exposes onsetDateField,
        // diagnosisTypeGroup and the spinners as fields found above.
        onsetDateButton.setOnClickListener(new DateClickListener(this));

        saveButton.setOnClickListener(new SubmitDiagnosisClickListener(this));

    }

}
