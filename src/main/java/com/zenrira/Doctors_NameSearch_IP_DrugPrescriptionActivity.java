/*
 * Builds the inpatient drug-prescription screen. onCreate reads patient and encounter extras and a
 * serialized two-dimensional string array, fills the patient header, and starts DrugMasterLoadTask
 * with the drug master endpoint. The autocomplete is backed by the drugNames list. The unit,
 * frequency and duration spinners use adapters and listeners built in the constructor, each handed
 * this activity. The drug list view gets an inflated header row and a Save button added in code as
 * its footer. onBackPressed sends the same extras, including the array, to the patient menu
 * activity.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Doctors_NameSearch_IP_DrugPrescriptionActivity extends Activity {

	String doctorId;

	ActivityHelper appHelper;

	/**
	 * drugArray arrives inside the BUNDLE extra and is put back into a new BUNDLE, unchanged, when
	 * leaving through onBackPressed.
	 */
	String patientName, age, uhid, bedNo, drugArray[][], employeeId, firstName, encNo, userId, encId, genderCode, patientNameExtra;

	String drId;

	public TextView patientNameView, uhidView, bedNoView, genericView;

	public AutoCompleteTextView drugAutoComplete;

	public Spinner unitSpinner, frequencySpinner, durationSpinner;

	public EditText doseEdit, durationEdit, instructionsEdit;

	public String selectedDose,

	selectedFrequency,

	selectedDuration,

	selectedUnit,

	selectedInstructions,

	selectedDrugName,

	selectedGeneric,

	selectedDurationUnit;

	public Button addToListButton;

	ImageButton clearButton;

	/**
	 * Static, so every new instance of this activity replaces it in onCreate with its own footer
	 * button.
	 */
	public static Button saveButton;

	List itemList;

	/**
	 * The autocomplete ArrayAdapter is built over this list object, so it must stay the same
	 * instance; assigning a new list to the field later would leave the adapter showing the old
	 * one.
	 */
	List drugNames;

	List selectedList;

	static ListView drugListView;

	LayoutInflater layoutInflater;

	DrugListAdapter model;

	SpinnerAdapter unitAdapter, frequencyAdapter, durationAdapter;

	String pendingRequest = "";

	String spinnerHint = "SpinnerHint";

	String pendingDrug;

	boolean drugSelected;

	public String gender;

	/**
	 * Runs before onCreate, so the adapters and listeners exist before the spinners are looked up.
	 * The private listener fields declared at the end of the class are assigned here; Java runs
	 * field initializers before the constructor body, so their position in the file does not
	 * matter.
	 */
	public Doctors_NameSearch_IP_DrugPrescriptionActivity() {
		drugNames = new ArrayList();
		itemList = new ArrayList();
		drugNames = new ArrayList();
		selectedList = new ArrayList();
		unitAdapter = new DrugUnitAdapter2(this);
		unitSelectedListener = new ItemSelectionListener3(this);
		unitTouchListener = new ScrollTouchListener(this);
		frequencyAdapter = new DrugFrequencyAdapter2(this);
		frequencySelectedListener = new DrugSpinnerSelectListener(this);
		frequencyTouchListener = new NameSearchTouchListener2(this);
		durationAdapter = new UnitSpinnerAdapter2(this);
		durationSelectedListener = new DoctorSelectionListener(this);
		durationTouchListener = new TouchRefreshListener5(this);
	}

	@Override
	@SuppressLint("MissingInflatedId")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_prescription_actvity);

		Bundle bundle = getIntent().getExtras();

		appHelper = new ActivityHelper(this);

		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");

		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		genderCode = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");

		drId = bundle.getString("DrID");
		patientNameExtra = bundle.getString("PatientName");

		Bundle bundle2 = getIntent().getBundleExtra("BUNDLE");
		// The BUNDLE extra must exist and must hold a String[][] under ARRAYLIST. Any other type
		// fails this cast with ClassCastException.
		drugArray = (String[][]) bundle2.getSerializable("ARRAYLIST");

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		genericView = (TextView) findViewById(R.id.tvgeneric);

		TextView lvdList = (TextView) findViewById(R.id.tvList);
		TextView lvdugcol = (TextView) findViewById(R.id.tvDrug);

		drugListView = (ListView) findViewById(R.id.lvDrug);

		// Only the exact code "M" maps to Male. "F", "m", an empty string or any other value all
		// show Female.
		gender = genderCode.equals("M") ? "Male" : "Female";

		// The builder already holds the name, an opening parenthesis, the age and a slash. The
		// gender word and the closing parenthesis are passed after it, so age 34 with code M gives
		// name(34/Male).
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"), gender, ")", patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);

		String urlDrugMaster = "https://api.clinic.example/api/Patients/DrugMaster";

		// The load runs asynchronously while the rest of the setup continues, so the views below
		// are wired before any result can come back.
		new DrugMasterLoadTask(this).execute(urlDrugMaster);

		drugSelected = false;

		doseEdit = (EditText) findViewById(R.id.etdose);
		durationEdit = (EditText) findViewById(R.id.etduration);
		instructionsEdit = (EditText) findViewById(R.id.etinstructions);

		getResources();

		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, drugNames);

		drugAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoTV);

		// A threshold of 1 shows suggestions as soon as one character is typed.
		drugAutoComplete.setThreshold(1);

		Log.d("test", "0");
		drugAutoComplete.setAdapter(adapter);
		Log.d("test", "1");

		drugAutoComplete.setOnClickListener(new DropDownClickListener6(this));

		drugAutoComplete.setOnItemClickListener(new DrugBrandItemClickListener(this));

		unitSpinner = (Spinner) findViewById(R.id.spinnerunit);

		unitSpinner.setAdapter(unitAdapter);

		unitSpinner.setOnItemSelectedListener(unitSelectedListener);

		unitSpinner.setOnTouchListener(unitTouchListener);

		frequencySpinner = (Spinner) findViewById(R.id.spinnerfrequency);

		frequencySpinner.setAdapter(frequencyAdapter);

		frequencySpinner.setOnItemSelectedListener(frequencySelectedListener);

		frequencySpinner.setOnTouchListener(frequencyTouchListener);

		durationSpinner = (Spinner) findViewById(R.id.spinnerduration);

		durationSpinner.setAdapter(durationAdapter);

		durationSpinner.setOnItemSelectedListener(durationSelectedListener);

		durationSpinner.setOnTouchListener(durationTouchListener);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Log.d(spinnerHint, "UI Initialized");

		clearButton = (ImageButton) findViewById(R.id.clearbtn);

		clearButton.setOnClickListener(new ClearDrugListener(this));

		addToListButton = (Button) findViewById(R.id.buttonAddToList);

		Button saveIconButton = (Button) findViewById(R.id.ib_save);

		addToListButton.setOnClickListener(new DrugAddClickListener3(this));

		// The list view is passed as the parent with attachToRoot false so the header gets list
		// layout params but is only attached through addHeaderView. Header and footer take list
		// positions, so the first adapter row is at position 1.
		ViewGroup header = (ViewGroup) getLayoutInflater().inflate(
				R.layout.header_layout,
				drugListView,
				false);

		drugListView.addHeaderView(header);

		saveButton = new Button(this);

		saveButton.setText("Save");
		saveButton.setBackgroundColor(Color.parseColor("#FF4081"));
		// Both minimums are zeroed so the footer button's height follows its text rather than the
		// default button minimum.
		saveButton.setMinHeight(0);
		saveButton.setMinimumHeight(0);
		drugListView.addFooterView(saveButton);
		saveButton.setOnClickListener(new ProceedConfirmClickListener(this));

		// Status and navigation bar colors need API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
		// set, and translucent status cleared, for the colors to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}

	// Reads the whole stream into one string, line breaks dropped
	static String readResponse(Doctors_NameSearch_IP_DrugPrescriptionActivity doctorsNameSearch, InputStream is) {

		StringBuffer stringBuffer = new StringBuffer();

		BufferedReader bufferedReader = null;

		try {

			// InputStreamReader without a charset uses the platform default to decode the bytes.
			bufferedReader = new BufferedReader(new InputStreamReader(is));

			String line = null;

			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
		} catch (IOException e) {
			// On a read error the text gathered so far is returned, possibly empty, instead of an
			// exception.
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return stringBuffer.toString();
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);

		intent.putExtra("Patient_Name", patientName);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", genderCode);
		intent.putExtra("Uhid", uhid);
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("EncNo", encNo);
		intent.putExtra("EncId", encId);
		intent.putExtra("DrID", drId);

		// PatientName goes through ViewUtils, which returns the bundle used to carry ARRAYLIST
		// under the BUNDLE extra. This matches how onCreate reads it back.
		Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent, "PatientName", patientNameExtra);

		bundle.putSerializable("ARRAYLIST", drugArray);

		intent.putExtra("BUNDLE", bundle);

		startActivity(intent);

		// finish removes this screen, so back from the menu does not return to it.
		finish();

	}

	private AdapterView.OnItemSelectedListener unitSelectedListener;

	private View.OnTouchListener unitTouchListener;

	private AdapterView.OnItemSelectedListener frequencySelectedListener;

	private View.OnTouchListener frequencyTouchListener;

	private AdapterView.OnItemSelectedListener durationSelectedListener;

	private View.OnTouchListener durationTouchListener;

}
