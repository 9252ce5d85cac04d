/*
 * Shows a discharge summary for an outpatient encounter and wires its finalize button. onCreate
 * reads the patient, staff and encounter extras and the serialized String[][], then fills the
 * header and tints the bars. Next it starts DischargeSummaryLoadTask4 with a URL carrying the
 * encoded encounter id. Last, it hands finalize taps to DischargeSummaryClickListener3; the task
 * and the listener are both built with this activity. Back returns straight to
 * Others_OP_PatientMenuActivity, not to the case sheet, with the same extras and array. readStream
 * joins a response stream into one string.
 */
package com.zenrira;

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

public class Others_Uhid_OP_DischargeSummaryDetailsActivity extends Activity {

	/**
	 * Copied from the launching intent in onCreate and resent under the same keys in
	 * onBackPressed.
	 */
	String patientName, age, gender, uhid, bedNo,EMP_ID,FIRST_NAME,Doc_Id,USER_ID;
	public TextView patientNameTextView, uhidTextView, bedNoTextView;
	String UrlConstants;
	String  usertype;
	String gender_value;

	Button btnFinalize;
	EditText tvSummary;

	/**
	 * Starts as an empty string rather than null because onCreate passes it to Log.d, which does
	 * not accept a null message.
	 */
	String summary = "";
	String summaryId, finalizeFlag;

	String ENC_NO;
	String ENC_ID;

	/**
	 * Received under "ARRAYLIST" and handed back unchanged; this screen does not read its
	 * contents.
	 */
	String[][] DischargeSummary_ArrayList;

	/**
	 * Goes to the patient menu instead of the case sheet, so pressing back from here skips that
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		Intent go_to_uhidpatientmenu = new Intent(getApplicationContext(),
				Others_OP_PatientMenuActivity.class);
		go_to_uhidpatientmenu.putExtra("Patient_Name",
				patientName);
		go_to_uhidpatientmenu.putExtra("Age", age);
		go_to_uhidpatientmenu.putExtra("Gender", gender);
		go_to_uhidpatientmenu.putExtra("Uhid", uhid);
		go_to_uhidpatientmenu.putExtra("Bed_No", bedNo);
		go_to_uhidpatientmenu.putExtra("Employee_ID",EMP_ID);
		go_to_uhidpatientmenu.putExtra("FirstName",FIRST_NAME);
		go_to_uhidpatientmenu.putExtra("DoctorID", Doc_Id);
		go_to_uhidpatientmenu.putExtra("UserID",USER_ID);
		go_to_uhidpatientmenu.putExtra("EncNo",ENC_NO);
		go_to_uhidpatientmenu.putExtra("EncId",ENC_ID);

		Bundle ds = new Bundle();
		ds.putSerializable("ARRAYLIST",DischargeSummary_ArrayList);


		go_to_uhidpatientmenu.putExtra("BUNDLE", ds);
		startActivity(go_to_uhidpatientmenu);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dischargesummarydetails);

		// Used without a null check, so this screen must be started with the patient extras.
		Bundle extras = getIntent().getExtras();
		EMP_ID = extras.getString("Employee_ID");
		FIRST_NAME = extras.getString("FirstName");
		Doc_Id = extras.getString("DoctorID");
		USER_ID = extras.getString("UserID");
		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		ENC_NO = extras.getString("EncNo");
		ENC_ID = extras.getString("EncId");

		Intent intent=getIntent();
		// Receiving the Data
		Bundle ds=intent.getBundleExtra("BUNDLE");
		// The cast needs a String[][] from the sender; any other type fails with
		// ClassCastException.
		DischargeSummary_ArrayList=(String[][])ds.getSerializable("ARRAYLIST");


		patientNameTextView = (TextView) findViewById(R.id.patientname);
		uhidTextView = (TextView) findViewById(R.id.uhid);
		bedNoTextView = (TextView) findViewById(R.id.bedno);
		btnFinalize = (Button) findViewById(R.id.btnFinalize);
		tvSummary = (EditText) findViewById(R.id.tvSummary);

		// Any value other than exactly "M" shows as Female.
		if (gender.equals("M")) {
			gender_value = "Male";
		} else {
			gender_value = "Female";
		}
		patientNameTextView.setText(patientName + "(" + age + "/"
				+ gender_value + ")");

		uhidTextView.setText(uhid);
		bedNoTextView.setText(bedNo);
		// Bar colours can only be set from API 21; older devices keep the default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.greenText));
			window.setNavigationBarColor(getResources().getColor(R.color.greenText));
		}


		String DischargeSummary_url="";
		// ENC_ID is URL-encoded with UTF-8, e.g. "A B&1" becomes "A+B%261", so it stays one query
		// value; if the exception were thrown, no load would start.
		try {
			Log.d("SummaryText",summary);
			DischargeSummary_url = "https://records.clinic.example/api/Patients/DischargeSummary"
					+"?EncId="+ URLEncoder.encode(ENC_ID, "UTF-8");
			DischargeSummaryLoadTask4 dischargeSummaryTask = new DischargeSummaryLoadTask4(this);
			dischargeSummaryTask.execute(new String[]{DischargeSummary_url});
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Finalize taps go to a listener built with this activity.
		btnFinalize.setOnClickListener(new DischargeSummaryClickListener3(this));

	}

	// Reads the whole stream into one string, dropping line breaks
	static String readStream(Others_Uhid_OP_DischargeSummaryDetailsActivity others_uhid_op_dischargesummaryDetailsActivity, InputStream is) {

		// Lines are joined with nothing between them and nothing is logged; an empty stream, or a
		// failure on the first read, yields "".
		StringBuffer actualResponse = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					actualResponse.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return actualResponse.toString();
	}
}
