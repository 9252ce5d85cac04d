/*
 * Vitals entry screen: onCreate reads patient, encounter and login extras, fills the patient
 * header, picks a header image from the stored hospital configuration, and wires the weight field,
 * pain-score spinner, date and time views and save button to separate listener objects. The
 * spinner adapter and its listeners are built in the constructor with a reference to this
 * activity, so they can reach its package-visible fields such as sex, spinnerHint and
 * userInteracted. onBackPressed returns to the patient menu with the identifying extras.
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

public class Others_Uhid_VitalsActivity extends Activity {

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
    String heightInput, weightInput, vitalsDateTime, shiftedTime;
    float heightMeters, weightKg;
    String selectedPainScore;
    boolean userInteracted;
    boolean spinnerTouched;
    public TextView ageSexView;
    float heightSquare;
    float bmi;
    public String sex;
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
    String spinnerHint = "SpinnerHint";
    int bmiValue;
    /**
     * Static, so every instance shares these two views; each onCreate replaces them with the views
     * of the newest screen.
     */
    public static TextView datePickerView;
    public static TextView timePickerView;
    SpinnerAdapter painScoreAdapter;
    private AdapterView.OnItemSelectedListener painScoreSelectedListener;
    private View.OnTouchListener painScoreTouchListener;

    /**
     * Runs before onCreate, while no layout is set; these objects are only attached to the spinner
     * after setContentView and findViewById in onCreate.
     */
    public Others_Uhid_VitalsActivity() {
        Calendar.getInstance();
        painScoreAdapter = new PainScoreAdapter3(this);
        painScoreSelectedListener = new VitalsSelectionListener(this);
        painScoreTouchListener = new VitalsTouchListener3(this);
    }


    @Override
    public void onBackPressed() {

        // Sends back the extras this screen received, under the same keys, so the menu screen can
        // rebuild its state; the order array is wrapped in a fresh Bundle under "ARRAYLIST", just
        // as it arrived.
        Intent i = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);

        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("DrID", drId);
        i.putExtra("PatientName", patientFullName);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNoText);
        i.putExtra("EncId", encIdText);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", orderArray);
        i.putExtra("RegId", regId);
        i.putExtra("BUNDLE", bundle);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);

        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNoText = extras.getString("EncNo");
        encIdText = extras.getString("EncId");
        regId = extras.getString("RegId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        drId = extras.getString("DrID");
        String appuserID = extras.getString("AppUserID");
        patientFullName = extras.getString("PatientName");
        // The previous screen must provide the "BUNDLE" extra; without it getBundleExtra returns
        // null and this line throws.
        orderArray = (String[][]) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        TextView bedNoView = (TextView) findViewById(R.id.bedno);
        datePickerView = (TextView) findViewById(R.id.tvDatePicker);
        timePickerView = (TextView) findViewById(R.id.tvTimePicker);
        heightField = (EditText) findViewById(R.id.etHeight);
        weightField = (EditText) findViewById(R.id.etWeight);
        temperatureField = (EditText) findViewById(R.id.etTemperature);
        respirationField = (EditText) findViewById(R.id.etRespiration);
        pulseField = (EditText) findViewById(R.id.etPulse);
        bpSystolicField = (EditText) findViewById(R.id.etBPSystolic);
        bpDiastolicField = (EditText) findViewById(R.id.etBPDiastolic);
        saveButton = (Button) findViewById(R.id.SaveButton);

        // Only "M" maps to "Male"; any other non-null value shows "Female".
        if (gender.equals("M")) {
            sex = "Male";
        } else {
            sex = "Female";
        }

        ArrayList<ApiConfig> configList= ConfigLoader.loadAll(Others_Uhid_VitalsActivity.this);
        if(configList.size()!=0){
            for(int i=0;i<configList.size();i++){
                configList.get(i).getHospitalId();
                configList.get(i).getHospitalId();


                // Each entry overwrites hospitalId, so the last stored config wins: with ids "3"
                // then "5" the result is "5" and the calicut header is shown. An empty list leaves
                // hospitalId null.
                hospitalId=configList.get(i).getHospitalId();

            }
        }

        View rlHeader = findViewById(R.id.hp2);

        TextView title = (TextView)rlHeader.findViewById(R.id.htext);
        title.setText("Search Patient >> Vitals");

        headerView = (ImageView)rlHeader.findViewById(R.id.header);


        // Header image is chosen by the configured hospital id
        if("3".equals(hospitalId))
        {
            // Calling equals on the constant means a null hospitalId matches no branch; a null or
            // unlisted id keeps whatever image the layout declares.
            headerView.setImageResource(R.mipmap.header_kochi);
        }
        else if("4".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_kottakkal);
        }
        else if("8".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_kannur);
        }
        else if("5".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_calicut);
        }
        else if("24".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_rv);
        }
        else if("11".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_prime);
        }
        else if("12".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_mother);
        }
        else if("2".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_adar);
        }
        else if("9".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_white);
        }
        else if("3".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_uat);
        }
        else if("7".equals(hospitalId))
        {
            headerView.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // For age "40" the builder starts as "40/", and the sex word goes with it to ViewUtils,
        // which writes the result into ageSexView.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageSexView);
        uhidView.setText(uhid);

        // The BMI focus listener is attached to the weight field only, so focus changes on the
        // height field do not reach it.
        weightField.setOnFocusChangeListener(new BmiFocusListener3(this));

        painScoreSpinner = (Spinner) findViewById(R.id.spinnerpainscore);
        // Adapter and both listeners come from the constructor, so one set serves the spinner for
        // the life of the activity.
        painScoreSpinner.setAdapter(painScoreAdapter);
        painScoreSpinner.setOnItemSelectedListener(painScoreSelectedListener);
        painScoreSpinner.setOnTouchListener(painScoreTouchListener);

        // Each control gets its own listener object holding this activity, through which it reads
        // and writes the fields above.
        datePickerView.setOnClickListener(new DatePickerClickListener4(this));

        timePickerView.setOnClickListener(new TimeBefore330ClickListener(this));

        saveButton.setOnClickListener(new VitalsSaveClickListener2(this));

    }

    /**
     * Android calls this for each touch, key or trackball event dispatched to the activity; the
     * flag is only set here, never cleared in this class, so once true it stays true.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userInteracted = true;
    }
}
