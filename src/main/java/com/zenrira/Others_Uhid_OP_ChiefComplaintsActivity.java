/*
 * Shows a patient's chief complaints for one encounter. onCreate reads the patient, staff and
 * encounter extras and the serialized String[][], fills the header and builds a request URL from
 * the URL-encoded encounter id. It then starts ChiefComplaintsTask2, built with this activity and
 * given the URL. readStream turns a response InputStream into one logged string. Back navigation
 * returns to Others_Uhid_OP_CaseSheetActivity with the same extras and array, which that screen
 * reads in its own onCreate.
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

public class Others_Uhid_OP_ChiefComplaintsActivity extends Activity{
	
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
	 * Passed through untouched so the case sheet receives it again on back.
	 */
	String[][] ChiefComplaint_ArrayList;

	/**
	 * Every key the case sheet reads in onCreate, including "BUNDLE", must be set here, or that
	 * screen has nothing to read.
	 */
	@Override
	public void onBackPressed() {
		Intent go_to_CaseSheet = new Intent(getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
		go_to_CaseSheet.putExtra("Patient_Name", patientName);
		go_to_CaseSheet.putExtra("Age", age);
		go_to_CaseSheet.putExtra("Gender", gender);
		go_to_CaseSheet.putExtra("Uhid", uhid);
		go_to_CaseSheet.putExtra("Bed_No", bedNo);
		go_to_CaseSheet.putExtra("Employee_ID", _id);
		go_to_CaseSheet.putExtra("FirstName", firstName);
		go_to_CaseSheet.putExtra("DoctorID", Doc_Id);
		go_to_CaseSheet.putExtra("UserID", _UserId);
		go_to_CaseSheet.putExtra("EncNo", enc_No);
		go_to_CaseSheet.putExtra("EncId", Enc_Id);

		Bundle vi = new Bundle();
		vi.putSerializable("ARRAYLIST", ChiefComplaint_ArrayList);

		go_to_CaseSheet.putExtra("BUNDLE", vi);
		startActivity(go_to_CaseSheet);
		finish();
	}


	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);
        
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
		Bundle ci=intent.getBundleExtra("BUNDLE");
		ChiefComplaint_ArrayList=(String[][])ci.getSerializable("ARRAYLIST");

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
		String complaint_url = "";

		// Encoding with "UTF-8" escapes characters in the encounter id, e.g. "A B&1" becomes
		// "A+B%261", so the id cannot break the query string. The checked exception must be
		// caught, but UTF-8 is always supported; if it were thrown, no request would be sent.
		try {
			Log.d("DoctorID", Doc_Id);

			complaint_url = "https://records.clinic.example/api/Patients/ChiefComplaint"
					+"?EncId="+ URLEncoder.encode(Enc_Id, "UTF-8");
			// The task gets this activity at construction and the URL as its only argument.
			ChiefComplaintsTask2 cct2 = new ChiefComplaintsTask2(this);
			cct2.execute(new String[]{complaint_url});
		}
		catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}

		// Bar colours apply only on API 21 and above; the flag changes are what let
		// setStatusBarColor take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.greenText));
			window.setNavigationBarColor(getResources().getColor(R.color.greenText));
		}


		}

    // Reads the whole stream into one string, dropping line breaks
    static String readStream(Others_Uhid_OP_ChiefComplaintsActivity others_uhid_op_chiefComplaintsActivity, InputStream is) {

		// readLine strips line terminators, so lines "{\"a\":" and "1}" join into "{\"a\":1}".
		StringBuffer actualResponse = new StringBuffer();
		BufferedReader reader = null;
		try {
			// No charset is given, so the platform default is used, which is UTF-8 on Android.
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

		// The full body is logged under the tag "Response" before it is returned.
		String response = actualResponse.toString();
		Log.d("Response", response);
		return response;
	}

}
