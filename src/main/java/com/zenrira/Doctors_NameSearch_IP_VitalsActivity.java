/*
 * Runs the vitals entry screen. onCreate reads patient and encounter values from the launching
 * intent, fills the patient header and picks the branch header image from the loaded API config.
 * It then presets the date and time fields to the current moment and attaches listener objects
 * that each receive this activity. The pain score adapter and both spinner listeners are created
 * while the activity is constructed, before onCreate, and are attached once the spinner view
 * exists. readStream turns a response stream into one string, and the back key returns to the
 * patient menu with the received extras.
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
import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Doctors_NameSearch_IP_VitalsActivity extends Activity {

	ActivityHelper activityHelper;
	String patientName,age,gender,uhid;
	String bedNo;
	String encNo;
	String encId;
	String serviceUrl;
	public TextView patientNameText;
	ImageView headerImage;
	public TextView bmiText;
	public TextView uhidText,ageSexText,bedNoText;
	EditText heightEdit,weightEdit,temperatureEdit,respirationEdit,pulseEdit,bpSystolicEdit,bpDiastolicEdit,spo2Edit;
	public TextView statusText,messageText,bedOrMobileLabel,drNameText;
	String employeeId,firstName,doctorId,userId,heightEntry,currentDate,currentTime,weightEntry,temperatureEntry,respirationEntry,pulseEntry,systolicEntry,diastolicEntry,spo2Entry,drId,patientFullName,appUserId,bmiEntry,regId;
	float heightValue,weightValue;
	int bmiValue;
	double bsaValue;
	Calendar calendar;
	SimpleDateFormat dateFormat,timeFormat;
	public String baseUrl,branchId,genderText;
	public static Dialog dialog;
	String painScoreEntry,requestBody,vitalsTime,adjustedTime,selectedValue;
	Button saveButton;
	String responseStatus;
	String pendingRequest="";
	/**
	 * Static, so these two always hold the views found by the most recent onCreate of any instance
	 * of this activity.
	 */
	public static TextView datePickerText,timePickerText;

	static Button cancelButton,okButton;
	int painScore;
	/**
	 * Field initializers, including painScoreAdapter, run before this body, so the adapter and
	 * both pain-score listeners all exist before onCreate attaches them.
	 */
	public Doctors_NameSearch_IP_VitalsActivity(){

		Calendar.getInstance();
		painScoreSelectedListener = new DoctorVitalsSpinnerListener(this);
		painScoreTouchListener = new DoctorsVitalsTouchListener(this);
	}

	@Override
	public void onBackPressed() {

		// Passes back the received values under the keys onCreate read them from, then finish
		// removes this screen from the back stack.
		Intent inet = new Intent(getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
		inet.putExtra("Patient_Name", patientName);
		inet.putExtra("Age", age);
		inet.putExtra("Gender", gender);
		inet.putExtra("Uhid", uhid);
		inet.putExtra("Bed_No",bedNo);
		inet.putExtra("Employee_ID", employeeId);
		inet.putExtra("FirstName",firstName);
		inet.putExtra("DoctorID",doctorId);
		inet.putExtra("UserID",userId);
		inet.putExtra("EncNo",encNo);
		inet.putExtra("EncId",encId);
		inet.putExtra("RegId",regId);
		inet.putExtra("DrID",drId);
		inet.putExtra("PatientName",patientFullName);
		inet.putExtra("AppUserID",appUserId);

		startActivity(inet);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vitals);

		activityHelper = new ActivityHelper(this);

		// The launching intent must carry extras, because getExtras returns null when it has none
		// and every read below would then fail.
		Bundle extras = getIntent().getExtras();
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

		drId = extras.getString("DrID");
		appUserId = extras.getString("AppUserID");
		patientFullName = extras.getString("PatientName");


		patientNameText = (TextView) findViewById(R.id.patientname);
		uhidText = (TextView) findViewById(R.id.uhid);
		bedNoText = (TextView) findViewById(R.id.bedno);
		datePickerText = (TextView) findViewById(R.id.tvDatePicker);
		timePickerText = (TextView) findViewById(R.id.tvTimePicker);
		heightEdit = (EditText) findViewById(R.id.etHeight);
		weightEdit = (EditText) findViewById(R.id.etWeight);
		temperatureEdit = (EditText) findViewById(R.id.etTemperature);
		respirationEdit = (EditText) findViewById(R.id.etRespiration);
		pulseEdit = (EditText) findViewById(R.id.etPulse);
		bpSystolicEdit = (EditText) findViewById(R.id.etBPSystolic);
		bpDiastolicEdit = (EditText) findViewById(R.id.etBPDiastolic);
		spo2Edit = (EditText) findViewById(R.id.etspo2);
		saveButton = (Button) findViewById(R.id.SaveButton);
		bedOrMobileLabel = (TextView) findViewById(R.id.textviewbedormob);
		ageSexText = (TextView) findViewById(R.id.ageorsex);
		drNameText = (TextView) findViewById(R.id.DrName);
		// The doctor name view is hidden on this screen.
		drNameText.setVisibility(View.GONE);

		// Mobile values have the "Mob:" prefix removed before display. Other bed values are
		// shown as they are.
		if (bedNo.substring(0,1).equals("M")){
			bedOrMobileLabel.setText("Mobile No.");
			// replace removes every "Mob:" anywhere in the value, not only a leading one;
			// "Mob:12345" shows as "12345", while "M12" without the prefix stays "M12".
			String mobileNo = bedNo.replace("Mob:", "");
			bedNoText.setText(mobileNo);
		} else {
			bedNoText.setText(bedNo);
		}
		// Only an exact "M" gives Male; any other gender value is shown as Female.
		if (gender.equals("M")) {
			genderText = "Male";
		} else {
			genderText = "Female";
		}

		ArrayList apiConfigs = ConfigLoader.loadAll(this);

		if (apiConfigs.size() != 0) {

			// Each entry overwrites baseUrl and branchId, so the last config wins; an empty list
			// leaves both null, and onCreate expects at least one entry because branchId is read
			// below.
			for (int n = 0; n < apiConfigs.size(); n++) {

				ApiConfig apiConfig = (ApiConfig) apiConfigs.get(n);

				apiConfig.getBaseUrl();
				baseUrl = apiConfig.getBaseUrl();
				branchId = apiConfig.getHospitalId();

			}
		}

		View hp2 = findViewById(R.id.hp2);

		TextView headertext = (TextView) hp2.findViewById(R.id.htext);

		headertext.setText("Home >> Search Patient >> Vitals");

		// Branch ids not listed in the chain below keep the image set by the layout.
		headerImage = (ImageView) hp2.findViewById(R.id.header);

		// Header image for the hospital branch
		if (branchId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (branchId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (branchId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (branchId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (branchId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if (branchId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if (branchId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if (branchId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if (branchId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		} else if (branchId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if (branchId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		patientNameText.setText(patientName);

		ageSexText = (TextView) findViewById(R.id.ageorsex);

		ageSexText.setText(age+"/"+genderText);
		 uhidText.setText(uhid);

		//  get the current date

		calendar = Calendar.getInstance();
		// Day and month are zero-padded and the year has four digits; the device's default locale
		// and time zone apply.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		// The hour of the day, as the time picker writes it.
		SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");


		// Date and time are both formatted from the same calendar snapshot, so the two fields
		// agree.
		String strDate = dateFormat.format(calendar.getTime());
		String strTime = hourFormat.format(calendar.getTime());
		currentDate = strDate;
		// Seconds are always shown as ":00", so 14:05 becomes "14:05:00".
		currentTime = strTime+":00";

		datePickerText.setText(currentDate);
		timePickerText.setText(currentTime);

		// Focus changes on the weight field go to BmiFocusListener4, which is given this activity.
		weightEdit.setOnFocusChangeListener(new BmiFocusListener4(this));

		painScoreSpinner = (Spinner) findViewById(R.id.spinnerpainscore);
		// The adapter and listeners were created during construction; they can only be attached
		// here, after the spinner view has been found.
		painScoreSpinner.setAdapter(painScoreAdapter);
		painScoreSpinner.setOnItemSelectedListener(painScoreSelectedListener);
		painScoreSpinner.setOnTouchListener(painScoreTouchListener);

		// Both picker listeners and the save listener receive this activity rather than individual
		// views.
		datePickerText.setOnClickListener(new DatePickerClickListener7(this));

		timePickerText.setOnClickListener(new TimePickerClickListener3(this));

		saveButton.setOnClickListener(new VitalsSubmitClickListener2(this));
	}

	// Records that the user has interacted with the screen.

	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();

		// Nothing in this class clears the flag, so it stays true for the rest of this instance's
		// life once any touch, key or trackball event arrives.
		userInteracted = true;
	}

	Spinner painScoreSpinner;

	boolean spinnerTouched;

	boolean userInteracted;

	private AdapterView.OnItemSelectedListener painScoreSelectedListener;

	private View.OnTouchListener painScoreTouchListener;

	String spinnerHint = "SpinnerHint";

	/**
	 * Built during construction with this activity, before onCreate has set the content view.
	 */
	SpinnerAdapter painScoreAdapter = new PainScoreAdapter5(this);


	// Reads the whole stream into one string.
	static String readStream(Doctors_NameSearch_IP_VitalsActivity vitalsActivity, InputStream inputStream) {
		BufferedReader br = null;

		StringBuffer buffer = new StringBuffer();

		try {
			// No charset is given, so the platform default is used, which is UTF-8 on Android.
			br = new BufferedReader(new InputStreamReader(inputStream));

			String line;
			// readLine drops line terminators and nothing is added between lines, so "a\nb"
			// becomes "ab".
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}

		} catch (IOException e) {
			// On a read failure the stack trace is printed and the text read so far is kept.
			e.printStackTrace();

		} finally {

			if (br != null) {
				try {
					// Closing the reader also closes the stream passed in.
					br.close();

				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		// If reading fails before the first line, this returns an empty string.
		return buffer.toString();
	}
}
