/*
 * Shows one encounter's progress notes. onCreate takes patient and session values from the Intent
 * extras, fills the header views and starts a ProgressNotesFetchTask2 with the progress-notes URL
 * for the encounter. onBackPressed puts every value it received, and the section array, back into
 * a new Intent for the case sheet activity, then closes this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Others_ProgressNotesActivity extends Activity {
	String encNo,encId;
	String employeeId,firstName,doctorId,userId,patientName,age,gender,uhid,bedNo,sexLabel;//values from intent
	TextView patientNameView,uhidView,bedNoView;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List resultList = new ArrayList();
	String drId,patientNameExtra;
	// reads the whole stream line by line into one string
	static String readResponse(Others_ProgressNotesActivity activity, InputStream inputStream) {
		// Lines are appended without their terminators, so "x\ny" becomes "xy". An IOException is
		// printed, and the partial text still goes to bufferToString.
		StringBuffer stringBuffer = new StringBuffer();
		BufferedReader bufferReader = null;
		try {
			bufferReader = new BufferedReader(new InputStreamReader(inputStream));
			String inputLine = "";
			while ((inputLine = bufferReader.readLine()) != null)
				stringBuffer.append(inputLine);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed in finally even after a read error, and closing it closes the
			// underlying stream too.
			if (bufferReader != null)
				try {
					bufferReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return ViewUtils.bufferToString(stringBuffer, "Response");
	}
	/**
	 * A two-dimensional string array passed in through the nested "BUNDLE" extra and returned
	 * unchanged on back navigation.
	 */
	String[][] sectionArray;

	public void onBackPressed() {
		Intent CS=new Intent(getApplicationContext(), Others_CaseSheetActivity.class);
		CS.putExtra("Patient_Name", patientName);
		CS.putExtra("Age", age);
		CS.putExtra("Gender", gender);
		CS.putExtra("Uhid", uhid);
		CS.putExtra("Bed_No", bedNo);
		CS.putExtra("Employee_ID", employeeId);
		CS.putExtra("FirstName", firstName);
		CS.putExtra("DoctorID", doctorId);
		CS.putExtra("UserID", userId);
		CS.putExtra("EncNo", encNo);
		CS.putExtra("EncId", encId);
		CS.putExtra("DrID", drId);
		Bundle bundle = ViewUtils.putExtraAndCreateBundle(CS,"PatientName", patientNameExtra);
		// The "BUNDLE" and "ARRAYLIST" keys mirror those read in onCreate.
		bundle.putSerializable("ARRAYLIST",sectionArray);
		CS.putExtra("BUNDLE",bundle);
		startActivity(CS);
		// After finish this activity leaves the back stack, so the case sheet does not lead back
		// to it.
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_notes);
		Intent intent = getIntent();
		// The extras bundle and its nested "BUNDLE" must both be present. If either is missing, a
		// call is made on null.
		Bundle extras = intent.getExtras();
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		encNo = extras.getString("EncNo");
		encId = extras.getString("EncId");
		drId = extras.getString("DrID");
		patientNameExtra = extras.getString("PatientName");
		Intent Arraylist = getIntent();
		Bundle Array = Arraylist.getBundleExtra("BUNDLE");
		sectionArray = (String[][]) Array.getSerializable("ARRAYLIST");
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		// The comparison is exact and case-sensitive: "M" gives "Male", and anything else, such as
		// "F" or "male", gives "Female". A null Gender throws.
		if(gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		// With age "40" the builder holds "(40/" at its end, and the label and ")" are passed as
		// separate arguments.
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"),sexLabel,")",patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		try {
			Log.d("DoctorID",doctorId);
			// URLEncoder makes the encounter id safe for the query, so a space becomes "+". UTF-8
			// is a mandatory charset, so the catch should not run in practice.
			new ProgressNotesFetchTask2(this).execute(new String[]{"https://clinic-portal.example/api/Patients/ProgressNotes?EncId="+ URLEncoder.encode(this.encId, "UTF-8")});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
		// Status and navigation bar colours exist only from API 21. They need system bar
		// backgrounds drawn and translucency cleared to take effect.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
}
