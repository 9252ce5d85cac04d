/*
 * Presents a form for entering an inpatient diagnosis. Patient and encounter values and a
 * two-dimensional String array arrive in the launch intent. Each of the four spinners gets its own
 * adapter, selection listener and touch listener; all twelve are built as field initializers with
 * this activity, and the date and save buttons get listeners built the same way in onCreate.
 * onBackPressed returns to the patient menu and sends the array back in the same nested "BUNDLE"
 * and "ARRAYLIST" shape that onCreate reads, so the data survives the round trip.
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

import common.util.text.builder.ViewUtils;

public class IP_DiagnosisActivity extends Activity {

    String employeeId,firstName,doctorId,userId, encNo, encId;
    String patientName,age,gender,uhid,bedNo;

    /**
     * String fields for the form's group, onset date, diagnosis type, location, type and condition
     * values.
     */
    String selectedGroup,onsetDate,diagnosistype,location,selectedType,selectedCondition;
    /**
     * Field initializers run before onCreate, so these adapters receive the activity while its
     * views, extras and diagnosisData are still unset.
     */
    SpinnerAdapter groupAdapter= new DropdownAdapter(this);
    SpinnerAdapter locationAdapter=new DiagnosisSpinnerAdapter5(this);
    SpinnerAdapter typeAdapter=new DiagnosisTypeAdapter4(this);
    SpinnerAdapter conditionAdapter=new DiagnosisSpinnerAdapter2(this);
    String[][] diagnosisData;
    String spinnerHint="SpinnerHint";
    EditText onsetDateField;
    int checkedTypeId;
    boolean hasDiagnosis;
    Button saveButton;
    ImageButton onsetDateButton;
    Spinner groupSpinner,locationSpinner,typeSpinner,conditionSpinner;
    RadioGroup diagnosisTypeGroup;
    public TextView patientNameView,uhidView,bedNoView;
    public String sex;
    /**
     * Built at the same point as the adapters; onCreate attaches each one to its spinner once the
     * layout is inflated.
     */
    private AdapterView.OnItemSelectedListener groupSelectedListener = new ItemSelectionListener2(this);
    private AdapterView.OnItemSelectedListener locationSelectedListener=new DiagnosisSpinnerListener4(this);
    private AdapterView.OnItemSelectedListener typeSelectedListener=new UserSelectionListener(this);
    private AdapterView.OnItemSelectedListener conditionSelectedListener=new DiagnosisItemSelectedListener2(this);
    private View.OnTouchListener groupTouchListener= new DiagnosisTouchListener8(this);
    private View.OnTouchListener locationTouchListener= new DiagnosisTouchListener9(this);
    private View.OnTouchListener typeTouchListener= new DiagnosisTouchListener4(this);
    private View.OnTouchListener conditionTouchListener= new TouchRefreshListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);
        Intent intent=getIntent();
        Bundle bundle = intent.getExtras();
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        encNo=bundle.getString("EncNo");
        encId=bundle.getString("EncId");
        patientName=bundle.getString("Patient_Name");
        age=bundle.getString("Age");
        gender=bundle.getString("Gender");
        uhid=bundle.getString("Uhid");
        bedNo=bundle.getString("Bed_No");
        Intent i1 = getIntent();
        // The array is read from a nested bundle rather than the top-level extras; the "BUNDLE"
        // extra must exist and hold a String[][] under "ARRAYLIST", or the cast or the lookup
        // fails here.
        Bundle bundle1 = i1.getBundleExtra("BUNDLE");
        diagnosisData=(String [][])bundle1.getSerializable("ARRAYLIST");

        setTitle("Diagnosis");
        // Requires a theme that provides an action bar, since getActionBar is used without a null
        // check.
        getActionBar().setIcon(R.mipmap.mimslaunchericon);

        patientNameView=findViewById(R.id.patientname);
        uhidView=findViewById(R.id.uhid);
        bedNoView=findViewById(R.id.bedno);
        onsetDateButton=findViewById(R.id.ibOnsetDate);
        onsetDateField=findViewById(R.id.etOnsetDate);
        diagnosisTypeGroup=findViewById(R.id.RGDiagnosisType);
        saveButton=findViewById(R.id.Save_Button);

        // Only the exact string "M" gives Male; every other value, including null-free lowercase
        // "m", shows Female.
        if(gender.equals("M")) {
            sex="Male";
        }
        else {
            sex="Female";
        }
        // The header reads name, age and sex in one line, e.g. patient "X", age 45, gender M gives
        // X(45 Yrs/Male).
        ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append(" Yrs/"), sex, ")", patientNameView);
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        // setStatusBarColor and setNavigationBarColor exist only from API 21, and the window must
        // draw system bar backgrounds without a translucent status bar for the colors to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

        groupSpinner = (Spinner) findViewById(R.id.spinnerGroup);
        // Each spinner gets its adapter before its listener; a Spinner reports an initial
        // selection once laid out, so the selection listeners also run for the first item without
        // a user tap.
        groupSpinner.setAdapter(groupAdapter);
        groupSpinner.setOnItemSelectedListener(groupSelectedListener);
        groupSpinner.setOnTouchListener(groupTouchListener);

        locationSpinner = (Spinner) findViewById(R.id.spinnerLocation);
        locationSpinner.setAdapter(locationAdapter);
        locationSpinner.setOnItemSelectedListener(locationSelectedListener);
        locationSpinner.setOnTouchListener(locationTouchListener);

        typeSpinner = (Spinner) findViewById(R.id.spinnerType);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(typeSelectedListener);
        typeSpinner.setOnTouchListener(typeTouchListener);

        conditionSpinner = (Spinner) findViewById(R.id.spinnerCondition);
        conditionSpinner.setAdapter(conditionAdapter);
        conditionSpinner.setOnItemSelectedListener(conditionSelectedListener);
        conditionSpinner.setOnTouchListener(conditionTouchListener);

        // The onset date button and the save button get their listeners after all views are found,
        // so both listeners can reach the fields set above.
        onsetDateButton.setOnClickListener(new CurrentDateClickListener(this));
        saveButton.setOnClickListener(new SubmitClickListener2(this));
    }
    @Override
    public void onBackPressed() {

        // Returns to the patient menu with the patient and encounter extras read in onCreate.
        Intent i = new Intent(getApplicationContext(), IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo",encNo);
        // diagnosisData is put back under "ARRAYLIST" in the "BUNDLE" extra, the same keys
        // onCreate reads, so the menu and any later visit here receive it unchanged.
        Bundle b1= ViewUtils.putExtraAndCreateBundle(i, "EncId", encId);
        b1.putSerializable("ARRAYLIST",diagnosisData);
        i.putExtra("BUNDLE", b1);
        startActivity(i);

        // Finishing removes this form from the back stack, so the menu is not left with a stale
        // diagnosis screen under it.
        finish();
    }

}
