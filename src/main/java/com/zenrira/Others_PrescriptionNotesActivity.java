/*
 * Shows one encounter's prescription screen. onCreate reads patient and session values from the
 * launching Intent, fills the header views and starts a PrescriptionNotesTask2 with the
 * prescription URL for the encounter. onBackPressed sends the same values, plus the section array
 * in a nested bundle, on to the case sheet activity. Between screens, this state travels only
 * through Intent extras.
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

public class Others_PrescriptionNotesActivity extends Activity {
	String encNo,encId,employeeId,firstName,doctorId,userId;
	String patientName,age,gender,uhid,bedNo,sexLabel;//values from intent
	TextView patientNameView,uhidView,bedNoView; 
	/**
	 * Static, so it can be reached through the class itself. Each onCreate replaces it with a new
	 * TextView that is not added to the layout here.
	 */
	public static TextView createdByView; 
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List resultList = new ArrayList();
	/**
	 * Received under "ARRAYLIST" inside the "BUNDLE" extra and handed back unchanged when going
	 * back.
	 */
	String[][] sectionArray;
	String lastCreatedBy,lastCreatedDate,patientNameExtra,drId;

	// reads the whole stream line by line into one string
	static String readResponse(Others_PrescriptionNotesActivity activity, InputStream inputStream) {
		// readLine strips line terminators, so a body of "a\nb" is joined as "ab". On an
		// IOException the trace is printed and the text read so far is still returned.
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
			// Closing the BufferedReader also closes the wrapped InputStreamReader and the input
			// stream.
			if (bufferReader != null)
				try {
					bufferReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return ViewUtils.bufferToString(stringBuffer, "Response");
	}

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
		// These keys match the ones onCreate reads, so the array can make the round trip intact.
		bundle.putSerializable("ARRAYLIST",sectionArray);
		CS.putExtra("BUNDLE",bundle);
		startActivity(CS);
		// Finishing here means going back from the case sheet does not return to this screen.
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescription_notes);
		Intent intent = getIntent();
		// Extras and the "BUNDLE" extra must be present, or getString or getSerializable is called
		// on null.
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
		// Only the exact string "M" maps to "Male", and any other value, such as "m", maps to
		// "Female". A missing Gender extra throws here.
		if(gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		// For age "40" the builder ends in "(40/". The sex label and closing parenthesis are
		// passed alongside it.
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"),sexLabel,")",patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		createdByView = new TextView(this);
		try {
			Log.d("DoctorID",doctorId);
			// The encounter id is URL-encoded for the query string, so "12 3" becomes "12+3".
			// UTF-8 is always supported, so the catch is not expected to run.
			new PrescriptionNotesTask2(this).execute(new String[]{"https://clinic-portal.example/api/Patients/Prescription?EncId="+ URLEncoder.encode(this.encId, "UTF-8")});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
		// Bar colours can only be set from API 21. The window must draw system bar backgrounds and
		// must not have a translucent status bar for the colour to show.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
}
