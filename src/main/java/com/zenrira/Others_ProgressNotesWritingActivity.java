/*
 * Shows a screen for writing a progress note for one patient. onCreate reads patient and session
 * values from the Intent, fills the header views, and attaches a ProceedDialogClickListener2
 * holding this activity to the save button. Going back opens the patient menu activity with the
 * same values, including RegId and the data array.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

public class Others_ProgressNotesWritingActivity extends Activity {
	String encNo,encId,regId,employeeId,firstName,doctorId,userId,patientName,age,gender,uhid,bedNo,sexLabel;//values from intent
	String noteText;
	public EditText notesEdit;
	/**
	 * Public, so code outside this class, such as the click listener that receives this activity,
	 * can reach these views.
	 */
	public TextView patientNameView,uhidView,bedNoView;
	public Button saveButton;
	int counter;
	/**
	 * Arrives under "ARRAYLIST" in the "BUNDLE" extra and is sent back as is.
	 */
	String[][] dataArray;
	String drId,patientNameExtra;
	
	public void onBackPressed() {
		// Unlike the case-sheet screens, back leads to the patient menu, and RegId is passed along
		// too.
		Intent PM = new Intent(getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
		PM.putExtra("Patient_Name", patientName);
		PM.putExtra("Age", age);
		PM.putExtra("Gender", gender);
		PM.putExtra("Uhid", uhid);
		PM.putExtra("Bed_No", bedNo);
		PM.putExtra("Employee_ID", employeeId);
		PM.putExtra("FirstName", firstName);
		PM.putExtra("DoctorID", doctorId);
		PM.putExtra("UserID", userId);
		PM.putExtra("EncNo", encNo);
		PM.putExtra("EncId", encId);
		PM.putExtra("RegId", regId);
		PM.putExtra("DrID", drId);
		Bundle alertbundle = ViewUtils.putExtraAndCreateBundle(PM,"PatientName", patientNameExtra);
		alertbundle.putSerializable("ARRAYLIST",dataArray);
		PM.putExtra("BUNDLE",alertbundle);
		startActivity(PM);
		// Finishing keeps this screen out of the back stack once the menu opens.
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip_progress_notes_writing);
		Intent intent = getIntent();
		// Extras and the nested "BUNDLE" extra must exist, or a call on null fails.
		Bundle extras = intent.getExtras();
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
		patientNameExtra = extras.getString("PatientName");
		Intent dataintent = getIntent();
		Bundle dataList = dataintent.getBundleExtra("BUNDLE");
		dataArray = (String[][]) dataList.getSerializable("ARRAYLIST");
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		notesEdit = (EditText) findViewById(R.id.etProgressNotes);
		saveButton = (Button) findViewById(R.id.ButtonSave);
		// Only "M" yields "Male", and any other string yields "Female". A null Gender throws here.
		if(gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		// This header adds " Yrs" after the age, so age "40" leaves the builder ending in "(40
		// Yrs/".
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append(" Yrs/"),sexLabel,")",patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
		// The listener gets this activity, so it can use the public views above.
		saveButton.setOnClickListener(new ProceedDialogClickListener2(this));
	}
}
