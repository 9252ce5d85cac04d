/*
 * Admission request form for a patient. onCreate reads the patient and user extras plus a "BUNDLE"
 * holding a two-dimensional string array, fills the header, and prefills today's date, the
 * doctor's first name and a probable stay of 2 days. It then wires a date picker, three spinners
 * and a save button. Their adapters and listeners are created as field initializers and each
 * receives this activity. onBackPressed returns to the name-search patient menu with the same
 * extras and array packed the same way onCreate unpacked them.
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
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Others_AdmissionRequestActivity extends Activity
{
	/**
	 * Incoming extras, passed back unchanged by onBackPressed.
	 */
	String employeeIdExtra,firstNameExtra,doctorIdExtra,userIdExtra;
	String encNo2, encId2;
	String patientName2, gender, age, uhid, bedNo;
	public String sexLabel;
	public TextView patientNameView, uhidView, bedNoView;

	/**
	 * Built while the activity is being constructed, before onCreate, so at that point they hold
	 * only the activity reference; the spinner views are assigned later in onCreate.
	 */
	SpinnerAdapter bookingTypeAdapter = new BookingTypeSpinnerAdapter(this);
	Spinner bookingTypeSpinner;
	private AdapterView.OnItemSelectedListener bookingTypeSelectedListener = new AdmissionSelectionListener2(this);
	private View.OnTouchListener bookingTypeTouchListener = new AdmissionTouchListener4(this);
	
	SpinnerAdapter bookingSourceAdapter = new AdmissionTypeAdapter4(this);
	Spinner bookingSourceSpinner;
	private AdapterView.OnItemSelectedListener bookingSourceSelectedListener = new AdmissionSpinnerListener3(this);
	private View.OnTouchListener bookingSourceTouchListener = new SpinnerTouchListener(this);
	
	SpinnerAdapter firstBedAdapter = new RoomCategoryAdapter(this);
	Spinner firstBedSpinner;
	private AdapterView.OnItemSelectedListener firstBedSelectedListener = new AdmissionRequestItemSelectedListener(this);
	private View.OnTouchListener firstBedTouchListener = new AdmissionTouchListener3(this);
	
	String drId,patientNameExtra;
	/**
	 * Read from the "BUNDLE" extra under "ARRAYLIST" and put back the same way on back press.
	 */
	String[][] bedArray;
    
	Calendar calendar =Calendar.getInstance();
	Button saveButton;
	ImageButton calendarButton;
	EditText dateField,doctorField,probableDaysField,reasonField,remarksField;
	/**
	 * Static, so it refers to the field of the most recently created instance.
	 */
	static EditText expectedDateField;
	String spinnerHint="SpinnerHint";
	boolean saveEnabled;
	String selectedItem, selectedLabel;
	String employeeId, doctorId, userId, encNo, encId, firstName, patientName;
