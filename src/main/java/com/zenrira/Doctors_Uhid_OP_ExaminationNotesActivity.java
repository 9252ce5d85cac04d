/*
 * Shows one encounter's examination notes. It reads patient and encounter extras and fills the
 * header views. It takes the base URL and hospital id from ConfigLoader's configs, picks a header
 * image by hospital id and starts ExaminationNotesLoader2 on baseUrl plus
 * "ExaminationNotes?EncId=" and the encoded id. The notes view, the dialog and its two buttons are
 * static, so they are shared across instances and reachable through the class. showNotesDialog
 * builds a non-cancellable message dialog whose only button is OK, and back navigation reopens the
 * case sheet with the flat extras.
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import common.util.text.builder.ViewUtils;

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

import data.config.ConfigLoader;

public class Doctors_Uhid_OP_ExaminationNotesActivity extends Activity {

	String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId;
	TextView patientNameView, uhidView, ageSexView, bedNoView, bedOrMobileLabel, dialogMessageView;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List items = new ArrayList();
	ImageView headerImage;

	ActivityHelper examinationNotesHelper;

	/**
	 * Static, so each call to showNotesDialog replaces it, and it outlives the activity instance
	 * that created it.
	 */
	public static Dialog examinationNotesDialog;
	String genderText, appUserId, mobile, pendingRequest;
	/**
	 * Both are assigned only from the config list in onCreate. If that list is empty they stay
	 * null, and the hospitalId comparisons below throw.
	 */
	public String hospitalId, baseUrl;
	static Button okButton, cancelButton;
	public static TextView examinationNotes;

	// Reads the whole stream into one string, line breaks dropped
	static String readStream(Doctors_Uhid_OP_ExaminationNotesActivity activity, InputStream inputStream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			// As in the other screens, the reader is closed in finally so an IOException during
			// reading does not leak it.
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = reader.readLine()) != null) {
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
		// The joined text, with line breaks dropped, is turned into the result by
		// ViewUtils.bufferToString under the tag "Response".
		return ViewUtils.bufferToString(buffer, "Response");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_notes);
		Bundle extras = getIntent().getExtras();
		examinationNotesHelper = new ActivityHelper(this);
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
		
		patientNameView = (TextView)findViewById(R.id.patientname);
		uhidView = (TextView)findViewById(R.id.uhid);
		bedOrMobileLabel = (TextView)findViewById(R.id.textviewbedormob);
		bedNoView = (TextView)findViewById(R.id.bednoormobileno);
		ageSexView = (TextView)findViewById(R.id.ageorsex);
		
		// Only the first character is tested, and substring(0,1) throws on an empty bedNo. A value
		// such as "M9876" relabels the field "Mobile No." and shows it; any other value leaves
		// both views with their layout text.
		String hyphen = bedNo.substring(0,1);
		if(hyphen.equals("M")) {
			bedOrMobileLabel.setText("Mobile No.");
			bedNoView.setText(bedNo);
		}
		
		if(gender.equals("M")){
			genderText = "Male";
		}else{
			genderText = "Female";
		}
		ArrayList<ApiConfig> configs = ConfigLoader.loadAll(Doctors_Uhid_OP_ExaminationNotesActivity.this);
		if(configs.size() != 0){
			// Each pass overwrites both fields, so the last config in the list wins; with three
			// configs the third one's URL and id are used.
			for(int i = 0; i < configs.size(); i++){
				configs.get(i).getHospitalId();
				baseUrl = configs.get(i).getBaseUrl();
				hospitalId = configs.get(i).getHospitalId();
			}
		}

		View headerView = findViewById(R.id.hp2);
		TextView headeTextView = (TextView)headerView.findViewById(R.id.htext);
		headeTextView.setText("Home >> Search Patient >> Case Sheet >> Examination Notes");
		headerImage = (ImageView)headerView.findViewById(R.id.header);
		// The id is compared as a string; an id matching none of the branches leaves the layout's
		// default header image.
		if(hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi); }
		else if(hospitalId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);}
		else if(hospitalId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);}
		else if(hospitalId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);}
		else if(hospitalId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);}
		else if(hospitalId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);}
		else if(hospitalId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);}
		else if(hospitalId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);}
		else if(hospitalId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);}
		else if(hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);}
		else if(hospitalId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);}
		
		patientNameView.setText(patientName);
		ageSexView = (TextView)findViewById(R.id.ageorsex);
		// Shows the age and gender together, for example "40/Female".
		ageSexView.setText(age+"/"+genderText);
		uhidView.setText(uhid);
		
		// Created in code rather than taken from the layout, and held in a static field so other
		// classes can reach it without this instance.
		examinationNotes = new TextView(Doctors_Uhid_OP_ExaminationNotesActivity.this);
		try {
			Log.d("DoctorID", doctorId);
			ExaminationNotesLoader2 examinationNotesLoader = new ExaminationNotesLoader2(Doctors_Uhid_OP_ExaminationNotesActivity.this);
			// baseUrl is joined without a separator, so it must end in "/": a base ending in
			// "/api/" with EncId 77 gives ".../api/ExaminationNotes?EncId=77".
			examinationNotesLoader.execute(baseUrl+"ExaminationNotes?EncId="+ URLEncoder.encode(encId, "UTF-8"));
		}catch (UnsupportedEncodingException error) {
			Log.d("Test", "2");
            error.printStackTrace();
        }
	}
	
	@Override
	public void onBackPressed() {
		// Sends back the thirteen flat extras; unlike the discharge screen, no "BUNDLE" extra is
		// attached.
		Intent backIntent = new Intent(getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
		backIntent.putExtra("Mobile", mobile);
		startActivity(backIntent);
		finish();
	}

	/**
	 * Static, but it writes the message view into the given activity's field and passes that
	 * activity to the OK listener.
	 */
	static void showNotesDialog(Doctors_Uhid_OP_ExaminationNotesActivity examinationNotesAct) {
		examinationNotesDialog = new Dialog(examinationNotesAct);
		examinationNotesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, examinationNotesDialog.getWindow());
		examinationNotesDialog.setContentView(R.layout.exitapp_fragment);
		// Not cancellable, so back and outside taps do not close the dialog; OK is the only way
		// out, since the cancel button is set to GONE and takes no space.
		examinationNotesDialog.setCancelable(false);
		cancelButton = (Button)examinationNotesDialog.findViewById(R.id.cancel);
		examinationNotesAct.dialogMessageView = (TextView)examinationNotesDialog.findViewById(R.id.txtcontentd);
		examinationNotesAct.dialogMessageView.setText("Examination notes are not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button)examinationNotesDialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new ExaminationNotesToCaseSheetListener(examinationNotesAct));
		examinationNotesDialog.show();
	}
}
