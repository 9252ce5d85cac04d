/*
 * Shows investigation results for one encounter. onCreate reads patient and encounter extras,
 * fills the header, and starts InvestigationResultsLoadTask2 with a query holding the URL-encoded
 * encounter id. readStream turns a response stream into one string. Back returns to the inpatient
 * patient menu, passing the same extras and the "BUNDLE" records.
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

public class Others_IP_InvestigationResultsActivity extends Activity {
	JSONObject responseObject = null;
	JSONArray responseArray = null;
	List resultsList = new ArrayList();
	String uhid,encId,age,gender;
	TextView patientNameView,uhidView,bedNoView;
	String employeeId,firstName,doctorId,userId;
	String patientName,encNo,bedNo;
	/**
	 * Read from the "BUNDLE" extra and passed back unchanged on back.
	 */
	String[][] bundleRecords;
	String genderLabel;

	/**
	 * Joins lines without separators, then appends the literal "Response", so "[1]" becomes
	 * "[1]Response"; on an IOException, the partial text still gets the suffix.
	 */
	static String readStream(Others_IP_InvestigationResultsActivity activity, InputStream is) {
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
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investigationresults);
		Bundle extras = getIntent().getExtras();
		employeeId=extras.getString("Employee_ID");
		firstName=extras.getString("FirstName");
		doctorId=extras.getString("DoctorID");
		userId=extras.getString("UserID");
		encNo=extras.getString("EncNo");
		encId=extras.getString("EncId");
		patientName=extras.getString("Patient_Name");
		age=extras.getString("Age");
		gender=extras.getString("Gender");
		uhid=extras.getString("Uhid");
		bedNo=extras.getString("Bed_No");
		// Both this bundle and the extras above are used without null checks, so the caller must
		// supply them.
		Bundle args = getIntent().getBundleExtra("BUNDLE");
		bundleRecords = (String[][]) args.getSerializable("ARRAYLIST");
		String title = " Investigation Results ";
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
		// For example "A", "40", "M" gives "A(40/Male)", with no " Yrs" suffix.
		patientNameView.setText(patientName+"("+age+"/"+ genderLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		InvestigationResultsLoadTask2 task;
		String url;
		try {
			// The query key here is written "Encid"; a null encId throws, and the catch exists
			// only because this encode overload declares the checked exception.
			url="https://records.clinic.example/api/Patients/LabResultsMethod?Encid="+ URLEncoder.encode(encId,"UTF-8");
			task=new InvestigationResultsLoadTask2(this);
			task.execute(url);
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

	@Override
	public void onBackPressed() {
		// Sends back only the keys this activity read, then finishes so it leaves the back stack.
		Intent k = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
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
		args.putSerializable("ARRAYLIST",bundleRecords);
		k.putExtra("BUNDLE", args);
		startActivity(k);
		finish();
	}
}
