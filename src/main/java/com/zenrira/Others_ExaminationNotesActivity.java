/*
 * Shows examination notes for one encounter. onCreate reads patient and encounter extras, fills
 * the header, creates a standalone TextView held in the static notesView, and starts
 * ExaminationNotesTask2 with a query that carries the URL-encoded encounter id. readStream turns a
 * response stream into one string. Back returns to the case sheet with the same extras and the
 * "BUNDLE" records.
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

public class Others_ExaminationNotesActivity extends Activity {

	JSONObject responseObject = null;
	JSONArray responseArray = null;
	List notesList=new ArrayList();
	String patientName,age,gender,uhid,bedNo;
	TextView patientNameView,uhidView,bedNoView;
	String employeeId,firstName,doctorId,userId;
	String encNo,encId,drId;
	String patientId;
	/**
	 * Static and created in code, not taken from the layout, so it is shared across instances and
	 * replaced on each onCreate.
	 */
	public static TextView notesView;
	String[][] bundleRecords;
	String genderLabel;

	/**
	 * Joins lines without separators and then appends the literal "Response", so a body "{x}"
	 * comes back as "{x}Response"; after an IOException, the partial text still gets the suffix.
	 */
	static String readStream(Others_ExaminationNotesActivity activity, InputStream is) {
		StringBuffer response = new StringBuffer();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = in.readLine()) != null) {
				response.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		response.append("Response");
		return response.toString();
	}

	@Override
	public void onBackPressed() {
		Intent k = new Intent(getApplicationContext(), Others_CaseSheetActivity.class);
		Bundle args = new Bundle();
		k.putExtra("Patient_Name", patientName);
		k.putExtra("Age", age);
		k.putExtra("Gender", gender);
		k.putExtra("Uhid", uhid);
		k.putExtra("Bed_No", bedNo);
		k.putExtra("Employee_ID", employeeId);
		k.putExtra("FirstName", firstName);
		k.putExtra("DoctorID", doctorId);
		k.putExtra("UserID", userId);
		k.putExtra("EncNo", encNo);
		k.putExtra("EncId", encId);
		k.putExtra("DrID", drId);
	 	// patientId came in under "PatientName" and goes back under the same key.
	 	k.putExtra("PatientName", patientId);
		args.putSerializable("ARRAYLIST",bundleRecords);
		k.putExtra("BUNDLE", args);
		startActivity(k);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_notes);
		Bundle extras = getIntent().getExtras();
		employeeId=extras.getString("Employee_ID");
		firstName=extras.getString("FirstName");
		doctorId=extras.getString("DoctorID");
		userId=extras.getString("UserID");
		patientName=extras.getString("Patient_Name");
		age=extras.getString("Age");
		gender=extras.getString("Gender");
		uhid=extras.getString("Uhid");
		bedNo=extras.getString("Bed_No");
		encNo=extras.getString("EncNo");
		encId=extras.getString("EncId");
		drId=extras.getString("DrID");
		// "PatientName" is a separate key from "Patient_Name", which holds the name shown in the
		// header.
		patientId=extras.getString("PatientName");
		Bundle args = getIntent().getBundleExtra("BUNDLE");
		bundleRecords = (String[][]) args.getSerializable("ARRAYLIST");
		String title = " Examination Notes";
		setTitle(title);
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		patientNameView=findViewById(R.id.patientname);
		uhidView=findViewById(R.id.uhid);
		bedNoView=findViewById(R.id.bedno);
		// Any value other than "M" shows "Female"; a missing gender is null and throws.
		if(gender.equals("M"))
			genderLabel="Male";
		else
			genderLabel="Female";
		// Unlike the drug screen, this adds " Yrs", so "A", "40", "M" gives "A(40 Yrs/Male)".
		patientNameView.setText(patientName+"("+age+" Yrs/"+ genderLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		notesView=new TextView(this);
		String url;
		try {
			Log.d("DoctorID",doctorId);
			// encId is URL-encoded so reserved characters survive the query; a null encId throws.
			// The catch exists only because this encode overload declares the checked exception,
			// and every Java platform supports UTF-8.
			url="https://records.clinic.example/api/Patients/ExaminationNotes?EncId="+ URLEncoder.encode(encId,"UTF-8");
			new ExaminationNotesTask2(this).execute(new String[]{url});

		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}

		// Bar colours need API 21, and the system-bar flag must be set and translucent status
		// cleared for them to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
	}
}
