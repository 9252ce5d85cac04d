/*
 * Shows one inpatient's operation notes: onCreate copies the patient and session extras, takes
 * baseUrl and the hospital header image from the last stored ApiConfig record, fills the patient
 * header and starts an OperationNotesTask with the URL-encoded encounter id. The static
 * showNotEnteredDialog builds a message dialog with a single OK button wired to
 * OperationNotesCaseSheetListener2, and the static readResponse joins a response stream into one
 * string. The dialog, its buttons and createdByView live in static fields, so all instances share
 * them and each call or onCreate replaces them. onBackPressed returns to the case sheet screen
 * with all extras and finishes this activity.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
 * The Class Operation_Notes_Activity: Displays the operation notes of the patient..
 */
public class Doctors_NameSearch_IP_OperationNotesActivity extends Activity{
	ActivityHelper apiHelper;
	ImageView headerImage;
	/**
	 * Copied from the launching intent in onCreate and forwarded unchanged to the case sheet
	 * screen in onBackPressed.
	 */
	String  patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,encNo,appUserId,mobile;
	String pendingRequest = "";
	JSONObject responseObject = null;
	JSONArray responseArray=null;
	TextView patientNameView,uhidView,ageSexView,bedMobLabelView,bedMobView,notEnteredTextView;
	List resultList = new ArrayList<>();
	/**
	 * Public static, so it can be reached without a reference to this activity; a new view is
	 * assigned on each onCreate.
	 */
	public static TextView createdByView;
	public String baseUrl,hospitalCode;
	String encId,sexLabel,lastCreatedBy,drId,patientFullName,regId,lastCreatedDate;
	/**
	 * Static and replaced by every showNotEnteredDialog call, so it refers only to the most
	 * recently built dialog.
	 */
	public static Dialog notEnteredDialog;
	static Button cancelButton,okButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_notes);
		// getExtras() returns null when no extras are sent, and the reads below would then throw;
		// each key read here has to be present.
		Bundle extras = getIntent().getExtras();
		apiHelper = new ActivityHelper(Doctors_NameSearch_IP_OperationNotesActivity.this);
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
		patientFullName=extras.getString("PatientName");
		appUserId=extras.getString("AppUserID");
		mobile=extras.getString("Mobile");
		regId=extras.getString("RegId");
		patientNameView = (TextView) this.findViewById(R.id.patientname);
		uhidView = (TextView) this.findViewById(R.id.uhid);
		// gender must be non-null; only exactly "M" gives Male, and every other value, including
		// "m", gives Female.
		if (gender.equals("M")) {
			sexLabel="Male";
		}
		else {
			sexLabel="Female";
		}
		ApiConfig configDB;
		// Each record overwrites baseUrl and hospitalCode, so the last record wins; with no
		// records hospitalCode stays null and the header lookup below throws NullPointerException.
		ArrayList records = RecordStore.loadAll(Doctors_NameSearch_IP_OperationNotesActivity.this);
		if (records.size() != 0) {
			for (int i = 0; i < records.size(); i++) {
				configDB = (ApiConfig) records.get(i);
				configDB.getHospitalId();
				baseUrl = configDB.getBaseUrl();
				hospitalCode = configDB.getHospitalId();
			}
		}
		View view=this.findViewById(R.id.hp2);
		TextView tv_head=(TextView) view.findViewById(R.id.htext);
		tv_head.setText("Home >> Search Patient >> Case Sheet >> Operation Notes");
		headerImage = (ImageView) view.findViewById(R.id.header);
		// A code that matches none of these branches keeps the header image from the layout.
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
		patientNameView.setText(patientName);
		ageSexView = (TextView) this.findViewById(R.id.ageorsex);
		// The prefix "age/" (for example "60/") and the sex label are passed to ViewUtils to fill
		// the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexLabel, ageSexView);
		uhidView.setText(uhid);
		bedMobLabelView = (TextView) this.findViewById(R.id.textviewbedormob);
		bedMobView = (TextView) this.findViewById(R.id.bednoormobileno);
		// bedNo must be non-null and non-empty, as substring(0,1) throws on both; a value starting
		// with "M" only changes the label, and the value is shown as is, for example "Mob:12345".
		if (bedNo.substring(0,1).equals("M")) {
			bedMobLabelView.setText("Mobile No.");
			bedMobView.setText(bedNo);
		} else {
			bedMobView.setText(bedNo);
		}
		// Created in code with this activity as context, not looked up in the layout.
		createdByView=new TextView(Doctors_NameSearch_IP_OperationNotesActivity.this);
		try {
			Log.d("DoctorID",doctorId);
			OperationNotesTask operationNotesTask=new OperationNotesTask(Doctors_NameSearch_IP_OperationNotesActivity.this);
			// The encounter id is form-encoded as UTF-8, so "12 3" is sent as "12+3"; a null encId
			// throws NullPointerException, which the catch below does not handle.
			operationNotesTask.execute(baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8") );
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			e.printStackTrace();
		}	
	}
	
	@Override
	public void onBackPressed() {
		// Sends every extra the case sheet screen reads, then finish() takes this screen off the
		// back stack.
		Intent intent = new Intent(getApplicationContext(),Doctors_NameSearch_IP_CaseSheetActivity.class);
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
		intent.putExtra("RegId", regId);
		intent.putExtra("EncId", encId);
		intent.putExtra("DrID", drId);
		intent.putExtra("PatientName", patientFullName);
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);
		Doctors_NameSearch_IP_OperationNotesActivity.this.startActivity(intent);
		Doctors_NameSearch_IP_OperationNotesActivity.this.finish();
	}
	
	
	/**
	 * Builds a new dialog on each call and stores it and its buttons in the shared static fields;
	 * the message view is stored on the given activity.
	 */
	static void showNotEnteredDialog(Doctors_NameSearch_IP_OperationNotesActivity activity)
	{
		notEnteredDialog = new Dialog(activity);
		notEnteredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0,notEnteredDialog.getWindow());
		notEnteredDialog.setContentView(R.layout.exitapp_fragment);
		// Not cancelable, so back and outside taps do not close it; only the OK button's listener
		// can act.
		notEnteredDialog.setCancelable(false);
		cancelButton = (Button) notEnteredDialog.findViewById(R.id.cancel);
		activity.notEnteredTextView = (TextView) notEnteredDialog.findViewById(R.id.txtcontentd);
		activity.notEnteredTextView.setText("Operation note is not yet entered");
		// Hiding the cancel button leaves OK as the single choice in the reused exit layout.
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) notEnteredDialog.findViewById(R.id.ok);
		okButton.setText("OK");
		// The listener gets the activity, so its handling can use this screen's fields and dialog.
		okButton.setOnClickListener(new OperationNotesCaseSheetListener2(activity));
		notEnteredDialog.show();
	}
	
	/**
	 * Reads the stream line by line with the platform default charset and joins the lines with no
	 * separator, so "a\nb" yields "ab"; an IOException keeps what was read so far, and the finally
	 * block closes the reader and the stream.
	 */
	static String readResponse(Doctors_NameSearch_IP_OperationNotesActivity parent,InputStream is)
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
		// returned unchanged.
		return ViewUtils.bufferToString(response, "Response");
	}
}
