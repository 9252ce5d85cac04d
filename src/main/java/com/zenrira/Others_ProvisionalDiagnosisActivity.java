/*
 * Shows one encounter's provisional diagnosis. onCreate reads patient and session values from the
 * Intent extras, fills the header views and starts a ProvisionalDiagnosisTask with the diagnosis
 * URL for the encounter. On back, the same values and the section array are placed in a new Intent
 * for the case sheet activity, and this screen is finished, so state moves between screens only
 * through extras.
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

public class Others_ProvisionalDiagnosisActivity extends Activity {
	String encNo,encId;
	String employeeId,firstName,doctorId,userId,patientName,age,gender,uhid,bedNo,sexLabel;//values from intent
	TextView patientNameView,uhidView,bedNoView;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List resultList = new ArrayList();
	String drId,patientNameExtra;
	
	
	// reads the whole stream line by line into one string
	static String readResponse(Others_ProvisionalDiagnosisActivity activity, InputStream inputStream) {
		// Line terminators are dropped by readLine, so a body "p\nq" becomes "pq". After an
		// IOException the trace is printed and whatever was read is still returned.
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
			// The reader is closed in finally whether or not reading failed, and this also closes
			// the input stream it wraps.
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
	 * Read from the nested "BUNDLE" extra in onCreate and passed back unchanged in onBackPressed.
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
		// The keys match those onCreate reads, so the array comes back to this screen intact.
		bundle.putSerializable("ARRAYLIST",sectionArray);
		CS.putExtra("BUNDLE",bundle);
		startActivity(CS);
		// With finish, the case sheet does not lead back to this screen.
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provisional_diagnosis);
		Intent intent = getIntent();
		// The extras bundle and its nested "BUNDLE" must be present. Otherwise getString or
		// getSerializable is called on null.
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
		// Exact match: "M" becomes "Male", and any other value, such as "f" or "X", becomes
		// "Female". A missing Gender throws.
		if(gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		// For age "40" the builder ends in "(40/", and the label and closing parenthesis are given
		// separately.
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"),sexLabel,")",patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		try {
			Log.d("DoctorID",doctorId);
			// The encounter id is URL-encoded before it goes into the query, so "12 3" is sent as
			// "12+3". UTF-8 always exists, so the catch below is not expected to run.
			new ProvisionalDiagnosisTask(this).execute(new String[]{"https://clinic-portal.example/api/Patients/ProvDiagnosis?EncId="+ URLEncoder.encode(this.encId, "UTF-8")});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
		// From API 21 the bar colours can be set. The window must draw bar backgrounds without a
		// translucent status bar for them to appear.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
}
