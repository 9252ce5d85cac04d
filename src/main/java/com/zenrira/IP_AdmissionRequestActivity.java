/*
 * Shows an inpatient admission request form filled in from the launching intent's extras: a
 * patient header, today's date, the doctor's first name and a default of two probable days. Three
 * spinners, for booking type, booking source and first bed, each get an adapter, a selection
 * listener and a touch listener. The constructor builds all of these with a reference to this
 * activity, so they can reach its fields. The save button hands control to a confirm listener. The
 * back key rebuilds the patient menu screen from the same extras this screen received.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IP_AdmissionRequestActivity extends Activity {

    private AdapterView.OnItemSelectedListener bookingSourceSelectListener;
    private View.OnTouchListener bookingSourceTouchListener;
    private AdapterView.OnItemSelectedListener bookingTypeSelectListener;
    private View.OnTouchListener bookingTypeTouchListener;
     String encounterIdValue;
     String encounterNo, encounterId;
     String encounterNoValue;
    Spinner firstBedSpinner;
     private AdapterView.OnItemSelectedListener firstBedSelectListener;
     private View.OnTouchListener firstBedTouchListener;
     EditText datePickerInput;
     EditText doctorInput;
     ImageButton datePickerButton;
     EditText reasonInput;
     EditText remarksInput;
     Button saveButton;
     boolean pendingSave;

    SpinnerAdapter bookingSourceAdapter;
    SpinnerAdapter bookingTypeAdapter;
    SpinnerAdapter firstBedAdapter;

    /**
     * Static, so it refers to the expected-date field of the most recently created instance and
     * can be reached without an activity reference.
     */
    static EditText expectedDateInput;
    EditText probableDaysInput;

    String spinnerHint = "SpinnerHint";


     public String sexLabel;

    Spinner bookingSourceSpinner;
    Spinner bookingTypeSpinner;

    /**
     * Adapters and listeners are built here, before onCreate, and attached to the spinners there;
     * each one receives this activity. Booking source and first bed get separate instances of the
     * same selection listener class.
     */
    public IP_AdmissionRequestActivity() {
        Calendar.getInstance();
        new ArrayList<>();
        bookingTypeAdapter = new ProcedureTypeAdapter(this);
        bookingTypeSelectListener = new AdmissionSpinnerListener4(this);
        bookingTypeTouchListener = new TouchRefreshListener8(this);
        bookingSourceAdapter = new ReasonSpinnerAdapter(this);
        bookingSourceSelectListener = new AdmissionRequestSpinnerListener(this);
        bookingSourceTouchListener = new AdapterTouchListener(this);
        firstBedAdapter = new RoomTypeAdapter(this);
        firstBedSelectListener = new AdmissionRequestSpinnerListener(this);
        firstBedTouchListener = new TouchRefreshListener7(this);
    }

    @Override
    public void onBackPressed() {
        // Forwards the same keys that onCreate reads, including the menu array under
        // BUNDLE/ARRAYLIST, so the patient menu can be rebuilt; finish then drops this form from
        // the back stack.
        Intent intent = new Intent(getApplicationContext(),IP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo",encounterNoValue);
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("EncId", encounterIdValue);
        intent.putExtra("Bed_No", bedNo);
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST", menuItems);
        intent.putExtra("BUNDLE",args);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissionrequest);
        // Every extra read here is expected to be present: getExtras and the BUNDLE extra are
        // dereferenced directly, and gender is compared below without a null check.
        Bundle extras = getIntent().getExtras();
        employeeId =  extras.getString("Employee_ID");
        firstName =  extras.getString("FirstName");
        doctorId =  extras.getString("DoctorID");
        userId =  extras.getString("UserID");
        encounterNoValue =  extras.getString("EncNo");
        encounterIdValue =  extras.getString("EncId");
        patientName =  extras.getString("Patient_Name");
        age =  extras.getString("Age");
        gender =  extras.getString("Gender");
        uhid =  extras.getString("Uhid");
        bedNo =  extras.getString("Bed_No");
        menuItems = (String[][]) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");


        setTitle("Admission Request");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        this.patientNameView = (TextView)findViewById(R.id.patientname);
        this.uhidView = (TextView)findViewById(R.id.uhid);
        this.bedNoView = (TextView)findViewById(R.id.bedno);
        this.datePickerInput = (EditText)findViewById(R.id.etDatePicker);
        this.doctorInput = (EditText)findViewById(R.id.etDoctor);
        expectedDateInput = (EditText)findViewById(R.id.etExpectedDate);
        this.probableDaysInput = (EditText)findViewById(R.id.etProbableDays);
        this.reasonInput = (EditText)findViewById(R.id.etReason);
        this.remarksInput = (EditText)findViewById(R.id.etRemarks);
        this.datePickerButton = (ImageButton)findViewById(R.id.ibDatePicker1);
        this.saveButton = (Button)findViewById(R.id.ButtonSave);
        // Only an exact "M" gives Male; any other gender value is labelled Female.
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }
        TextView textView = this.patientNameView;
        // The builder holds the name, an opening bracket, the age and " Yrs/"; the sex label and
        // the closing bracket are passed separately to be joined after it.
        ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append(" Yrs/"), sexLabel, ")", textView);
        this.uhidView.setText(uhid);
        this.bedNoView.setText(bedNo);
        // Today's date as day, month and four-digit year, each slash followed by a space, with a
        // trailing space.
        this.datePickerInput.setText(new SimpleDateFormat("dd/ MM/ yyyy ").format(Long.valueOf(System.currentTimeMillis())));
        this.doctorInput.setText(firstName);
        // Probable days starts at 2 until the user edits it.
        this.probableDaysInput.setText("2");
        // Bar colors can only be set from API 21, so older devices keep the theme defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        this.datePickerButton.setOnClickListener(new DatePickerClickListener8(this));
        this.bookingTypeSpinner = (Spinner) findViewById(R.id.spinnerbookingtype);
        bookingTypeSpinner.setAdapter( bookingTypeAdapter);
        bookingTypeSpinner.setOnItemSelectedListener(bookingTypeSelectListener);
        bookingTypeSpinner.setOnTouchListener(bookingTypeTouchListener);
        this.bookingSourceSpinner = (Spinner) findViewById(R.id.spinnerbookingsource);
        bookingSourceSpinner.setAdapter( bookingSourceAdapter);
        bookingSourceSpinner.setOnItemSelectedListener(bookingSourceSelectListener);
        bookingSourceSpinner.setOnTouchListener(bookingSourceTouchListener);
        this.firstBedSpinner = (Spinner) findViewById(R.id.spinnerfirstbed);
        firstBedSpinner.setAdapter( firstBedAdapter);
        firstBedSpinner.setOnItemSelectedListener(firstBedSelectListener);
        firstBedSpinner.setOnTouchListener(firstBedTouchListener);
        this.saveButton.setOnClickListener(new AdmissionConfirmClickListener(this));
    }

    String bookingSourceValue;
     String admissionStatus;
     String admissionNote;
     String bookingTypeValue;
     String admissionDetail;
     String admissionRemark;
    /**
     * These fields are filled from the intent in onCreate and passed on unchanged by
     * onBackPressed.
     */
    String[][] menuItems;
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String employeeId;
    String firstName;
    String userId;
    String doctorId;
    public TextView uhidView;
    public TextView bedNoView;
    public TextView patientNameView;
}
