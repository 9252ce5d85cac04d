/*
 * Shows one inpatient's investigation results: onCreate copies the patient and session values from
 * the launching intent's extras, fills the patient header, takes baseUrl and the hospital header
 * image from the last stored ApiConfig record, and starts a LabResultsTask2 request with the
 * encounter id and the test-name input's current text. Later searches go through the text watcher
 * and the search-image click listener, both given this activity. A static helper reads a response
 * stream into one string. onBackPressed forwards every extra to the patient menu screen and
 * finishes this one.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;
import storage.local.RecordStore;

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

/**
 * The Class Doctors_NameSearch_IP_InvestigationResultsActivity used to view the investigation results of each patient.. 
 */
public class Doctors_NameSearch_IP_InvestigationResultsActivity extends Activity{
	ImageView searchImage;
	LabResultsAdapter labAdapter;
	/**
	 * Public, so any class holding this activity can reach these header views; all are looked up
	 * in onCreate.
	 */
	public TextView patientNameView,uhidView,ageSexView,bedMobLabelView,bedMobView,doctorNameView;
	EditText testNameInput;
	ActivityHelper apiHelper;
	/**
	 * Copied from the launching intent in onCreate and passed back unchanged in onBackPressed, so
	 * the previous screen gets the same patient context.
	 */
	String patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,encNo,appUserId,mobile;
	String  encId;
	String pendingRequest = "";
	/**
	 * Filled from stored ApiConfig records; baseUrl is the prefix of the request URL built in
	 * onCreate.
	 */
	public String baseUrl,hospitalCode;
	String patientFullName,drId,sexLabel,regId;
	JSONObject responseObject = null;
	JSONArray responseArray=null;
	List resultList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investigationresults);
		// getExtras() returns null when the intent carries no extras, and the reads below would
		// then throw, so the caller must supply every key read here.
		Bundle extras = getIntent().getExtras();
		apiHelper = new ActivityHelper(Doctors_NameSearch_IP_InvestigationResultsActivity.this);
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
		drId=extras.getString("DrID");
		patientFullName=extras.getString("PatientName");
		appUserId=extras.getString("AppUserID");
		mobile=extras.getString("Mobile");
		regId=extras.getString("RegId");
		patientNameView = (TextView) this.findViewById(R.id.patientname);
		uhidView = (TextView) this.findViewById(R.id.uhid);
		bedMobLabelView = (TextView) this.findViewById(R.id.textviewbedormob);
		bedMobView = (TextView) this.findViewById(R.id.bednoormobileno);
		testNameInput=(EditText) this.findViewById(R.id.assetrfc);
		ageSexView = (TextView) this.findViewById(R.id.ageorsex);
		searchImage=(ImageView) this.findViewById(R.id.searchimg);
		doctorNameView=(TextView) this.findViewById(R.id.DrName);
		doctorNameView.setVisibility(View.INVISIBLE);
		// bedNo must be non-null and non-empty, since substring(0,1) throws on both. A value
		// starting with "M" is treated as a mobile number, so "Mob:12345" is shown as "12345". Any
		// other value is shown as the bed number under the layout's label.
		if (bedNo.substring(0,1).equals("M")) {
			bedMobLabelView.setText("Mobile No.");
			String mobileNo=bedNo.replace("Mob:", "");
			bedMobView.setText(mobileNo);
		} else {
			bedMobView.setText(bedNo);
		}
		// gender must be non-null; any value other than exactly "M", such as "F" or "m", is
		// labelled Female.
		if (gender.equals("M")) {
			sexLabel="Male";
		}
		else {
			sexLabel="Female";
		}
		ApiConfig configDB;
		// Each record overwrites baseUrl and hospitalCode, so with several records the last one
		// wins; with none both stay null and hospitalCode.equals below throws
		// NullPointerException.
		ArrayList records = RecordStore.loadAll(Doctors_NameSearch_IP_InvestigationResultsActivity.this);
		if (records.size() != 0) {
			for (int i = 0; i < records.size(); i++) {
				configDB = (ApiConfig) records.get(i);
				configDB.getHospitalId();
				baseUrl = configDB.getBaseUrl();
				hospitalCode = configDB.getHospitalId();
			}
		}
		patientNameView.setText(patientName);
		// The prefix "age/" (for example "45/") and the sex label are handed to ViewUtils to fill
		// the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexLabel, ageSexView);
		uhidView.setText(uhid);	
		View view=this.findViewById(R.id.hp2);
		TextView tv_head=(TextView) view.findViewById(R.id.htext);
		tv_head.setText("Home >> Search Patient >> Investigation Results");
		ImageView headerImage = (ImageView) view.findViewById(R.id.header);
		// Maps the hospital code to a header image; a code matching no branch leaves the image the
		// layout already shows.
		if (hospitalCode.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if(hospitalCode.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(hospitalCode.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if(hospitalCode.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if(hospitalCode.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		}		
		else if(hospitalCode.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if(hospitalCode.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if(hospitalCode.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if(hospitalCode.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if(hospitalCode.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if(hospitalCode.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}
	
		try {
			LabResultsTask2 labResultsTask=new LabResultsTask2(Doctors_NameSearch_IP_InvestigationResultsActivity.this);
			// Both values are form-encoded as UTF-8, so an encId of "12 3" is sent as "12+3"; a
			// null encId makes encode throw NullPointerException, which this catch does not
			// handle.
			labResultsTask.execute(baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8") + "&testName=" + URLEncoder.encode(testNameInput.getText().toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			e.printStackTrace();
		}
		// Registered after the first request, so only later edits and taps start new searches.
		testNameInput.addTextChangedListener(new LabSearchTextWatcher2(Doctors_NameSearch_IP_InvestigationResultsActivity.this));
		searchImage.setOnClickListener(new LabResultsClickListener3(Doctors_NameSearch_IP_InvestigationResultsActivity.this));

	
	}
	@Override
	public void onBackPressed() {
		// Rebuilds the full set of extras the menu screen reads; finish() then removes this screen
		// from the back stack.
		Intent intent = new Intent(getApplicationContext(),Doctors_NameSearch_IP_PatientMenuActivity.class);
		intent.putExtra("Patient_Name", patientName);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", gender);
		intent.putExtra("Uhid", uhid);
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID",employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("EncNo", encNo);
		intent.putExtra("EncId", encId);
		intent.putExtra("DrID", drId);
		intent.putExtra("PatientName", patientFullName);
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);
		intent.putExtra("RegId", regId);
		Doctors_NameSearch_IP_InvestigationResultsActivity.this.startActivity(intent);
		Doctors_NameSearch_IP_InvestigationResultsActivity.this.finish();
	}
	
	/**
	 * Reads the stream line by line with the platform default charset and appends lines with no
	 * separator, so "a\nb" becomes "ab"; on an IOException the text read so far is kept. Closing
	 * the reader in finally also closes the stream.
	 */
	static String readResponse(Doctors_NameSearch_IP_InvestigationResultsActivity parent,InputStream is)
	{
		BufferedReader reader = null;
		StringBuffer response = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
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
		// The joined text and the tag "Response" go to ViewUtils.bufferToString, whose result is
		// returned as is.
		return ViewUtils.bufferToString(response, "Response");
	}
}
