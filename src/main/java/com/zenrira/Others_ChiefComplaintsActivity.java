/*
 * Shows a patient's chief complaint notes. onCreate copies the patient and session extras from the
 * launching Intent, along with a String[][] carried inside a nested "BUNDLE" extra. It fills the
 * header and starts ChiefComplaintsFetchTask2 on a URL holding the URL-encoded encounter id. The
 * static readStream helper turns an InputStream into text. onBackPressed hands the same extras on
 * to Others_CaseSheetActivity and finishes, so whatever onCreate read is exactly what the next
 * screen receives.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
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

@SuppressWarnings("deprecation")
public class Others_ChiefComplaintsActivity extends Activity{

	/**
	 * Copied from the launch extras in onCreate and forwarded unchanged on back; only sexLabel is
	 * derived, from gender. patientName ("Patient_Name") and patientFullName ("PatientName") are
	 * separate extras with near-identical keys.
	 */
	String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo, encNo, encId, drId, sexLabel, patientFullName;
	TextView patientNameView;
	TextView uhidView;
	TextView bedNoView;
	String[][] dataArray;
	
	@Override
	public void onBackPressed(){
		// Starts the case sheet screen explicitly instead of popping the back stack, and finish()
		// afterwards keeps this screen off the stack.
		Intent caseSheetIntent = new Intent(getApplicationContext(), Others_CaseSheetActivity.class);
		caseSheetIntent.putExtra("Patient_Name", patientName);
		caseSheetIntent.putExtra("Age", age);
		caseSheetIntent.putExtra("Gender", gender);
		caseSheetIntent.putExtra("Uhid", uhid);	
		caseSheetIntent.putExtra("Bed_No", bedNo);
		caseSheetIntent.putExtra("Employee_ID", employeeId);
		caseSheetIntent.putExtra("FirstName", firstName);
		caseSheetIntent.putExtra("DoctorID", doctorId);
		caseSheetIntent.putExtra("UserID", userId);
		caseSheetIntent.putExtra("EncNo", encNo);
		caseSheetIntent.putExtra("EncId", encId);
		caseSheetIntent.putExtra("DrID", drId);
		// The String[][] array travels in a nested "BUNDLE", apart from the flat extras.
		Bundle bu = new Bundle();
		caseSheetIntent.putExtra("PatientName", patientFullName);
		bu.putSerializable("ARRAYLIST", dataArray);
		caseSheetIntent.putExtra("BUNDLE", bu);
		startActivity(caseSheetIntent);
		finish();
	}
	
	JSONObject doctordata = null;
	JSONArray jsonArray = null;
	List complaintList = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chief_complaints);
		// The launching Intent must carry extras and a "BUNDLE" extra; without them b or bundle is
		// null and the getString or getSerializable calls throw.
		Bundle b = getIntent().getExtras();
		employeeId = b.getString("Employee_ID");
		firstName = b.getString("FirstName");
		doctorId = b.getString("DoctorID");
		userId = b.getString("UserID");
		patientName = b.getString("Patient_Name");
		age = b.getString("Age");
		gender = b.getString("Gender");
		uhid = b.getString("Uhid");	
		bedNo = b.getString("Bed_No");	
		encNo = b.getString("EncNo");
		encId = b.getString("EncId");
		drId = b.getString("DrID");
		patientFullName = b.getString("PatientName");
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		dataArray = (String[][]) bundle.getSerializable("ARRAYLIST");
		setTitle("Chief Complaint Notes");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);

		
		// Exact, case-sensitive match: only "M" gives "Male", while "F", "m" or any other value
		// gives "Female", and a null gender throws. Example: "X", age "40", "M" shows
		// "X(40/Male)".
		if(gender.equals("M")){
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		patientNameView.setText(patientName+"("+age+"/"+sexLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		try {
			Log.d("DoctorID",doctorId);
			// URLEncoder turns spaces into '+' and reserved characters into %XX escapes, so the id
			// cannot break the query string; Java always supports UTF-8, so the catch only
			// satisfies the checked exception.
			new ChiefComplaintsFetchTask2(Others_ChiefComplaintsActivity.this).execute(new String[]{"https://clinic-api.example/api/Patients/ChiefComplaint?EncId="+URLEncoder.encode(encId, "UTF-8")}); // Requesting for chief complaints' data of the patient
		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
		// Tint the status and navigation bars on Lollipop and above

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// finally change the color
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}

	/**
	 * Appends each line with no separator, so "a\nb" becomes "ab"; an IOException is printed and
	 * the text read so far is still returned, and closing the reader in finally also closes the
	 * wrapped stream.
	 */
	static String readStream(Others_ChiefComplaintsActivity activity, InputStream in) {
		BufferedReader reader = null;
		StringBuffer response = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response.append(line);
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
		// The buffer goes through ViewUtils.bufferToString with the "Response" label, not a plain
		// toString() as in the discharge summary screen.
		return ViewUtils.bufferToString(response, "Response");
	}

}
