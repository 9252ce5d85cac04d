/*
 * Shows a patient header and a drug prescription form. onCreate first reads the caller's extras
 * and a serialized String[][], then starts DrugPrescriptionTask2 in the background. It then wires
 * an autocomplete name field, three spinners and add, clear and save controls to helper objects
 * that are each given this activity. Those helpers and the activity share state through its
 * fields, such as the selected drug, dose, unit, frequency, duration and the item lists.
 * onBackPressed hands the same identifiers and array back to the patient menu and closes this
 * screen.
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

public class Others_Uhid_DrugPrescriptionActivity extends Activity {

	/**
	 * These are copied from the launching Intent's extras in onCreate and passed back under the
	 * same keys in onBackPressed.
	 */
	String Patient_Name, Age, Gender, Uhid, Bed_No, DoctorID, EncNo, Employee_ID, FirstName, UserID, EncId;
	/**
	 * DrId and patientName come from the "DrID" and "PatientName" keys. genderLabel is derived
	 * from Gender and is only used to build the header text.
	 */
	public String DrId, patientName, genderLabel;
	public TextView PatientNameView, UhidView, BedNoView, GenericView;
	public  Spinner sUnit, sFrequency, sDuration;
    /**
     * spinHint serves as the log tag written once the views are set up.
     */
    String spinHint = "SpinnerHint", CurrentHintString;
    boolean busy;
    LayoutInflater inflater;
    public EditText etDose, etDuration, etInstruction;
    /**
     * Being static, these fields belong to the class rather than to one screen, so each new
     * onCreate overwrites them with that instance's views.
     */
    static ListView lvItem;
	public static Button ibSave;
	public Button btnAdd;
    ImageButton ibClear;
    /**
     * These are public so the listener and adapter objects that receive this activity can read and
     * set the current prescription entry.
     */
    public String mSelectedItemName, mSelectedItemGeneric, Duration, Dose, mSelectedUnit, mSelectedFrequency, Instruction, mSelectedDuration;
	/**
	 * Arrives under "ARRAYLIST" inside the "BUNDLE" extra and is only carried through, returned
	 * unchanged on back press.
	 */
	String[][] items;  
	/**
	 * The autocomplete ArrayAdapter built in onCreate is given AutoCompleteNames itself, so names
	 * added to this list are what it suggests.
	 */
	List ListItems = new ArrayList(), AutoCompleteNames = new ArrayList(), SelectedItems= new ArrayList();
	public  AutoCompleteTextView ItemName;
	/**
	 * These adapters and listeners are created during field initialisation, before onCreate has
	 * set the layout; they are attached to the spinners later in onCreate.
	 */
	SpinnerAdapter unitAdapter = new UnitSpinnerAdapter(this);
	private AdapterView.OnItemSelectedListener listener1 = new UserSelectionListener3(this);
	private View.OnTouchListener TouchListener1 = new PrescriptionTouchListener(this);
	SpinnerAdapter frequencyAdapter = new FrequencyAdapter(this);
	private AdapterView.OnItemSelectedListener listener2 = new DrugSelectionListener2(this);
	private View.OnTouchListener TouchListener2 = new DrugPrescriptionTouchListener2(this);
	SpinnerAdapter durationAdapter = new DurationSpinnerAdapter(this);
	private AdapterView.OnItemSelectedListener listener3 = new ItemSelectionListener(this);
	private View.OnTouchListener TouchListener3 = new DrugPrescriptionTouchListener3(this);
	DrugListAdapter drugListAdapter;

	// Reads the whole stream into one string; line breaks are dropped.
	static String convertStreamToString(Others_Uhid_DrugPrescriptionActivity activity, InputStream stream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// If reading fails part way, the error is printed and whatever was read before it is still
		// returned.
		return buffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_prescription_actvity);
		// Every value below is read from the extras, so the launching screen must supply these
		// keys along with the "BUNDLE" extra.
		Bundle extras = getIntent().getExtras();
		
		Employee_ID = extras.getString("Employee_ID");
		FirstName = extras.getString("FirstName");
		DoctorID = extras.getString("DoctorID");
		UserID = extras.getString("UserID");
		DrId = extras.getString("DrID");
		patientName = extras.getString("PatientName");
		EncNo = extras.getString("EncNo");
		EncId = extras.getString("EncId");
		Patient_Name = extras.getString("Patient_Name");
		Age = extras.getString("Age");
		Gender = extras.getString("Gender");
		Uhid = extras.getString("Uhid");
		Bed_No = extras.getString("Bed_No");
		Bundle bundle = getIntent ().getBundleExtra ("BUNDLE");
		items = (String[][]) bundle.getSerializable ("ARRAYLIST");

		PatientNameView = (TextView) findViewById(R.id.patientname);
		UhidView = (TextView) findViewById(R.id.uhid);
		BedNoView = (TextView) findViewById(R.id.bedno);
		GenericView = (TextView) findViewById(R.id.tvgeneric);

		TextView tvList = (TextView) findViewById(R.id.tvList);
		TextView tvDrug = (TextView) findViewById(R.id.tvDrug);

		lvItem = (ListView) findViewById(R.id.lvDrug);

		// Anything other than exactly "M" is shown as "Female". For example, Age "30" with Gender
		// "M" gives "<name>(30/Male)".
		if(Gender.equals("M")){
			genderLabel= "Male";
		}else{
			genderLabel= "Female";
		}
		PatientNameView.setText(Patient_Name+"("+Age+"/"+genderLabel+")");
		UhidView.setText(Uhid);
		BedNoView.setText(Bed_No);

		// The background task starts before the input views are looked up; busy is cleared right
		// after it is launched.
		new DrugPrescriptionTask2(this).execute("https://portal.clinic.example/api/Patients/DrugMaster");
		busy = false;

		etDose =  (EditText)findViewById(R.id.etdose);
		etDuration =  (EditText)findViewById(R.id.etduration);
		etInstruction =  (EditText)findViewById(R.id.etinstructions);
		getResources();
		final ArrayAdapter<String> ad= new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, AutoCompleteNames);
		ItemName = (AutoCompleteTextView) findViewById(R.id.autoTV);
		// A threshold of 1 shows suggestions as soon as one character is typed.
		ItemName.setThreshold(1);
		Log.d("test", "0");	
		ItemName.setAdapter(ad);
		Log.d("test", "1");
		ItemName.setOnClickListener(new DrugPrescriptionDropDownClickListener(this));
		ItemName.setOnItemClickListener(new DrugItemClickListener(this));        
        // Each spinner gets its own adapter, selection listener and touch listener from the fields
        // above, so the three stay independent.
        sUnit = (Spinner) findViewById(R.id.spinnerunit);
        sUnit.setAdapter(unitAdapter);
        sUnit.setOnItemSelectedListener(listener1);
    	sUnit.setOnTouchListener(TouchListener1);
    	sFrequency = (Spinner) findViewById(R.id.spinnerfrequency);
    	sFrequency.setAdapter(frequencyAdapter);
    	sFrequency.setOnItemSelectedListener(listener2);
    	sFrequency.setOnTouchListener(TouchListener2);
    	sDuration = (Spinner) findViewById(R.id.spinnerduration);
    	sDuration.setAdapter(durationAdapter);
    	sDuration.setOnItemSelectedListener(listener3);
    	sDuration.setOnTouchListener(TouchListener3);
    	inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    
    	Log.d(spinHint, "UI Initialized");
        ibClear = (ImageButton) findViewById(R.id.clearbtn);
        ibClear.setOnClickListener(new GenericDrugResetListener(this)); 
    	btnAdd = (Button) findViewById(R.id.buttonAddToList);
    	Button saveButton = (Button)this.findViewById(R.id.ib_save);
    	Button.OnClickListener clickListener = new DrugAddClickListener2(this);
    	btnAdd.setOnClickListener(clickListener);
    	
    	// Inflating with lvItem as parent but without attaching gives the header list layout
    	// params without adding it twice. The header is added before any adapter is set in this
    	// method.
    	ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_layout, lvItem,false);
        lvItem.addHeaderView(header);   
        
        // The Save button is built in code and added as the list footer, so it scrolls with the
        // rows and sits after the last drug. Both minimum heights are zeroed because TextView and
        // View keep separate minimums.
        ibSave = new Button(this);
        ibSave.setText("Save");
        ibSave.setBackgroundColor(Color.parseColor("#FF4081"));
    	ibSave.setMinHeight(0);
    	ibSave.setMinimumHeight(0);
        lvItem.addFooterView(ibSave);
    	ibSave.setOnClickListener(new PrescriptionConfirmListener(this));
    	// On API 21 and up, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent
    	// status flag cleared for the bar colours below to take effect.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
	
	@Override
	public void onBackPressed() {
        // Returns to the patient menu with every identifier under its original key and the array
        // rewrapped in a new "BUNDLE". finish() removes this screen so Back does not come here
        // again.
        Intent i = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", Patient_Name);
        i.putExtra("Age", Age);
        i.putExtra("Gender", Gender);
        i.putExtra("Uhid", Uhid);
        i.putExtra("Bed_No", Bed_No);
        i.putExtra("DrID", DrId);
        i.putExtra("PatientName", patientName);
        i.putExtra("Employee_ID", Employee_ID);
        i.putExtra("FirstName", FirstName);
        i.putExtra("DoctorID", DoctorID);
		i.putExtra("UserID", UserID);
		i.putExtra("EncNo", EncNo);
		i.putExtra("EncId", EncId);
        Bundle anotherBundle1 = new Bundle();
        anotherBundle1.putSerializable ("ARRAYLIST", items);
        i.putExtra ("BUNDLE", anotherBundle1);   
        startActivity(i);
        finish();
    }
}
