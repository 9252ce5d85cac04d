/*
 * Shows a patient header and starts InvestigationResultsTask2 for the encounter. onCreate reads
 * the caller's extras and the serialized String[][], sets the name, UHID and bed views, then
 * launches the task with EncId URL-encoded into the query string. convertStreamToString is a
 * static helper that turns a response stream into one logged string. Back press returns to the
 * patient menu with the same extras and array.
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

public class Others_Uhid_InvestigationResultsActivity extends Activity {
	
	
	TextView PatientNameView, UhidView, BedNoView;
	String Patient_Name, Employee_ID, FirstName, DoctorID, UserID, EncId, Age, Gender, Uhid, Bed_No, EncNo, genderLabel;
	JSONObject json = null;
	JSONArray jsonArray = null;
	/**
	 * Received under "ARRAYLIST" in the "BUNDLE" extra; it is not read here, only handed back on
	 * back press.
	 */
	String[][] items;
	List MyArray = new ArrayList();

	// Reads the whole stream into one string (line breaks dropped) and logs it.
	static String convertStreamToString(Others_Uhid_InvestigationResultsActivity activity, InputStream stream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The body is logged under tag "Response" before it is returned to the caller.
		Log.d("Response", buffer.toString());
		return buffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investigationresults);
		  // Each field is read straight from the extras, so the caller must pass them together
		  // with the "BUNDLE" extra holding the array.
		  Bundle extras = getIntent().getExtras();
   	      Employee_ID = extras.getString("Employee_ID");
   	      FirstName = extras.getString("FirstName");
   	      DoctorID = extras.getString("DoctorID");
   	      UserID = extras.getString("UserID");
   	      EncNo= extras.getString("EncNo");
   	      EncId= extras.getString("EncId");
   	      Patient_Name= extras.getString("Patient_Name");
   	      Age = extras.getString("Age");
   	      Gender = extras.getString("Gender");
   	      Uhid= extras.getString("Uhid");
   	      Bed_No= extras.getString("Bed_No");
   	      Bundle bundle = getIntent ().getBundleExtra ("BUNDLE");
   		  items= (String[][]) bundle.getSerializable ("ARRAYLIST");
		
		PatientNameView = (TextView) findViewById(R.id.patientname);
		UhidView = (TextView) findViewById(R.id.uhid);
		BedNoView = (TextView) findViewById(R.id.bedno);
		// Any Gender other than exactly "M" shows "Female". For example, Age "65" with "M" gives
		// "<name>(65/Male)", with no " Yrs" suffix.
		if(Gender.equals("M")){
			genderLabel= "Male";
		}else{
			genderLabel= "Female";
		}
		PatientNameView.setText(Patient_Name+"("+Age+"/"+genderLabel+")");
		UhidView.setText(Uhid);
		BedNoView.setText(Bed_No);
		
		try {
	  		// This query key is spelled "Encid", not "EncId" as on the notes screen. Encoding with
	  		// UTF-8 cannot fail, so the catch only logs.
	  		new InvestigationResultsTask2(this).execute("https://portal.clinic.example/api/Patients/LabResultsMethod"+"?Encid="+URLEncoder.encode(EncId , "UTF-8"));
	  		} catch (UnsupportedEncodingException e) {
				Log.d("Test", "2");
				e.printStackTrace();
		    }		
			// On API 21 and up, the system bars can only be recoloured after drawing their
			// backgrounds is enabled and translucency is cleared.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
	            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
				getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
			}
	}
	
	@Override
	public void onBackPressed() {
		    // Rebuilds the extras under their original keys and wraps the array in a new "BUNDLE"
		    // so the patient menu can open the next screen. finish() drops this screen from the
		    // stack.
		    Intent i = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
		    i.putExtra("Patient_Name", Patient_Name);
		    i.putExtra("Age", Age);
	        i.putExtra("Gender", Gender);
	        i.putExtra("Uhid", Uhid);
		    i.putExtra("Bed_No", Bed_No);
		    i.putExtra("Employee_ID", Employee_ID);
		    i.putExtra("FirstName", FirstName);
	        i.putExtra("DoctorID", DoctorID);
	        i.putExtra("UserID", UserID);
	        i.putExtra("EncNo", EncNo);
	        i.putExtra("EncId", EncId);
	        Bundle anotherBundle1 = new Bundle();
	        anotherBundle1.putSerializable ("ARRAYLIST", items);
			i.putExtra ("BUNDLE", anotherBundle1);  
	        startActivity(i);
	        finish();
	}
}
