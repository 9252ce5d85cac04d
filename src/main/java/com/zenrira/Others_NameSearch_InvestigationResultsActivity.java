/*
 * Shows lab results for one encounter. onCreate reads the user and patient extras and the
 * detailRows table, fills the name, UHID and bed header, and starts a LabResultsFetchTask on the
 * URL-encoded encounter id. readStream reads a response stream into one logged string. Back sends
 * the same extras to the OP patient menu and finishes this screen.
 */
package com.zenrira;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class Others_NameSearch_InvestigationResultsActivity extends Activity {
	TextView patientNameView, uhidView, bedNoView;
	String genderLabel;
	/**
	 * Filled from the intent extras in onCreate and forwarded under the same keys on Back.
	 */
	String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, drId, encNo, encId, fullPatientName;
	/**
	 * Comes inside the "BUNDLE" extra and is only carried through to the next screen.
	 */
	String[][] detailRows;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investigationresults);
		Intent MenuPatientIntent = getIntent();
		Bundle bundle = MenuPatientIntent.getExtras();
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		drId = bundle.getString("DrID");
		fullPatientName = bundle.getString("PatientName");
		Intent i = getIntent();
		Bundle mssSpecificEncountersBundle = i.getBundleExtra("BUNDLE");
		// The launching intent must include the "BUNDLE" extra, or this cast runs on null and
		// throws.
		detailRows = (String[][]) mssSpecificEncountersBundle.getSerializable("ARRAYLIST");
		setTitle("Investigation Results ");
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.mipmap.mimslaunchericon);
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		// Only an exact "M" is shown as Male. Other values show Female, and null throws.
		if (gender.equals("M")) {
			genderLabel = "Male";
		} else
			genderLabel = "Female";
		// For example, name "A", age "7" and gender "F" give the header A(7/Female).
		patientNameView.setText(patientName + "(" + age + "/" + genderLabel + ")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		try {
			LabResultsFetchTask task = new LabResultsFetchTask(Others_NameSearch_InvestigationResultsActivity.this);
			// The query key here is spelled Encid, not the EncId used by the discharge and
			// examination requests. The id is UTF-8 URL-encoded, and a null encId throws.
			task.execute(new String[]{("https://clinic-portal.example/api/Patients/LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8"))});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			// UTF-8 support is guaranteed, so this branch only satisfies the checked exception.
			e.printStackTrace();
		}
		// The bar colour calls need API 21 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Translucent status must be cleared for the status bar colour to apply.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}

	// Reads the whole stream into a single string.
	static String readStream(Others_NameSearch_InvestigationResultsActivity activity, InputStream in) {
		BufferedReader reader = null;
		// Lines are joined without terminators, so "p" and "q" become "pq".
		StringBuffer response = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
		} catch (IOException e) {
			// Anything read before an error is still returned.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					// Closing the BufferedReader also closes the wrapped input stream.
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The whole response body goes to the debug log under "Response".
		Log.d("Response", response.toString());
		return response.toString();
	}

	@Override
	public void onBackPressed() {
		// Back starts a fresh OP patient menu from these extras instead of returning to an earlier
		// screen.
		Intent i = new Intent(getApplicationContext(), Others_NameSearch_OP_PatientMenuActivity.class);
		i.putExtra("Patient_Name", patientName);
		i.putExtra("Age", age);
		i.putExtra("Gender", gender);
		i.putExtra("Uhid", uhid);
		i.putExtra("Bed_No", bedNo);
		i.putExtra("Employee_ID", employeeId);
		i.putExtra("FirstName", firstName);
		i.putExtra("DoctorID", doctorId);
		i.putExtra("UserID", userId);
		i.putExtra("EncNo", encNo);
		i.putExtra("EncId", encId);
		i.putExtra("DrID", drId);
		Bundle mypatientListBundle = new Bundle();
		// Uses the same "BUNDLE"/"ARRAYLIST" shape that onCreate reads.
		mypatientListBundle.putSerializable("ARRAYLIST", detailRows);
		i.putExtra("PatientName", fullPatientName);
		i.putExtra("BUNDLE", mypatientListBundle);
		startActivity(i);
		// Finishing removes this screen, so the menu is not stacked above it.
		finish();
	}
}
