/*
 * Shows one encounter's discharge summary. It reads patient, doctor and encounter values from the
 * launching intent, plus a nested bundle that carries a two-dimensional string array. It fills the
 * header views, starts DischargeSummaryLoadTask2 with the URL-encoded encounter id and attaches
 * DischargeConfirmClickListener to the finalize button. On back it rebuilds the same extras,
 * including the nested bundle, opens the patient menu activity and closes itself, so the caller's
 * data survives the round trip.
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

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Doctors_Uhid_OP_DischargeSummaryDetailsActivity extends Activity {

	/**
	 * Each value comes from an intent extra in onCreate and is sent again under the same key in
	 * onBackPressed, so a key renamed in one place must be renamed in the other.
	 */
	String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, genderText;
	Button finalizeButton;
	EditText summaryEdit;
	String summaryText="", appUserId;
	String [][] patientDataList;
	public TextView patientNameView, uhidView, bedNoView;
	String mobile;
	String summaryId, finalize;

	// Reads the whole stream into one string, line breaks dropped
	static String readStream(Doctors_Uhid_OP_DischargeSummaryDetailsActivity activity, InputStream inputStream) {
		// The reader is declared outside the try so the finally block can close it even when
		// reading fails; on an IOException the text read so far is still returned.
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so a body of "a\nb" comes back as "ab".
				buffer.append(line);
			}
		} catch (IOException error) {
			error.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException error) {
					error.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dischargesummarydetails);
		Bundle extras = getIntent().getExtras();
		// Every key is expected to be present: a missing Gender or EncId leaves the field null,
		// and the equals call or URL encoding below then throws.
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
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");
		Bundle extras5 = getIntent().getBundleExtra("BUNDLE");
		// The array arrives as a Serializable inside the "BUNDLE" bundle and is cast back to
		// String[][].
		patientDataList = (String[][])extras5.getSerializable("ARRAYLIST");
		
		patientNameView = (TextView)findViewById(R.id.patientname);
		uhidView = (TextView)findViewById(R.id.uhid);
		bedNoView = (TextView)findViewById(R.id.bedno);
		finalizeButton = (Button)findViewById(R.id.btnFinalize);
		summaryEdit = (EditText)findViewById(R.id.tvSummary);
		
		this.setTitle("Discharge Summary");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		// Any value other than "M", including an empty string, is shown as Female; for example
		// name "A", age "40" and gender "M" display as "A(40/Male)".
		if(gender.equals("M")){
			genderText = "Male";
		}else{
			genderText = "Female";
		}
		patientNameView.setText(patientName+"("+age+"/"+genderText+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);

		// Setting the status and navigation bar colours needs API 21 (Lollipop); older devices
		// keep the theme's colours.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    // Colour the status and navigation bars
			Window window = this.getWindow();
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.setStatusBarColor(getResources().getColor(R.color.greenText));
		    window.setNavigationBarColor(getResources().getColor(R.color.greenText));
	    }
		
		try {
			Log.d("SummaryText", summaryText);
			DischargeSummaryLoadTask2 dischargeSummaryLoader = new DischargeSummaryLoadTask2(Doctors_Uhid_OP_DischargeSummaryDetailsActivity.this);
			// The encounter id is form-encoded, so "12 3" is sent as "12+3". UTF-8 is always
			// supported, so the catch only satisfies the checked exception.
			dischargeSummaryLoader.execute("https://doctors.clinic.example/api/Patients/DischargeSummary?EncId="+ URLEncoder.encode(encId, "UTF-8"));
		}catch (UnsupportedEncodingException error) {
            error.printStackTrace();
        }
		
		finalizeButton.setOnClickListener(new DischargeConfirmClickListener(Doctors_Uhid_OP_DischargeSummaryDetailsActivity.this));
	}
	
	@Override
	public void onBackPressed()
	{
		Intent backIntent = new Intent(getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
		backIntent.putExtra("Patient_Name", patientName);
		backIntent.putExtra("Age", age);
		backIntent.putExtra("Gender", gender);
		backIntent.putExtra("Uhid", uhid);
		backIntent.putExtra("Bed_No", bedNo);
		backIntent.putExtra("Employee_ID",employeeId);
		backIntent.putExtra("FirstName", firstName);
		backIntent.putExtra("DoctorID", doctorId);
		backIntent.putExtra("UserID", userId);
		backIntent.putExtra("EncNo", encNo);
		backIntent.putExtra("EncId", encId);
		backIntent.putExtra("AppUserID", appUserId);
		// The bundle returned by the helper gets the array and is attached as "BUNDLE", the same
		// shape onCreate reads.
		Bundle extras5 = ViewUtils.putExtraAndCreateBundle(backIntent, "Mobile", mobile);
		extras5.putSerializable("ARRAYLIST", patientDataList);
		backIntent.putExtra("BUNDLE", extras5);
		startActivity(backIntent);
		// Finishing stops this screen from staying on the back stack under the newly started menu.
		finish();
	}
}
