/*
 * Builds a diagnosis entry form. onCreate reads the same patient and session extras as the other
 * patient screens and fills the header. It then binds four spinners (group, body location,
 * condition, type) to adapters and listeners that were created as field initializers, and attaches
 * click listeners to the onset-date button and the Save button. Every helper is constructed with
 * this activity, so the non-private fields for selections, flags and views are within its reach.
 * Field initializers run before onCreate, so these helpers exist before any extra is read or view
 * is found. Back returns to Others_NameSearch_IP_PatientMenuActivity with the extras forwarded.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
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

@SuppressWarnings({ "deprecation", "unused" })
public class Others_DiagnosisActivity extends Activity{
	
	// Copied from the launch extras and forwarded on back under the same keys the other patient
	// screens use.
	String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo, encNo, encId, drId, patientFullName;
	// Public, as are the header views below, while the selection fields stay package-private; both
	// kinds are reachable from the helpers handed this activity.
	public String sexLabel;
	public TextView patientNameView;
	public TextView uhidView;
	public TextView bedNoView;
	String[][] dataArray;
	// Nothing in this class assigns spinnerTouched or selectedIndex, so they stay false and 0
	// unless a helper holding this activity changes them.
	boolean spinnerTouched;
	int selectedIndex;
	String spinnerHint = "SpinnerHint";
	Spinner typeSpinner, locationSpinner, groupSpinner, conditionSpinner;
	Button saveButton; 
	RadioGroup diagnosisTypeGroup;
	ImageButton onsetDateButton;
	EditText onsetDateInput;
	String groupCode, groupName, locationCode, locationName, typeName, conditionName; //Variables to refer selected spinner values
	
	@Override
	public void onBackPressed(){
		// Back goes to the patient menu rather than the case sheet, carrying the same extras and
		// the "BUNDLE" table, then finish() removes this form.
		Intent intent = new Intent(getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
		intent.putExtra("Patient_Name", patientName);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", gender);
		intent.putExtra("Uhid", uhid);	
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("EncNo", encNo);
		intent.putExtra("EncId", encId);
		intent.putExtra("DrID", drId);
		Bundle bu = new Bundle();
		intent.putExtra("PatientName", patientFullName);
		bu.putSerializable("ARRAYLIST", dataArray);
		intent.putExtra("BUNDLE", bu);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_diagnosis);
		// The launching Intent must carry extras and a "BUNDLE" extra, or b or bundle is null and
		// the reads below throw.
		Bundle b = getIntent().getExtras();
		employeeId = b.getString("Employee_ID");
		firstName = b.getString("FirstName");
		doctorId = b.getString("DoctorID");
		userId = b.getString("UserID");
		encNo = b.getString("EncNo");
		encId = b.getString("EncId");
		drId = b.getString("DrID");
		patientFullName = b.getString("PatientName");
		patientName = b.getString("Patient_Name");
		age = b.getString("Age");
		gender = b.getString("Gender");
		uhid = b.getString("Uhid");	
		bedNo = b.getString("Bed_No");	
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		dataArray = (String[][]) bundle.getSerializable("ARRAYLIST");
		setTitle("  Diagnosis");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		onsetDateButton = (ImageButton) findViewById(R.id.ibOnsetDate);
		onsetDateInput = (EditText) findViewById(R.id.etOnsetDate);
		diagnosisTypeGroup = (RadioGroup) findViewById(R.id.RGDiagnosisType);
		saveButton = (Button) findViewById(R.id.Save_Button);

		// Only an exact "M" yields "Male"; every other value yields "Female", and a null gender
		// throws.
		if(gender.equals("M")){
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		patientNameView.setText(patientName+"("+age+"/"+sexLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		// Tint the status and navigation bars on Lollipop and above

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Window bar colors exist only from API 21, hence the guard; the system-bar-background
			// flag must be set for the colors to be drawn.
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// finally change the color
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}

/*
		 * SPINNER for DIAGNOSIS CATEGORY
		 */
		
		groupSpinner=(Spinner) findViewById(R.id.spinnerGroup);
		
		// groupAdapter and its listeners already exist here because field initializers ran before
		// onCreate, earlier than any extra was read or view looked up.
		groupSpinner.setAdapter(groupAdapter);
		groupSpinner.setOnItemSelectedListener(groupItemListener);
		// A Spinner reports a selection for its first item by itself after layout; the touch
		// listener paired with each selection listener supplies a signal that only user contact
		// produces.
		groupSpinner.setOnTouchListener(groupTouchListener);

/*
		 * SPINNER for DIAGNOSIS BODY LOCATION/SIDE
		 */
		
		locationSpinner=(Spinner) findViewById(R.id.spinnerLocation);
		
		locationSpinner.setAdapter(locationAdapter);
		locationSpinner.setOnItemSelectedListener(locationItemListener);
		locationSpinner.setOnTouchListener(locationTouchListener);

/*
	     SPINNER for DIAGNOSIS CONDITION
		 */
		
		conditionSpinner=(Spinner) findViewById(R.id.spinnerCondition);
		
		conditionSpinner.setAdapter(conditionAdapter);
		conditionSpinner.setOnItemSelectedListener(conditionItemListener);
		conditionSpinner.setOnTouchListener(conditionTouchListener);
		
/*
		 * SPINNER for DIAGNOSIS TYPE
		 */
		
		typeSpinner=(Spinner) findViewById(R.id.spinnerType);
		
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(typeItemListener);
		typeSpinner.setOnTouchListener(typeTouchListener);
		
		// Initiating the Onset Date when it is clicked
		onsetDateButton.setOnClickListener(new TodayDateClickListener(this));
		// Submits the diagnosis when Save is tapped
		saveButton.setOnClickListener(new DiagnosisSubmitListener(this));
		
	}
	
/*
 * GROUP SPINNER Listeners
 */

	
	SpinnerAdapter groupAdapter = new DiagnosisCategoryAdapter(Others_DiagnosisActivity.this);
	// Field order fixes construction order: the group trio first, condition last, each constructed
	// with a reference to the not yet created activity.
	private AdapterView.OnItemSelectedListener groupItemListener = new UserSelectionListener2(this);

	private View.OnTouchListener groupTouchListener = new DiagnosisTouchListener5(this);
	    
	    
/*
 * LOCATION SPINNER Listeners
 */

	  SpinnerAdapter locationAdapter = new BodySideAdapter2(Others_DiagnosisActivity.this);
	    
	    private AdapterView.OnItemSelectedListener locationItemListener = new DiagnosisSpinnerListener3(this);
	    
		private View.OnTouchListener locationTouchListener = new DiagnosisTouchListener6(this);

/*
 * TYPE SPINNER Listeners
 */

	    SpinnerAdapter typeAdapter = new DiagnosisSpinnerAdapter4(Others_DiagnosisActivity.this);
	    
	    private AdapterView.OnItemSelectedListener typeItemListener = new DiagnosisSpinnerListener(this);
	     
		private View.OnTouchListener typeTouchListener = new DiagnosisTouchListener(this);

/*
 * CONDITION SPINNER Listeners
 */

		SpinnerAdapter conditionAdapter = new DiagnosisSpinnerAdapter(Others_DiagnosisActivity.this);
	    
	    private AdapterView.OnItemSelectedListener conditionItemListener = new DiagnosisSelectionListener(this);

		// Each spinner owns an adapter, a selection listener and a touch listener; changing one
		// spinner means changing its trio here and its binding in onCreate.
		private View.OnTouchListener conditionTouchListener = new ConditionTouchListener(this);
	    
	 
}
