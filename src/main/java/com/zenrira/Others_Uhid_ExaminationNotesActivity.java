/*
 * Shows a patient header and starts ExaminationNotesLoadTask for the current encounter. onCreate
 * reads the caller's extras and the serialized String[][], fills the name, UHID and bed views, and
 * then launches the task with EncId URL-encoded into the query string. convertStreamToString is a
 * static helper that turns a response stream into one logged string. Back press returns to the
 * case sheet screen with the same extras.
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

public class Others_Uhid_ExaminationNotesActivity extends Activity {
		
		TextView PatientNameView, UhidView, BedNoView;
		/**
		 * Created in onCreate as a view bound to this activity's context but not placed in the
		 * layout here. It is static, so other classes can reach it without an instance.
		 */
		public static TextView TVStatus1;
		String Patient_Name, Age, Gender, Uhid, Bed_No, EncNo, Employee_ID, FirstName, DoctorID, UserID, EncId, genderLabel;
		JSONObject json = null;
		JSONArray jsonArray = null;
		/**
		 * Received under "ARRAYLIST" in the "BUNDLE" extra and only passed back on back press.
		 */
		String[][] items;
		List MyArray = new ArrayList();

		// Reads the whole stream into one string (line breaks dropped) and logs it.
		static String convertStreamToString(Others_Uhid_ExaminationNotesActivity activity, InputStream stream) {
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
			// The full body is written to the log under tag "Response" before it is returned.
			Log.d("Response", buffer.toString());
			return buffer.toString();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_examination_notes);
			// The extras and the "BUNDLE" extra must both be present, since every key is read from
			// them without a fallback.
			Bundle extras = getIntent().getExtras();
			Employee_ID = extras.getString("Employee_ID");
			FirstName = extras.getString("FirstName");
			DoctorID = extras.getString("DoctorID");
			UserID = extras.getString("UserID");
			Patient_Name = extras.getString("Patient_Name");
			Age = extras.getString("Age");
			Gender = extras.getString("Gender");
			Uhid = extras.getString("Uhid");
			Bed_No = extras.getString("Bed_No");
			EncNo = extras.getString("EncNo");
			EncId = extras.getString("EncId");
			Bundle bundle = getIntent ().getBundleExtra ("BUNDLE");
			items = (String[][]) bundle.getSerializable ("ARRAYLIST");
			PatientNameView = (TextView) findViewById(R.id.patientname);
			UhidView = (TextView) findViewById(R.id.uhid);
			BedNoView = (TextView) findViewById(R.id.bedno);
			// Only "M" maps to "Male"; any other value, including an empty string, shows "Female".
			if(Gender.equals("M")){
				genderLabel= "Male";
			}else{
				genderLabel= "Female";
			}
			// Unlike the other patient screens, this one appends " Yrs". For example, Age "42"
			// with Gender "F" gives "<name>(42 Yrs/Female)".
			PatientNameView.setText(Patient_Name+"("+Age+" Yrs/"+genderLabel+")");
			UhidView.setText(Uhid);
			BedNoView.setText(Bed_No);
			TVStatus1 = new TextView(this);
			// URLEncoder.encode declares a checked exception for unknown charsets. UTF-8 is always
			// supported, so the catch only logs and the task is skipped only if that exception
			// occurs.
			try {
				Log.d("DoctorID", DoctorID);
				ExaminationNotesLoadTask bgTask = new ExaminationNotesLoadTask(this);
				bgTask.execute("https://portal.clinic.example/api/Patients/ExaminationNotes"+"?EncId="+URLEncoder.encode(EncId , "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Log.d("Test", "2");
				e.printStackTrace();
		    }		
			 // The window flags are changed first so the status and navigation bar colours set on
			 // API 21 and up are drawn.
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
   		    // Back goes to the case sheet screen rather than the patient menu, carrying every
   		    // identifier and the array under their original keys. finish() keeps this screen off
   		    // the back stack.
   		    Intent i = new Intent(getApplicationContext(), Others_Uhid_CaseSheetActivity.class);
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
