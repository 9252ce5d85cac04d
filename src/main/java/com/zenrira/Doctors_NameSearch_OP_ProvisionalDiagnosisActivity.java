/*
 * Shows the provisional diagnosis step of an outpatient case sheet. onCreate reads sixteen patient
 * and session extras from the starting intent and fills the patient banner. It then takes the API
 * base URL and hospital id from the loaded configs, sets a hospital-specific header image, and
 * starts a ProvisionalDiagnosisLoadTask3 with the ProvDiagnosis URL for the encounter id.
 * readResponse and showEmptyDialog are static helpers that receive the activity as an argument,
 * and the dialog and its two buttons sit in static fields shared by every instance. Pressing back
 * rebuilds the case-sheet intent from the same extras and finishes this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;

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

public class Doctors_NameSearch_OP_ProvisionalDiagnosisActivity extends Activity {
	TextView patientNameView, uhidView, ageSexView, drNameView, messageView, bedLabelView, bedValueView;
	String pendingRequest = "";
	/**
	 * Apart from genderLabel, each of these strings is read from an intent extra in onCreate and
	 * sent back under the same key in onBackPressed; genderLabel is derived from gender only for
	 * display.
	 */
	String employeeId, userId, doctorId, patientFullName, patientName, age, gender, genderLabel, bedNo, uhid, encNo, encId, firstName, drId, appUserId, mobile, regId;
	ActivityHelper helper;
	ImageView headerImage;
	public String apiBaseUrl,hospitalId;
	/**
	 * These are static, so one dialog and one pair of buttons are shared by all instances of this
	 * activity, and each showEmptyDialog call replaces them.
	 */
	public static Dialog dialog;
	static Button okButton, cancelButton;
	JSONObject jsonObject= null;
	JSONArray jsonArray = null;
	List items =	new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provisional_diagnosis);

		// The starting intent must carry extras, and Bed_No, Gender and EncId are dereferenced
		// below, so callers need to supply them.
		Bundle bundle = getIntent().getExtras();
		helper = new ActivityHelper(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.this);
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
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
		patientFullName = bundle.getString("PatientName");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");
		regId = bundle.getString("RegId");

		patientNameView = (TextView)findViewById(R.id.patientname);
		uhidView = (TextView)findViewById(R.id.uhid);
		bedLabelView = (TextView)findViewById(R.id.textviewbedormob);
		bedValueView = (TextView)findViewById(R.id.bednoormobileno);
		ageSexView = (TextView)findViewById(R.id.ageorsex);

		drNameView = (TextView)findViewById(R.id.DrName);
		drNameView.setVisibility(View.GONE);

		// A Bed_No whose first character is M is shown as a mobile number: the label changes and
		// every "Mob:" is removed, so "Mob:12345" displays as "12345". Any other value leaves both
		// views as the layout sets them.
		if(bedNo.substring(0, 1).equals("M")){
			bedLabelView.setText("Mobile No.");
			String newBedNo = bedNo.replace("Mob:","");
			bedValueView.setText(newBedNo);
		}

		// Any value other than exactly "M" displays as Female, so "F", "m" and "U" all give
		// "Female".
		genderLabel =  (gender.equals("M")) ? "Male" : "Female";

		ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
		if (configs.size() != 0) {
			// Each config overwrites both fields, so with several configs the last one in the list
			// decides the base URL and the hospital id.
			for (int k = 0; k < configs.size(); k++) {
				ApiConfig config = configs.get(k);
				config.getHospitalId();
				apiBaseUrl =  config.getBaseUrl();
				hospitalId =  config.getHospitalId();
			}
		}

		//Header Title
		View header = findViewById(R.id.hp2);
		TextView textt = (TextView) header.findViewById(R.id.htext);
		textt.setText("Home >> Search Patient >> Case Sheet >> Provisional Diagnosis");

		//Header Image
		headerImage = (ImageView) header.findViewById(R.id.header);

		// The first matching id picks the image; an id that is not listed keeps whatever image the
		// layout declares.
		if(hospitalId.equals("3")){
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if(hospitalId.equals("4")){
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if(hospitalId.equals("8")){
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if(hospitalId.equals("5")){
			headerImage.setImageResource(R.mipmap.header_calicut);
		}else if(hospitalId.equals("24")){
			headerImage.setImageResource(R.mipmap.header_rv);
		}else if(hospitalId.equals("11")){
			headerImage.setImageResource(R.mipmap.header_prime);
		}else if(hospitalId.equals("12")){
			headerImage.setImageResource(R.mipmap.header_mother);
		}else if(hospitalId.equals("2")){
			headerImage.setImageResource(R.mipmap.header_adar);
		}else if(hospitalId.equals("9")){
			headerImage.setImageResource(R.mipmap.header_white);
		}else if(hospitalId.equals("3")){
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if(hospitalId.equals("7")){
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		patientNameView.setText(patientName);
		ageSexView.setText(age + "/" + genderLabel);
		uhidView.setText(uhid);

		try {
			Log.d("DoctorID", doctorId);
			// The encounter id is URL-encoded as UTF-8 before it is appended, so "12 3" is sent as
			// "12+3". apiBaseUrl is concatenated as is, so it has to end where "ProvDiagnosis" can
			// follow directly.
			new ProvisionalDiagnosisLoadTask3(this).execute(apiBaseUrl +"ProvDiagnosis?EncId=" +URLEncoder.encode(encId, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a standard charset on every Java platform, so in practice this branch is
			// not reached and it only logs.
			Log.d("Test", "2");
			e.printStackTrace();
		}
	}

	@Override //Back returns to the case sheet, carrying the patient details along.
	public void onBackPressed() {

		// All sixteen extras read in onCreate are put back under the same keys, so the case sheet
		// receives the same patient and session values this screen got.
		Intent caseSheetIntent = new Intent(getApplicationContext(),  Doctors_NameSearch_OP_CaseSheetActivity.class);
		caseSheetIntent.putExtra("Patient_Name", patientName);
		caseSheetIntent.putExtra("Age", age);
		caseSheetIntent.putExtra("Gender", gender);
		caseSheetIntent.putExtra("Uhid", uhid);
		caseSheetIntent.putExtra("Bed_No", bedNo);
		caseSheetIntent.putExtra("Employee_ID", employeeId);
		caseSheetIntent.putExtra("FirstName", firstName);
		caseSheetIntent.putExtra("DoctorID", doctorId);
		caseSheetIntent.putExtra("UserID", userId);
		caseSheetIntent.putExtra("EncNo", encNo);
		caseSheetIntent.putExtra("EncId", encId);
		caseSheetIntent.putExtra("DrID", drId);
		caseSheetIntent.putExtra("PatientName", patientFullName);
		caseSheetIntent.putExtra("AppUserID", appUserId);
		caseSheetIntent.putExtra("Mobile", mobile);
		caseSheetIntent.putExtra("RegId", regId);

		startActivity(caseSheetIntent);
		// finish removes this screen, so it is not left beneath the new case sheet.
		finish();
	}

	// Reads the whole stream into one string, lines joined without separators.
	static String readResponse(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity activity, InputStream in) {
		StringBuffer response = new StringBuffer();
		BufferedReader br = null;
		try {
			// InputStreamReader decodes with the platform default charset. readLine drops line
			// terminators, so a body of "a\nb" comes back as "ab".
			br = new BufferedReader(new InputStreamReader(in));
			String output = "";
			while ((output = br.readLine()) != null) {
				response.append(output);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// br is null only if building the reader failed; closing it also closes the wrapped
			// stream.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String result = response.toString();
		Log.d("Response", result);
		return result;
	}

	// Tells the user that no provisional diagnosis exists yet; OK leads back.
	static void showEmptyDialog(Doctors_NameSearch_OP_ProvisionalDiagnosisActivity activity){
		dialog = new Dialog(activity);
		// With no title and a fully transparent background, only the exitapp_fragment layout is
		// visible.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.exitapp_fragment);
		// Back presses and outside taps cannot dismiss the dialog, so OK is the only way out of
		// it.
		dialog.setCancelable(false);
		cancelButton = (Button)dialog.findViewById(R.id.cancel);
		// The message view is kept on the activity instance passed in, even though the dialog
		// itself is static.
		activity.messageView = (TextView)dialog.findViewById(R.id.txtcontentd);
		activity.messageView.setText("Provisional diagnosis is not yet entered");
		// Cancel is hidden because the message offers a single choice.
		cancelButton.setVisibility(View.GONE);
		okButton = (Button)dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new OpenCaseSheetClickListener2(activity));
		dialog.show();
	}

}
