/*
 * Shows and finalizes a patient's discharge summary. onCreate reads the patient and session extras
 * plus the String[][] in the nested "BUNDLE", and fills the header. It then starts
 * DischargeSummaryLoadTask on a URL holding the URL-encoded encounter id, and gives the Finalize
 * button a ConfirmDialogClickListener built with this activity. readStream joins a response stream
 * into one string. Back returns to the patient menu with the extras forwarded.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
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

@SuppressWarnings({ "unused", "deprecation" })
public class Others_DischargeSummaryDetailsActivity extends Activity {

	public TextView patientNameView;
	public TextView uhidView;
	public TextView bedNoView;
	
	String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo, encNo, encId,drId, sexLabel, patientFullName, pendingSummary, summaryContent;
	Button finalizeButton;
	EditText summaryInput;
	
	String[][] dataArray;
	
	// Starts as "" and is logged under "SummaryText" in onCreate just before the load task starts.
	String summaryText = "";
	
	@Override
	public void onBackPressed(){
	// Back rebuilds every extra read in onCreate for the patient menu screen, then finish() keeps
	// this screen off the back stack.
	Intent lp = new Intent(getApplicationContext(), Others_NameSearch_IP_PatientMenuActivity.class);
		
	lp.putExtra("Patient_Name", patientName);
	lp.putExtra("Age", age);
	lp.putExtra("Gender", gender);
	lp.putExtra("Uhid", uhid);	
	lp.putExtra("Bed_No", bedNo);
	lp.putExtra("Employee_ID", employeeId);
	lp.putExtra("FirstName", firstName);
	lp.putExtra("DoctorID", doctorId);
	lp.putExtra("UserID", userId);
	lp.putExtra("EncNo", encNo);
	lp.putExtra("EncId", encId);
	lp.putExtra("DrID", drId);
	
	Bundle bu = new Bundle();
	lp.putExtra("PatientName", patientFullName);
	bu.putSerializable("ARRAYLIST", dataArray);
	
	lp.putExtra("BUNDLE", bu);
	
	startActivity(lp);      	
	finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_dischargesummarydetails);
		
		// The launching Intent must carry extras and a "BUNDLE" extra, or b or bundle is null and
		// these reads throw.
		Bundle b = getIntent().getExtras();
		employeeId = b.getString("Employee_ID");
		firstName = b.getString("FirstName");
		doctorId = b.getString("DoctorID");
		userId = b.getString("UserID");
		patientName = b.getString("Patient_Name");
		age = b.getString("Age");
		gender = b.getString("Gender");
		uhid = b.getString("Uhid");
		bedNo = b.getString("Bed_No");
		encNo = b.getString("EncNo");
		encId = b.getString("EncId");
		drId = b.getString("DrID");
		patientFullName = b.getString("PatientName");
		
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		dataArray = (String[][]) bundle.getSerializable("ARRAYLIST");
		setTitle(" Discharge Summary");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);
		
		patientNameView=(TextView)findViewById(R.id.patientname);
		uhidView=(TextView)findViewById(R.id.uhid);
		bedNoView = (TextView)findViewById(R.id.bedno);
		
		finalizeButton = (Button) findViewById(R.id.btnFinalize);
		summaryInput = (EditText) findViewById(R.id.tvSummary);
		
		// Only an exact "M" gives "Male"; any other value gives "Female", and a null gender
		// throws.
		if(gender.equals("M")){
			sexLabel = "Male";
		}else{
			sexLabel = "Female";
		}
		patientNameView.setText(patientName+"("+age+"/"+sexLabel+")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		// Tint the status and navigation bars on Lollipop and above
		
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					// Bar colors can be set only from API 21; drawing system bar backgrounds and
					// dropping translucency are both needed for the color to show.
					Window window = getWindow();
					// clear FLAG_TRANSLUCENT_STATUS flag:
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					// finally change the color
					getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
					getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
				}
			try {
				Log.d("SummaryText",summaryText);
				// Encoding keeps spaces and reserved characters in the encounter id from breaking
				// the query; the UTF-8 catch only satisfies the checked exception.
				new DischargeSummaryLoadTask(this).execute(new String[]{"https://clinic-api.example/api/Patients/DischargeSummary?EncId="+URLEncoder.encode(encId, "UTF-8")}); // Requesting the discharge summary of the patient
			} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				
		// The listener is attached after the load task is started and receives the activity
		// itself, so at click time it can reach summaryInput and the summary fields.
		finalizeButton.setOnClickListener(new ConfirmDialogClickListener(this));

	
	}

// Joins lines with no separator, so "a\nb" comes back as "ab"; an IOException is printed and the
// partial text returned. Unlike the chief complaint version, it returns the buffer's toString()
// directly.
static String readStream(Others_DischargeSummaryDetailsActivity activity, InputStream in) {
	BufferedReader reader = null;
	StringBuffer response = new StringBuffer();
	try {
		reader = new BufferedReader(new InputStreamReader(in));
		String line = "";
		while ((line = reader.readLine()) != null) {
			response.append(line);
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
	return response.toString();
}
}
