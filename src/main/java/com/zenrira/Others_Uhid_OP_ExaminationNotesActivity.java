/*
 * Shows examination notes for one encounter. onCreate reads patient, staff and encounter extras
 * and the serialized String[][], fills the header, and creates the static tv_text view. It then
 * starts ExaminationNotesTask3, built with this activity, with a URL holding the URL-encoded
 * encounter id. Back returns to Others_Uhid_OP_CaseSheetActivity with the same extras and array.
 * readStream joins a response stream into one logged string.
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

public class Others_Uhid_OP_ExaminationNotesActivity extends Activity{

	/**
	 * Copied from the launching intent in onCreate and sent back unchanged in onBackPressed.
	 */
	String patientName, age, gender, uhid, bedNo,Doc_Id;
	TextView patientNameTextView, uhidTextView, bedNoTextView;

	String gender_value;


	JSONObject jObject = null;
	JSONArray jArray = null;
	List items = new ArrayList();
	String _id,firstName,_UserId;
	String enc_No,Enc_Id;
	/**
	 * Static and replaced by a new TextView in every onCreate, so after a second instance starts
	 * it refers to the newest one. It is created in code, not found in the layout.
	 */
	public static TextView tv_text;

	/**
	 * Passed through untouched so the case sheet receives it again.
	 */
	String[][] ENC_ArrayList;

	/**
	 * Sets every key the case sheet reads in onCreate, including the nested "BUNDLE", then
	 * finishes this screen.
	 */
	@Override
	public void onBackPressed() {

		Intent go_to_noms = new Intent(getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
		go_to_noms.putExtra("Patient_Name", patientName);
		go_to_noms.putExtra("Age", age);
		go_to_noms.putExtra("Gender", gender);
		go_to_noms.putExtra("Uhid", uhid);
		go_to_noms.putExtra("Bed_No", bedNo);
		go_to_noms.putExtra("Employee_ID", _id);
		go_to_noms.putExtra("FirstName", firstName);
		go_to_noms.putExtra("DoctorID", Doc_Id);
		go_to_noms.putExtra("UserID", _UserId);
		go_to_noms.putExtra("EncNo", enc_No);
		go_to_noms.putExtra("EncId", Enc_Id);

		Bundle ne = new Bundle();
		ne.putSerializable("ARRAYLIST", ENC_ArrayList);

		go_to_noms.putExtra("BUNDLE", ne);
		startActivity(go_to_noms);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_notes);

		// Used without a null check, so this screen must be started with the patient extras.
		Bundle extras = getIntent().getExtras();

		_id = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		_UserId = extras.getString("UserID");
		Doc_Id = extras.getString("DoctorID");
		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");		
		bedNo = extras.getString("Bed_No");
		enc_No = extras.getString("EncNo");
		Enc_Id = extras.getString("EncId");

		Intent intent=getIntent();
		// Receiving the Data
		Bundle ne=intent.getBundleExtra("BUNDLE");
		ENC_ArrayList=(String[][])ne.getSerializable("ARRAYLIST");


		patientNameTextView = (TextView) findViewById(R.id.patientname);
		uhidTextView = (TextView) findViewById(R.id.uhid);
		bedNoTextView = (TextView) findViewById(R.id.bedno);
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
		String examination_url = "";
		// Created before the task is constructed, so tv_text is already set when the task starts.
		tv_text=new TextView(Others_Uhid_OP_ExaminationNotesActivity.this);
		// The encounter id is URL-encoded with UTF-8, e.g. "A B&1" becomes "A+B%261"; if encoding
		// threw, no task would start.
		try {
			Log.d("DoctorID", Doc_Id);

			examination_url = "https://records.clinic.example/api/Patients/ExaminationNotes"
					+"?EncId="+ URLEncoder.encode(Enc_Id, "UTF-8");
			ExaminationNotesTask3 ent3 = new ExaminationNotesTask3(this);
			ent3.execute(new String[]{examination_url});
		}
		catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
		// Bar colours can only be set from API 21; older devices keep the default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.greenText));
			window.setNavigationBarColor(getResources().getColor(R.color.greenText));
		}


	}

	// Reads the whole stream into one string, dropping line breaks
	static String readStream(Others_Uhid_OP_ExaminationNotesActivity others_uhid_op_examinationNotesActivity, InputStream is) {
		// readLine drops terminators, so lines "{\"a\":" and "1}" join into "{\"a\":1}".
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
			// The reader is closed in finally, which also closes the wrapped stream, even after a
			// failed read.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The full body is logged under the tag "Response" before it is returned.
		String response = actualResponse.toString();
		Log.d("Response", response);
		return response;
	}

}
