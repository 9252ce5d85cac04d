/*
 * Shows an inpatient vitals entry screen for one patient and carries that patient's identifiers
 * between screens. onCreate reads the patient and encounter strings from the launching Intent and
 * fills the header and patient banner. It seeds the date and time views with the current moment.
 * It then attaches helper listener objects to the weight field, the pain-score spinner, the date
 * and time views and the save button. Each helper receives this activity, so it works against this
 * activity's fields. onBackPressed sends the identifiers back to the inpatient patient menu and
 * closes this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

//------------------------------------------------------------------------------------------------------
public class Doctors_Uhid_IP_VitalsActivity extends Activity{

    /**
     * Assigned in onCreate by findViewById, so none of these can be used before setContentView has
     * run.
     */
    public TextView patientNameView, uhidView, bedNoView, ageOrSexView, bedOrMobLabel;
    /**
     * Filled from the Intent extras in onCreate; onBackPressed forwards most of them under the
     * same keys so the patient menu can rebuild its own screen.
     */
    String patientName,age, gender,uhid, bedNo, employeeId, firstName, doctorId, userId, appUserId, fname, drId, patientNameExtra, encNo, encId, regId;
    String vitalsTime, heightText, weightText, temperatureText, respiratoryRateText, pulseText, bpSystolicText, bpDiastolicText, spo2Text, painScoreText, dateText, timeText, selectedTime;
    public TextView DrNameView;
    public TextView bmiView,bmiRangeView,dialogMessageView;
    EditText heightView,weightView,temperatureView,respiratoryrateView,pulseView,etBPS,etBPD,etSPO2;

    /**
     * Static, so one reference is shared by all instances of this class and each assignment
     * replaces the previous one.
     */
    public static Dialog dialog;
    static Button dialogOkButton, dialogCancelButton;
    String date, time;
    /**
     * Static as well; onCreate reassigns both on every creation, so they point at the views of the
     * most recently created instance.
     */
    public static TextView datepickerview, timepickerview;
    Button saveButton;
    ImageView headerImage;
    String spinnerHint = "SpinnerHint";
    Calendar calendar;
    SimpleDateFormat sdfDate, timeFormat;

    public String baseUrl, cityCode, genderCode;

    float heightMetres ,weightKg;
    int bmi;
    double bsa;
    /**
     * mUserInteracted turns true at the first onUserInteraction call, and nothing in this class
     * resets it.
     */
    boolean spinnerTouched, mUserInteracted;

    // Controls
    Spinner spinnerpainscore;

    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    SpinnerAdapter painscoreadapter;
    private AdapterView.OnItemSelectedListener selecpainscore;
    private View.OnTouchListener spnpainscoreToTouch;

    /**
     * The adapter and listeners are built at construction, before onCreate, so they already exist
     * when onCreate attaches them to the spinner; each one receives this activity.
     */
    public Doctors_Uhid_IP_VitalsActivity() {
        Calendar.getInstance();
        painscoreadapter = new PainScoreAdapter(this);
        selecpainscore = new VitalsSpinnerSelectionListener(this);
        spnpainscoreToTouch = new VitalsTouchListener(this);
    }

    //---------------------------------------------------Back to patient menu ---------------------------------------------------------------
    public void onBackPressed() {
        // Rebuilds the patient menu's launch extras from the fields read in onCreate, using the
        // same keys. It then finishes this activity so it is not left under the menu. DrID and
        // PatientName are read in onCreate but not passed back.
        Intent i = new Intent(getApplicationContext(),
                Doctors_Uhid_IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("RegId", regId);
        i.putExtra("AppUserID", appUserId);
        startActivity(i);
        finish();
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);
        //  get intent data
        Bundle extras = getIntent().getExtras();
        // extras is dereferenced without a null check, so this activity needs an Intent that
        // carries extras; a missing key only leaves its field null.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        regId = extras.getString("RegId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        extras.getString("DrID");
        appUserId = extras.getString("AppUserID");
        extras.getString("PatientName");

        //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        datepickerview = (TextView) findViewById(R.id.tvDatePicker);
        timepickerview = (TextView) findViewById(R.id.tvTimePicker);

        heightView = (EditText) findViewById(R.id.etHeight);
        weightView = (EditText) findViewById(R.id.etWeight);
        temperatureView = (EditText) findViewById(R.id.etTemperature);
        respiratoryrateView = (EditText) findViewById(R.id.etRespiration);
        pulseView = (EditText) findViewById(R.id.etPulse);
        etBPD = (EditText) findViewById(R.id.etBPDiastolic);
        etBPS = (EditText) findViewById(R.id.etBPSystolic);
        etSPO2 = (EditText) findViewById(R.id.etspo2);

        saveButton = (Button) findViewById(R.id.SaveButton);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        DrNameView = (TextView) findViewById(R.id.DrName);
        DrNameView.setVisibility(View.GONE);

        // bedNo must be non-null and non-empty. A leading "M" marks a mobile number rather than a
        // bed; otherwise bedNoView shows the bed number as received.
        String Bedcol=bedNo.substring(0, 1);
        // Example: "Mob:12345" starts with "M", so the label becomes "Mobile No." and "12345" is
        // shown. A value starting with "M" but without "Mob:" is shown unchanged.
        if (Bedcol.equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            String mobile=bedNo.replace("Mob:","");
            bedNoView.setText(mobile);
        } else {
            bedNoView.setText(bedNo);
        }

        genderCode=gender;

//----------------------------------------------------------Header Logo--------------------------------------------

        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        // Every config is refreshed but the last entry wins for baseUrl and cityCode; with an
        // empty list both keep their prior values.
        if (configs.size() != 0) {
            for (int i = 0; i < configs.size(); i++) {
                ApiConfig app = configs.get(i);
                app.getHospitalId();
                baseUrl = app.getBaseUrl();
                cityCode = app.getHospitalId();
            }
        }

        View headerLayout = findViewById(R.id.hp2);
        TextView tt1 = (TextView) headerLayout.findViewById(R.id.htext);
        tt1.setText("Home >> Search Patient >> Vitals");
        headerImage = (ImageView) headerLayout.findViewById(R.id.header);
        // cityCode must be non-null here, which holds only when at least one config was loaded.
        // Each listed code picks one header image, and an unlisted code leaves the layout's image
        // in place.
        if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (cityCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (cityCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (cityCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (cityCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (cityCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(cityCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (cityCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (cityCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (cityCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
//----------------------------------------------------------------------------------------------------------------



        patientNameView.setText(patientName);
        // The prefix built here is the age plus "/" (age "40" gives "40/"). It is handed to
        // ViewUtils.appendAndSetText together with the raw gender code and the target view.
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        String getgender;
        getgender = genderCode;
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), getgender, ageOrSexView);
        uhidView.setText(uhid );
        calendar = Calendar.getInstance();

        sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        // The hour of the day, as the time picker writes it.
        final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

        // Both strings come from the same Calendar snapshot, so date and time agree. Seconds are
        // fixed at zero: "14:07" becomes "14:07:00" in time and on screen.
        final String strDate = sdfDate.format(calendar.getTime());
        final String strtime = sdfTime.format(calendar.getTime());
        date = strDate;
        time = strtime+":00";
        datepickerview.setText(date);
        timepickerview.setText(time);

        // The BMI helper runs when the weight field gains or loses focus, not on each keystroke.
        weightView.setOnFocusChangeListener(new BmiFocusListener(this));

        // A Spinner also reports its initial selection through onItemSelected without any user
        // action. The touch listener and the spinnerTouched and mUserInteracted flags sit
        // alongside the selection listener.
        spinnerpainscore = (Spinner)findViewById(R.id.spinnerpainscore);
        spinnerpainscore.setAdapter(painscoreadapter);

        spinnerpainscore.setOnItemSelectedListener(selecpainscore);
        spinnerpainscore.setOnTouchListener(spnpainscoreToTouch);

        datepickerview.setOnClickListener(new DatePickerClickListener(this));
        timepickerview.setOnClickListener(new TimeClickListener(this));
        // The save helper receives this activity, so any field it reads must be assigned before
        // this point; that is why all listeners are attached last.
        saveButton.setOnClickListener(new VitalsValidateClickListener(this));


    }//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * The framework calls this before it dispatches touch, key and trackball events to the
     * activity.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        mUserInteracted = true;
    }

}
