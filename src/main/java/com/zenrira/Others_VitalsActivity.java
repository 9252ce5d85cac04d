/*
 * Collects a patient's vitals: onCreate takes patient, encounter and login details from intent
 * extras, shows name, age/sex and UHID, chooses a header image from the hospital id in stored
 * configuration, and hands the weight field, pain-score spinner, date and time views and save
 * button to listener objects. Those listeners and the spinner adapter are created in the
 * constructor with this activity, sharing its fields as their working state. onBackPressed goes to
 * the name-search patient menu, forwarding the same extras.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class Others_VitalsActivity extends Activity {

    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    public TextView patientNameView;
    public TextView uhidView;
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String heightText;
    String weightText;
    String temperatureText;
    String respirationText;
    String pulseText;
    String bpSystolicText;
    String bpDiastolicText;
    String painScoreText;
    String vitalsDate;
    String vitalsTime;
    String bmiText;
    /**
     * Plain-text holders for each vital alongside the converted height and weight floats; they are
     * fields so the separate listener objects can share them with the activity.
     */
    String heightInput, weightInput, vitalsDateTime, shiftedTime, heightValue, weightValue, temperatureValue, respirationValue, pulseValue, bpSystolicValue, bpDiastolicValue;
    float heightMeters, weightKg;
    String selectedPainScore;
    boolean userInteracted;
    boolean spinnerTouched;
    public  TextView ageSexView;
    float heightSquare;
    float bmi;
    public  String sex;
    public TextView bmiView;
    public TextView bmiRangeView;
    public String hospitalId;
    ImageView headerView;
    Button saveButton;
    String regId;
    String drId;
    String patientFullName;
    String encIdText;
    String encNoText;
    String[][] orderArray;
    EditText heightField;
    EditText weightField;
    EditText temperatureField;
    EditText respirationField;
    EditText pulseField;
    EditText bpSystolicField;
    EditText bpDiastolicField;
    Spinner painScoreSpinner;
    String spinnerHint="SpinnerHint";
    int bmiValue;
    /**
     * Static views shared across every instance; the latest onCreate overwrites them.
     */
    public static TextView datePickerView;
    public static TextView timePickerView;
    SpinnerAdapter painScoreAdapter;
    private AdapterView.OnItemSelectedListener painScoreSelectedListener;
    private View.OnTouchListener painScoreTouchListener;

    /**
     * The constructor runs before any layout exists, so the views these objects need are only
     * bound later, when onCreate attaches them to the spinner.
     */
    public Others_VitalsActivity() {
        Calendar.getInstance();
        painScoreAdapter = new PainScaleAdapter(this);
        painScoreSelectedListener = new VitalsSpinnerListener2(this);
        painScoreTouchListener = new OthersVitalsTouchListener(this);
    }

    @Override
    public void onBackPressed() {

        // Passes back each value read in onCreate under its original key, re-wrapping the order
        // array in a new "BUNDLE", so the menu screen opens for the same patient and encounter.
        Intent i=new Intent(getApplicationContext(),Others_NameSearch_IP_PatientMenuActivity.class);

        i.putExtra("Patient_Name",patientName);
        i.putExtra("Age",age);
        i.putExtra("Gender",gender);
        i.putExtra("Uhid",uhid);
        i.putExtra("Bed_No",bedNo);
        i.putExtra("DrID", drId);
        i.putExtra("PatientName", patientFullName);
        i.putExtra("Employee_ID",employeeId);
        i.putExtra("FirstName",firstName);
        i.putExtra("DoctorID",doctorId);
        i.putExtra("UserID",userId);
        i.putExtra("EncNo", encNoText);
        i.putExtra("EncId", encIdText);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST",orderArray);
        i.putExtra("RegId",regId);
        i.putExtra("BUNDLE", bundle);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);

        Bundle extras = getIntent().getExtras();
        employeeId= extras.getString("Employee_ID");
        firstName=extras.getString("FirstName");
        doctorId=extras.getString("DoctorID");
        userId=extras.getString("UserID");
        encNoText=extras.getString("EncNo");
        encIdText=extras.getString("EncId");
        regId=extras.getString("RegId");
        patientName=extras.getString("Patient_Name");
        age= extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bedNo=extras.getString("Bed_No");
        drId = extras.getString("DrID");
        String appuserID = extras.getString("AppUserID");
        patientFullName = extras.getString("PatientName");
        // A missing "BUNDLE" extra makes getBundleExtra return null and this cast line throw, so
        // callers must always supply it.
        orderArray = (String [][])getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");


        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        TextView bedNoView=(TextView)findViewById(R.id.bedno);
        datePickerView=(TextView)findViewById(R.id.tvDatePicker);
        timePickerView=(TextView)findViewById(R.id.tvTimePicker);
        heightField=(EditText)findViewById(R.id.etHeight);
        weightField=(EditText)findViewById(R.id.etWeight);
        temperatureField=(EditText)findViewById(R.id.etTemperature);
        respirationField=(EditText)findViewById(R.id.etRespiration);
        pulseField=(EditText)findViewById(R.id.etPulse);
        bpSystolicField=(EditText)findViewById(R.id.etBPSystolic);
        bpDiastolicField=(EditText)findViewById(R.id.etBPDiastolic);
        saveButton=(Button) findViewById(R.id.SaveButton);

        // Exact match on "M" only; "m", "Male" or any other non-null value is treated as female.
        if (gender.equals("M")){
            sex="Male";
        }
        else {
            sex="Female";
        }

        ArrayList<ApiConfig> configList= ConfigLoader.loadAll(Others_VitalsActivity.this);
        if(configList.size()!=0){
            for(int i=0;i<configList.size();i++){
                configList.get(i).getHospitalId();
                configList.get(i).getHospitalId();


                // The loop keeps overwriting hospitalId, leaving the last config's id: ids "4",
                // "8" give "8" and the kannur header. No configs leaves it null.
                hospitalId=configList.get(i).getHospitalId();

            }
        }

        View rlHeader = findViewById(R.id.hp2);

        TextView title = (TextView)rlHeader.findViewById(R.id.htext);
        title.setText("Search Patient >> Vitals");

        headerView = (ImageView)rlHeader.findViewById(R.id.header);


        // Header image is chosen by the configured hospital id
        if(hospitalId == null)
        {
        }
        else if(hospitalId.equals("3"))
        {
            // The empty null branch has to come first, because each later branch calls
            // hospitalId.equals, which would throw on null; an unmatched id leaves the layout's
            // default image.
            headerView.setImageResource(R.mipmap.header_kochi);
        }
        else if(hospitalId.equals("4"))
        {
            headerView.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(hospitalId.equals("8"))
        {
            headerView.setImageResource(R.mipmap.header_kannur);
        }
        else if(hospitalId.equals("5"))
        {
            headerView.setImageResource(R.mipmap.header_calicut);
        }
        else if(hospitalId.equals("24"))
        {
            headerView.setImageResource(R.mipmap.header_rv);
        }
        else if(hospitalId.equals("11"))
        {
            headerView.setImageResource(R.mipmap.header_prime);
        }
        else if(hospitalId.equals("12"))
        {
            headerView.setImageResource(R.mipmap.header_mother);
        }
        else if(hospitalId.equals("2"))
        {
            headerView.setImageResource(R.mipmap.header_adar);
        }
        else if(hospitalId.equals("9"))
        {
            headerView.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalId.equals("3"))
        {
            headerView.setImageResource(R.mipmap.header_uat);
        }
        else if(hospitalId.equals("7"))
        {
            headerView.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageSexView=(TextView)findViewById(R.id.ageorsex);
        // The builder holds age and "/", for example "40/", and the sex word is passed next to it
        // so ViewUtils can write "40/" plus sex into ageSexView.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"),sex,ageSexView);
        uhidView.setText(uhid);

        // BMI work hangs off focus changes of the weight field alone; the height field has no such
        // listener here.
        weightField.setOnFocusChangeListener(new OthersVitalsBmiFocusListener(this));

        painScoreSpinner = (Spinner)findViewById(R.id.spinnerpainscore);
        // Binding order matters only in that setContentView and findViewById must run first; the
        // adapter and listeners themselves are ready from the constructor.
        painScoreSpinner.setAdapter(painScoreAdapter);
        painScoreSpinner.setOnItemSelectedListener(painScoreSelectedListener);
        painScoreSpinner.setOnTouchListener(painScoreTouchListener);

        // The date, time and save controls each get a listener holding this activity, which they
        // use to reach its fields.
        datePickerView.setOnClickListener(new OpDatePickerClickListener(this));

        timePickerView.setOnClickListener(new VitalsTimeClickListener(this));

        saveButton.setOnClickListener(new SaveVitalsClickListener2(this));

    }

    /**
     * Invoked for every touch, key or trackball event before it is dispatched; userInteracted is
     * set here and never reset in this class.
     */
    @Override
    public void onUserInteraction(){
        super.onUserInteraction();
        userInteracted = true;
    }
}
