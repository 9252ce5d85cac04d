/*
 * Shows examination notes for one encounter. onCreate reads the user and patient extras, shows the
 * name, UHID and bed header, and creates a static loading TextView. It then starts a
 * NameSearchExaminationNotesTask with the URL-encoded encounter id and afterwards colours the
 * system bars. readStream collapses a response stream into one logged string. Back forwards the
 * same extras and detailRows to the case sheet screen and finishes this one.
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

public class Others_NameSearch_ExaminationNotesActivity extends Activity {
	/**
	 * This field is static, so it is shared by every instance and can be reached without an
	 * activity reference. Each onCreate replaces it with a new view tied to that activity.
	 */
	public static TextView loadingView;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List list = new ArrayList<>();
	TextView patientNameView, uhidView, bedNoView;
	String genderLabel;
	/**
	 * Copied from the intent extras in onCreate and forwarded unchanged by onBackPressed.
	 */
	String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, drId, fullPatientName;
	/**
	 * Received inside the "BUNDLE" extra and only passed on when leaving the screen.
	 */
	String[][] detailRows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_notes);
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
		// The caller must supply the "BUNDLE" extra, or this cast runs on a null bundle and
		// throws.
		detailRows = (String[][]) mssSpecificEncountersBundle.getSerializable("ARRAYLIST");
		setTitle("Examination Notes");
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.mipmap.mimslaunchericon);
		// Any gender other than exactly "M" is shown as Female. A null value throws.
		if (gender.equals("M")) {
			genderLabel = "Male";
		} else
			genderLabel = "Female";
		patientNameView.setText(patientName + "(" + age + "/" + genderLabel + ")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		// The view is created in code and never added to the layout here.
		loadingView = new TextView(Others_NameSearch_ExaminationNotesActivity.this);
		try {
			Log.d("DoctorID", doctorId);
			NameSearchExaminationNotesTask task = new NameSearchExaminationNotesTask(Others_NameSearch_ExaminationNotesActivity.this);
			// The encounter id is URL-encoded as UTF-8 and sent as the EncId query value. The
			// request starts before the bar colours below are applied.
			task.execute(new String[]{("https://clinic-portal.example/api/Patients/ExaminationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8"))});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			// UTF-8 is always supported, so this branch only covers the checked exception.
			e.printStackTrace();
		}


		// The bar colour calls exist from API 21 onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Translucent status is cleared so that the status bar colour set next takes effect.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}

	}

	// Reads the whole stream into a single string.
	static String readStream(Others_NameSearch_ExaminationNotesActivity NameSearchExaminationNotesActivity, InputStream in) {
		BufferedReader reader = null;
		// Lines are appended without their terminators, so a two-line body "x" and "y" becomes
		// "xy".
		StringBuffer response = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
		} catch (IOException e) {
			// Text read before a failure is still returned and logged.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					// Closing the outer reader also closes the underlying stream.
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The full response is written to the debug log under the tag "Response".
		Log.d("Response", response.toString());
		return response.toString();
	}

	@Override
	public void onBackPressed() {
		// Back opens the case sheet screen rather than the OP menu. That screen rebuilds itself
		// from these extras.
		Intent i = new Intent(getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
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
		// Repacks detailRows in the same "BUNDLE"/"ARRAYLIST" shape that onCreate reads.
		Bundle mypatientListBundle = new Bundle();
		mypatientListBundle.putSerializable("ARRAYLIST", detailRows);
		i.putExtra("PatientName", fullPatientName);
		i.putExtra("BUNDLE", mypatientListBundle);
		startActivity(i);
		// Removes this screen so it does not remain under the case sheet.
		finish();
	}
}
