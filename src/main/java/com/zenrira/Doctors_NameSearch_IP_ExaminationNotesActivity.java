/*
 * Shows examination notes for an inpatient encounter. onCreate reads patient and encounter extras
 * and fills the header, taking the API base URL and hospital id from locally stored config
 * records. It picks a header image by hospital id and starts ExaminationNotesTask4 with the
 * URL-encoded EncId. showNotEnteredDialog builds a non-cancelable dialog whose only visible
 * button, OK, gets a listener built with the activity. readResponse turns a response stream into
 * text through ViewUtils. Back navigation reopens the case sheet with the same extras, plus
 * AppUserID, Mobile and RegId, then finishes. The static dialog, buttons and createdByView are
 * replaced by each new instance or dialog call.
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

import storage.local.RecordStore;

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

public class Doctors_NameSearch_IP_ExaminationNotesActivity extends Activity {

	String firstName;
	String doctorId;
	String userId;
	String encNo, encId;
	String pendingRequest = "";
	ActivityHelper appHelper;
	List items = new ArrayList();
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	ImageView headerImage;
	String patientName, age, gender, uhid, bedNo;
	TextView patientNameView, uhidView, ageOrSexView;

	static Button cancelButton, okButton;
	TextView messageView;
	String employeeId;
	String drId;
	String patientNameExtra;
	String genderText;
	String mobile, appUserId, regId;
	TextView bedOrMobileLabel, bedOrMobileView;
	/**
	 * Static and overwritten by each showNotEnteredDialog call, so it refers only to the latest
	 * dialog.
	 */
	public static Dialog dialog;

	public String apiBaseUrl, hospitalId;

	/**
	 * Created in onCreate as a detached TextView; nothing in onCreate adds it to a layout.
	 */
	public static TextView createdByView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_examination_notes);

		Bundle bundle = getIntent().getExtras();

		appHelper = new ActivityHelper(this);

		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		regId = bundle.getString("RegId");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		drId = bundle.getString("DrID");
		patientNameExtra = bundle.getString("PatientName");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedOrMobileLabel = (TextView) findViewById(R.id.textviewbedormob);
		bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno);

		// A bed number starting with "M" is treated as a mobile number. Otherwise the label keeps
		// its layout text and the value view shows the bed number. An empty or missing Bed_No throws.
		String bedOrMobile = bedNo.substring(0, 1);
		if (bedOrMobile.equals("M")) {
			bedOrMobileLabel.setText("Mobile No.");
			bedOrMobileView.setText(bedNo);
		} else {
			bedOrMobileView.setText(bedNo);
		}

		genderText = gender.equals("M") ? "Male" : "Female";

		ArrayList<ApiConfig> apiConfigRecords;
		// With several records, the loop leaves the last record's base URL and hospital id. With
		// none, both stay null and the hospitalId comparison below throws NullPointerException.
		apiConfigRecords = RecordStore.loadAll(this);
		if(apiConfigRecords.size() != 0) {
			for (int i = 0; i < apiConfigRecords.size(); i++) {
				apiConfigRecords.get(i).getHospitalId();
				apiBaseUrl = apiConfigRecords.get(i).getBaseUrl();
				hospitalId = apiConfigRecords.get(i).getHospitalId();
			}
		}

		View headerView = findViewById(R.id.hp2);
		TextView headerText = (TextView) headerView.findViewById(R.id.htext);
		String htext = "Home >> Search Patient >> Case Sheet >> Examination Notes";
		headerText.setText(htext);

		headerImage = (ImageView) headerView.findViewById(R.id.header);

		// The first branch whose id matches sets the image. An id not listed leaves the header
		// image from the layout.
		if (hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (hospitalId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (hospitalId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (hospitalId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (hospitalId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if (hospitalId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if (hospitalId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if (hospitalId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if (hospitalId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		} else if (hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if (hospitalId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		patientNameView.setText(patientName);
		ageOrSexView = (TextView) findViewById(R.id.ageorsex);
		// The builder holds the age and a slash, and the gender word is passed after it. Age 60
		// with code F gives 60/Female.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);
		uhidView.setText(uhid);

		createdByView = new TextView(this);

		try {

			Log.d("DoctorID", doctorId);

			// The base URL is joined directly to ExaminationNotes, so it must end with its own
			// path separator. URLEncoder uses form encoding, so an EncId of "A 1/2" is sent as
			// A+1%2F2. A null EncId throws NullPointerException.
			new ExaminationNotesTask4(this).execute(apiBaseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8"));

		} catch (UnsupportedEncodingException e) {

			Log.d("Test", "2");

			e.printStackTrace();

		}
	}

	@Override
	public void onBackPressed() {

		// RegId, AppUserID and Mobile are forwarded too, along with the extras this screen
		// received, so the case sheet is rebuilt with the same values.
		Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);

		intent.putExtra("Patient_Name", patientName);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", gender);
		intent.putExtra("Uhid", uhid);
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("EncNo", encNo);
		intent.putExtra("EncId", encId);
		intent.putExtra("DrID", drId);
		intent.putExtra("PatientName", patientNameExtra);
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);
		intent.putExtra("RegId", regId);

		startActivity(intent);

		finish();

	}

	/**
	 * Static, taking the activity explicitly. It stores the dialog and buttons in static fields
	 * and the message view on the given instance.
	 */
	static void showNotEnteredDialog(Doctors_NameSearch_IP_ExaminationNotesActivity examinationNotesActivity) {

		dialog = new Dialog(examinationNotesActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		// Non-cancelable, so back and outside touches do not dismiss it. With Cancel hidden, OK is
		// the only way out.
		dialog.setCancelable(false);

		cancelButton = (Button) dialog.findViewById(R.id.cancel);

		examinationNotesActivity.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);

		examinationNotesActivity.messageView.setText("Examination notes are not yet entered");

		cancelButton.setVisibility(View.GONE);

		okButton = (Button) dialog.findViewById(R.id.ok);

		okButton.setText("OK");

		okButton.setOnClickListener(new CaseSheetNavigationListener3(examinationNotesActivity));

		dialog.show();

	}

	// Reads the whole stream and hands it to ViewUtils with the "Response" key
	static String readResponse(Doctors_NameSearch_IP_ExaminationNotesActivity examinationNotesActivity, InputStream is) {

		StringBuffer stringBuffer = new StringBuffer();

		BufferedReader bufferedReader = null;

		try {

			bufferedReader = new BufferedReader(new InputStreamReader(is));

			String line = null;

			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}

		} catch (IOException e) {

			// On a read error the text read so far, possibly nothing, still goes to ViewUtils.
			e.printStackTrace();

		} finally {

			if (bufferedReader != null) {

				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String field = ViewUtils.bufferToString(stringBuffer, "Response");

		return field;

	}
}
