/*
 * Shows a drug prescription screen for one patient encounter. onCreate reads patient and encounter
 * details from the launching intent, fills the header with name, age, gender label, UHID and bed,
 * and starts a DrugMasterTask with a web address. It also wires a search box, three spinners, text
 * fields, an add button, a clear button and a footer Save button to separate listener and adapter
 * classes, each given this activity. Those classes share state through the activity's fields and
 * raw lists. Back rebuilds the same extras and returns to the patient menu.
 */
package com.zenrira;

import android.app.Activity;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Others_DrugPrescriptionActivity extends Activity
{
	public AutoCompleteTextView drugSearchView;
	public String selectedDrug;

	public TextView patientNameView,uhidView,bedNoView,genericNameView;
	/**
	 * Received under "ARRAYLIST" inside the "BUNDLE" extra and handed back unchanged on back, so
	 * the previous screen gets the same records.
	 */
	String[][] bundleRecords;
	String encNo,encId;
	public String doctorRegistrationId;
	public String patientName,genderLabel;
	/**
	 * Static, so it outlives this instance and is reassigned on every onCreate.
	 */
	static ListView drugListView;
    String employeeId,firstName,doctorId,userId;
	public Spinner unitSpinner;
	public String selectedUnit;
	public Spinner frequencySpinner;
	public String selectedFrequency;
	public Spinner durationSpinner;
	public String selectedDuration;
	public EditText doseEdit,durationEdit,instructionsEdit;
	public String selectedDose,selectedInstructions,selectedDrugCode,selectedGenericName;
	public Button addToListButton;//Add to presciption list
	ImageButton clearButton;//Clear editing items
	/**
	 * Static and built in code rather than in the layout; each onCreate replaces it with a new
	 * button.
	 */
	public static Button footerSaveButton;
	LayoutInflater layoutInflater;
	DrugListAdapter dataStore;//List of prescribed items in the prescription list
	
	public Others_DrugPrescriptionActivity()
	{
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_prescription_actvity);
		// Every extra below is read without a null check, so the activity must be started with
		// these extras and the "BUNDLE" bundle present.
		Bundle extras = getIntent().getExtras();
	    employeeId=extras.getString("Employee_ID");
	    firstName=extras.getString("FirstName");
	    doctorId=extras.getString("DoctorID");
	    userId=extras.getString("UserID");
	    doctorRegistrationId=extras.getString("DrID");
	    patientName=extras.getString("PatientName");
	    encNo=extras.getString("EncNo");
	    encId=extras.getString("EncId");
	    // "Patient_Name" is the display name shown in the header, while "PatientName" is kept in
	    // patientName; both go back under the same keys on back.
	    patientFullName=extras.getString("Patient_Name");
        age=extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bedNo=extras.getString("Bed_No");
		Bundle args = getIntent().getBundleExtra("BUNDLE");
		bundleRecords = (String[][]) args.getSerializable("ARRAYLIST");
		String title = " Drug Prescription";
		setTitle(title);
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		patientNameView=findViewById(R.id.patientname);
		uhidView=findViewById(R.id.uhid);
		bedNoView=findViewById(R.id.bedno);
		genericNameView=findViewById(R.id.tvgeneric);
		TextView drugListHeader=findViewById(R.id.tvList);
		TextView drugTextView=findViewById(R.id.tvDrug);
		drugListView=findViewById(R.id.lvDrug);
		// Any value other than "M", including an empty string, shows "Female"; a missing gender is
		// null and throws here.
		if(gender.equals("M"))
			genderLabel="Male";
		else
			genderLabel="Female";
		// For example name "A", age "40" and gender "M" give "A(40/Male)".
		patientNameView.setText(patientFullName+"("+age+"/"+ genderLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		// Started before the adapters below are attached; the task receives this activity, so it
		// can reach its shared lists.
		new DrugMasterTask(this).execute("https://records.clinic.example/api/Patients/DrugMaster");

		// Reset on each creation before any spinner listener can fire.
		suppressedFlag=false;
		doseEdit=findViewById(R.id.etdose);
		durationEdit=findViewById(R.id.etduration);
		instructionsEdit=findViewById(R.id.etinstructions);

		getResources();

		 // autoCompleteNames is a field initializer, so it already exists when onCreate runs even
		 // though it is declared further down.
		 ArrayAdapter<String> brand=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,autoCompleteNames);
		drugSearchView=findViewById(R.id.autoTV);
		// A threshold of 1 shows suggestions after a single typed character.
		drugSearchView.setThreshold(1);
		Log.d("test","0");
		drugSearchView.setAdapter(brand);
		Log.d("test","1");
		drugSearchView.setOnClickListener(new DropDownClickListener5(this));
		drugSearchView.setOnItemClickListener(new BrandNameItemClickListener(this));
        unitSpinner=findViewById(R.id.spinnerunit);
		// The spinner adapters and listeners are instance fields built at construction, so they
		// are ready when attached here.
		unitSpinner.setAdapter(unitAdapter);
		unitSpinner.setOnItemSelectedListener(unitItemListener);
		unitSpinner.setOnTouchListener(unitTouchListener);
		frequencySpinner=findViewById(R.id.spinnerfrequency);
		frequencySpinner.setAdapter(frequencyAdapter);
		frequencySpinner.setOnItemSelectedListener(frequencyItemListener);
		frequencySpinner.setOnTouchListener(frequencyTouchListener);
		durationSpinner=findViewById(R.id.spinnerduration);
		durationSpinner.setAdapter(durationAdapter);
		durationSpinner.setOnItemSelectedListener(durationItemListener);
		durationSpinner.setOnTouchListener(durationTouchListener);
		layoutInflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		Log.d(spinnerHint,"UI Initialized");
		clearButton=findViewById(R.id.clearbtn);
		clearButton.setOnClickListener(new DrugPrescriptionResetListener(this));
		addToListButton=findViewById(R.id.buttonAddToList);
		Button ib_save = (Button)findViewById(R.id.ib_save);
       	AddDrugClickListener drugCliclListener=new AddDrugClickListener(this);

        addToListButton.setOnClickListener(drugCliclListener);
		// The header is inflated with the list as parent for its layout params, but attachToRoot
		// is false because addHeaderView does the attaching.
		ViewGroup drugPrescriptionHeader=(ViewGroup)getLayoutInflater().inflate(R.layout.header_layout, drugListView, false);
		drugListView.addHeaderView(drugPrescriptionHeader);
		footerSaveButton=new Button(this);
		footerSaveButton.setText("Save");
		footerSaveButton.setBackgroundColor(Color.parseColor("#FF4081"));
		// Both minimums are zeroed because the larger of the TextView and View minimum heights
		// would otherwise still apply.
		footerSaveButton.setMinHeight(0);
		footerSaveButton.setMinimumHeight(0);
		drugListView.addFooterView(footerSaveButton);
		footerSaveButton.setOnClickListener(new SaveClickListener2(this));
		// Status and navigation bar colours exist only from API 21; the system-bar flag must be
		// set and translucent status cleared for them to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
	/**
	 * Raw lists shared with the listener and task classes that hold this activity.
	 */
	List drugList=new ArrayList(),autoCompleteNames=new ArrayList(),addedDrugs=new ArrayList();
	/**
	 * Built during construction, before onCreate, with a reference to this activity.
	 */
	SpinnerAdapter unitAdapter=new DrugUnitAdapter(this);
	String spinnerHint="SpinnerHint";
	String patientFullName,encNoOld,age,gender,uhid,bedNo;

	private AdapterView.OnItemSelectedListener unitItemListener=new OthersDrugPrescriptionItemSelectedListener(this);
	private View.OnTouchListener unitTouchListener=new OthersDrugPrescriptionTouchListener(this);

	SpinnerAdapter frequencyAdapter=new DrugFrequencyAdapter(this);
	private AdapterView.OnItemSelectedListener frequencyItemListener=new DrugSelectionListener3(this);
	private View.OnTouchListener  frequencyTouchListener=new DrugPrescriptionTouchListener4(this);
	SpinnerAdapter durationAdapter=new DurationUnitAdapter(this);
	private AdapterView.OnItemSelectedListener durationItemListener=new DrugSelectionListener4(this);
	private View.OnTouchListener  durationTouchListener=new DrugTouchListener2(this);
	boolean suppressedFlag;

	/**
	 * Joins all lines without separators, so "a\nb" becomes "ab"; on an IOException it returns
	 * what was read so far, and the reader is closed in finally either way.
	 */
	static String readStream(Others_DrugPrescriptionActivity activity, InputStream is) {
		StringBuffer response = new StringBuffer();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = in.readLine()) != null) {
				response.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response.toString();
	}
	@Override
	public void onBackPressed() {
		// Sends back every value read in onCreate under the same key, then finishes so this screen
		// leaves the back stack.
		Intent k = new Intent(getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
		k.putExtra("Patient_Name", patientFullName);
		k.putExtra("Age", age);
		k.putExtra("Gender", gender);
		k.putExtra("Uhid", uhid);
		k.putExtra("Bed_No", bedNo);
		k.putExtra("DrID", doctorRegistrationId);
		k.putExtra("PatientName", patientName);
		k.putExtra("Employee_ID", employeeId);
		k.putExtra("FirstName", firstName);
		k.putExtra("DoctorID", doctorId);
		k.putExtra("UserID", userId);
		k.putExtra("EncNo", encNo);
		Bundle args = new Bundle();
		k.putExtra("EncId", encId);
		args.putSerializable("ARRAYLIST", bundleRecords);
		k.putExtra("BUNDLE", args);
		startActivity(k);
		finish();
	}
}
