/*
 * Shows one encounter's discharge summary. onCreate copies the user and patient extras from the
 * launching intent and fills the name, UHID and bed header. It then starts a DischargeSummaryTask4
 * whose request carries the URL-encoded encounter id, and attaches a click listener to the
 * finalize button. readStream turns a response stream into one string. Back sends the same extras
 * and detailRows to the OP patient menu and finishes this screen, so the values read in onCreate
 * are the state that travels between these screens.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Others_NameSearch_DischargeSummaryDetailsActivity extends Activity {
	public TextView patientNameView, uhidView, bedNoView;
	Button finalizeButton;

	/**
	 * Filled from the intent extras in onCreate. onBackPressed sends them back under the same
	 * keys, so a renamed key must be changed in both places.
	 */
	String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, remarks, drId, fullPatientName;
	/**
	 * Table that arrives as the "ARRAYLIST" serializable inside the "BUNDLE" extra. This screen
	 * only carries it through to the next screen on Back.
	 */
	String[][] detailRows;
	EditText summaryEditText;
	String genderLabel, notesText;
	String logMessage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dischargesummarydetails);
		Intent MenuPatientIntent = getIntent();
		Bundle bundle = MenuPatientIntent.getExtras();
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		drId = bundle.getString("DrID");
		fullPatientName = bundle.getString("PatientName");
		Intent i = getIntent();
		Bundle mssSpecificEncountersBundle = i.getBundleExtra("BUNDLE");
		// The launching intent must carry a "BUNDLE" extra. Without it, getBundleExtra returns
		// null and this line throws.
		detailRows = (String[][]) mssSpecificEncountersBundle.getSerializable("ARRAYLIST");
		setTitle(" Discharge Summary");
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.mipmap.mimslaunchericon);
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		finalizeButton = (Button) findViewById(R.id.btnFinalize);
		summaryEditText = (EditText) findViewById(R.id.tvSummary);
		// Only an exact "M" gives Male. Any other value, such as lowercase "m", is labelled
		// Female, and a null gender throws here.
		if (gender.equals("M")) {
			genderLabel = "Male";
		} else
			genderLabel = "Female";
		// For example, patientName "A", age "40" and gender "M" give the header A(40/Male).
		patientNameView.setText(patientName + "(" + age + "/" + genderLabel + ")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);

		// Setting the status bar and navigation bar colours needs API 21. Older devices keep their
		// default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Translucent status has to be cleared, or the status bar colour set below does not
			// show.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
		try {
			Log.d("SummaryText", logMessage);
			DischargeSummaryTask4 task = new DischargeSummaryTask4(Others_NameSearch_DischargeSummaryDetailsActivity.this);
			// The encounter id is percent-encoded as UTF-8 before it is appended as the EncId
			// query value. A null encId makes URLEncoder.encode throw.
			task.execute(("https://clinic-portal.example/api/Patients/DischargeSummary?EncId=" + URLEncoder.encode(encId, "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only satisfies the checked
			// exception.
			e.printStackTrace();
		}
		finalizeButton.setOnClickListener(new ConfirmDialogClickListener2(Others_NameSearch_DischargeSummaryDetailsActivity.this));
	}

	// Reads the whole stream into a single string.
	static String readStream(Others_NameSearch_DischargeSummaryDetailsActivity activity, InputStream in) {
		BufferedReader reader = null;
		// readLine drops line terminators, so the lines "a" and "b" come back as "ab".
		StringBuffer response = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
		} catch (IOException e) {
			// A read failure is only printed. Whatever was read before it is still returned.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					// Closing the BufferedReader also closes the wrapped reader and the input
					// stream.
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response.toString();
	}

	@Override
	public void onBackPressed() {
		// Back does not return to an earlier screen. It starts a new OP patient menu, which has to
		// rebuild itself entirely from the extras sent here.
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
		// detailRows goes into a fresh Bundle under "ARRAYLIST" and is sent as "BUNDLE", the same
		// shape onCreate reads.
		Bundle mypatientListBundle = new Bundle();
		mypatientListBundle.putSerializable("ARRAYLIST", detailRows);
		i.putExtra("PatientName", fullPatientName);
		i.putExtra("BUNDLE", mypatientListBundle);
		startActivity(i);
		// finish takes this screen off the back stack, so Back from the menu does not return here.
		finish();
	}
}