List admissionTyoes=new ArrayList();
	
	/**
	 * ViewUtils.putExtraAndCreateBundle returns the Bundle into which the array goes under
	 * "ARRAYLIST"; that Bundle is then attached as "BUNDLE", matching how onCreate reads them.
	 */
	@Override
	public void onBackPressed() {

		Intent intent=new Intent(getApplicationContext(),Others_NameSearch_IP_PatientMenuActivity.class);
		intent.putExtra("Patient_Name", patientName2);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", gender);
		intent.putExtra("Uhid", uhid);
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID", employeeIdExtra);
		intent.putExtra("FirstName", firstNameExtra);
		intent.putExtra("DoctorID", doctorIdExtra);
		intent.putExtra("UserID", userIdExtra);
		intent.putExtra("EncNo", encNo2);
		intent.putExtra("EncId", encId2);
		intent.putExtra("DrID", drId);
		Bundle args = ViewUtils.putExtraAndCreateBundle(intent,"PatientName",patientNameExtra);
		args.putSerializable("ARRAYLIST",bedArray);
		intent.putExtra("BUNDLE",args);
		startActivity(intent);
		finish();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admissionrequest);
		
		// Both getExtras() and the "BUNDLE" extra must be present; if either is missing, the first
		// use of the null result throws.
		Bundle b = getIntent().getExtras();
		employeeIdExtra = b.getString("Employee_ID");
		firstNameExtra = b.getString("FirstName");
		doctorIdExtra = b.getString("DoctorID");
		userIdExtra = b.getString("UserID");
		encNo2 = b.getString("EncNo");
		encId2 = b.getString("EncId");
		patientName2 = b.getString("Patient_Name");
		age = b.getString("Age");
		gender = b.getString("Gender");
		uhid = b.getString("Uhid");
		bedNo = b.getString("Bed_No");
		drId=b.getString("DrID");
		patientNameExtra=b.getString("PatientName");
		Bundle args = getIntent().getBundleExtra("BUNDLE");
		bedArray = (String[][]) args.getSerializable("ARRAYLIST");
			
		setTitle("Admission Request");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		dateField = (EditText) findViewById(R.id.etDatePicker);
		doctorField = (EditText) findViewById(R.id.etDoctor);
		expectedDateField = (EditText) findViewById(R.id.etExpectedDate);
		probableDaysField = (EditText) findViewById(R.id.etProbableDays);
		reasonField = (EditText) findViewById(R.id.etReason);
		remarksField = (EditText) findViewById(R.id.etRemarks);
		calendarButton=(ImageButton)findViewById(R.id.ibDatePicker1);
		saveButton=(Button)findViewById(R.id.ButtonSave);
		
		// Only an exact "M" gives Male; any other value gives Female, and null throws.
		if (gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		
		// With name "X" and age "34", the builder holds "X(34/" when ViewUtils.appendAndSetText
		// receives sexLabel and ")".
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName2).append("(").append(age).append("/"),
				sexLabel, ")", patientNameView);
		
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		
		// The pattern gives day, month and year separated by "/ " with a trailing space, using the
		// device's default time zone.
		long todayDateBasedOnYourTimeZone = System.currentTimeMillis();

		SimpleDateFormat sdfDate = new SimpleDateFormat("dd/ MM/ yyyy ");

		String currentDate = sdfDate
				.format(todayDateBasedOnYourTimeZone);

		// Display current date by editText
		dateField.setText(currentDate);
		// Prefills the doctor field with the logged-in user's first name and the probable days
		// field with a default of 2.
		doctorField.setText(firstNameExtra);
		
		 probableDaysField.setText("2");
		 
		//this is set your status bar color
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
			{
				    Window window = this.getWindow();
				    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				    getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
				    getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));      
			}	
		
		// Datepicker actions
		calendarButton.setOnClickListener(new DatePickerClickListener6(this));
		
		// Setting adapter for Spinner
		bookingTypeSpinner = (Spinner) findViewById(R.id.spinnerbookingtype);
		// Each spinner gets its adapter, item-selected listener and touch listener from the fields
		// built at construction.
		bookingTypeSpinner.setAdapter(bookingTypeAdapter);
		bookingTypeSpinner.setOnItemSelectedListener(bookingTypeSelectedListener);
		bookingTypeSpinner.setOnTouchListener(bookingTypeTouchListener);
		
		// Setting adapter for Spinner
		bookingSourceSpinner = (Spinner) findViewById(R.id.spinnerbookingsource);
		bookingSourceSpinner.setAdapter(bookingSourceAdapter);
		bookingSourceSpinner.setOnItemSelectedListener(bookingSourceSelectedListener);
		bookingSourceSpinner.setOnTouchListener(bookingSourceTouchListener);
		
		// Setting adapter for Spinner
		firstBedSpinner = (Spinner) findViewById(R.id.spinnerfirstbed);
		firstBedSpinner.setAdapter(firstBedAdapter);
		firstBedSpinner.setOnItemSelectedListener(firstBedSelectedListener);
		firstBedSpinner.setOnTouchListener(firstBedTouchListener);
      
		// Save handling lives in AdmissionRequestClickListener2, which receives this activity.
		saveButton.setOnClickListener(new AdmissionRequestClickListener2(this));
	}
}
