/*
 * Drives the outpatient provisional-diagnosis screen. onCreate takes patient and encounter data
 * from the Intent, sets the banner and patient strip, and starts ProvisionalDiagnosisTask5 with
 * the encounter id against the configured server. The two static helpers take the activity as a
 * parameter rather than using this: one turns a stream into a string and one raises the
 * nothing-entered alert. The extras stay in fields so that onBackPressed can pass the same patient
 * context back to the case sheet.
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

public class Doctors_Uhid_OP_ProvisionalDiagnosisActivity extends Activity {

	/**
	 * Copies of the launching Intent extras, held for the activity's lifetime so that
	 * onBackPressed can resend them.
	 */
	String patientName, age, gender, uhid, bedNo, EmployeeID, FirstName,
			DoctorID, UserID;
	ImageView header;
	String encno, encid, Mobile, AppUserID, sex;
	TextView patientnameTextView, uhidTextView, bedmobilenumbertxt, bedormob,
			agesex, txtcontentdialod;

	/**
	 * Written by the config loop in onCreate: baseurl starts the request URL and Hospitalcode
	 * selects the banner image.
	 */
	public String Hospitalcode, baseurl;

	/**
	 * One static dialog slot shared across instances; each showNotEnteredDialog call overwrites it
	 * and the button references.
	 */
	public static Dialog dialog;
	static Button Cancel, Ok;

	ActivityHelper helper;

	String pendingRequest = "";
	JSONObject json = null;
	JSONArray diagnoses = null;
	List list = new ArrayList();

	@Override
	public void onBackPressed() {

		// Back goes straight to the case sheet rather than popping the stack, carrying every extra
		// onCreate read; finish() then drops this screen. The gender code is sent raw, not the
		// Male/Female text.
		Intent i = new Intent(getApplicationContext(),
				Doctors_Uhid_OP_CaseSheetActivity.class);

		i.putExtra("Patient_Name", patientName);
		i.putExtra("Age", age);
		i.putExtra("Gender", gender);
		i.putExtra("Uhid", uhid);
		i.putExtra("Bed_No", bedNo);
		i.putExtra("Employee_ID", EmployeeID);
		i.putExtra("FirstName", FirstName);
		i.putExtra("DoctorID", DoctorID);
		i.putExtra("UserID", UserID);
		i.putExtra("EncNo", encno);
		i.putExtra("EncId", encid);
		i.putExtra("AppUserID", AppUserID);
		i.putExtra("Mobile", Mobile);
		startActivity(i);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provisional_diagnosis);

		Intent i = getIntent();
		// Keys the caller did not set come back as null from getString below.
		Bundle bundle = i.getExtras();
		helper = new ActivityHelper(this);

		// getting data from intent
		EmployeeID = bundle.getString("Employee_ID");
		FirstName = bundle.getString("FirstName");
		DoctorID = bundle.getString("DoctorID");
		UserID = bundle.getString("UserID");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		encno = bundle.getString("EncNo");
		encid = bundle.getString("EncId");

		AppUserID = bundle.getString("AppUserID");

		Mobile = bundle.getString("Mobile");

		// values from layout to these views

		patientnameTextView = (TextView) findViewById(R.id.patientname);
		uhidTextView = (TextView) findViewById(R.id.uhid);

		bedormob = (TextView) findViewById(R.id.textviewbedormob);
		bedmobilenumbertxt = (TextView) findViewById(R.id.bednoormobileno);

		agesex = (TextView) findViewById(R.id.ageorsex);

		// A bed value whose first character is M, for example "M12", relabels the field as Mobile
		// No. and shows it there; other values keep the layout's defaults.
		if (((bedNo.substring(0, 1)).equals("M"))) {

			bedormob.setText("Mobile No.");
			bedmobilenumbertxt.setText((bedNo));

		}

		// Only the exact string "M" gives Male; every other code, including lowercase "m", gives
		// Female.
		if ((gender.equals("M"))) {
			sex = "Male";
		} else {
			sex = "Female";
		}

		ArrayList<ApiConfig> configList = ConfigLoader.loadAll(this);

		// Each config overwrites both fields in turn, so the last entry in the list decides the
		// server and hospital.
		if (configList.size() != 0) {

			for (int i1 = 0; i1 < configList.size(); i1++) {

				ApiConfig cm = configList.get(i1);

				cm.getHospitalId();

				baseurl = cm.getBaseUrl();

				Hospitalcode = cm.getHospitalId();

			}
		}

		View v6 = findViewById(R.id.hp2);
		TextView htext = (TextView) v6.findViewById(R.id.htext);
		htext.setText("Home >> Search Patient >> Case Sheet >> Provisional Diagnosis");

		header = (ImageView) v6.findViewById(R.id.header);

		// A fixed string comparison picks the banner; a code matching no branch leaves the
		// layout's image unchanged.
		if (Hospitalcode.equals("3")) {

			header.setImageResource(R.mipmap.header_kochi);

		} else if (Hospitalcode.equals("4")) {

			header.setImageResource(R.mipmap.header_kottakkal);

		} else if (Hospitalcode.equals("8")) {

			header.setImageResource(R.mipmap.header_kannur);
		}

		else if (Hospitalcode.equals("5")) {

			header.setImageResource(R.mipmap.header_calicut);

		} else if (Hospitalcode.equals("24")) {

			header.setImageResource(R.mipmap.header_rv);
		} else if (Hospitalcode.equals("11")) {

			header.setImageResource(R.mipmap.header_prime);

		} else if (Hospitalcode.equals("12")) {

			header.setImageResource(R.mipmap.header_mother);
		} else if (Hospitalcode.equals("2")) {

			header.setImageResource(R.mipmap.header_adar);

		} else if (Hospitalcode.equals("9")) {

			header.setImageResource(R.mipmap.header_white);
		} else if (Hospitalcode.equals("3")) {

			header.setImageResource(R.mipmap.header_uat);
		} else if (Hospitalcode.equals("7")) {

			header.setImageResource(R.mipmap.header_cmi);
		}

		patientnameTextView.setText((patientName));

		agesex = (TextView) findViewById(R.id.ageorsex);
		// Shown as age, a slash, then sex, e.g. "34" and "F" give "34/Female".
		agesex.setText((age) + "/" + (sex));

		uhidTextView.setText(uhid);

		// getting details of the same patient from server
		try {

			Log.d("DoctorID", DoctorID);

			// Sends baseurl plus ProvDiagnosis?EncId= and the form-encoded encounter id, so a
			// space in the id becomes "+"; the task handles the response.
			new ProvisionalDiagnosisTask5(this)
					.execute(baseurl
							+ "ProvDiagnosis?EncId="
							+ URLEncoder.encode(encid,
									"UTF-8"));

		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available on a Java platform, so this branch only logs.
			Log.d("Test", "2");
			e.printStackTrace();
		}

	}

	// Reads the whole server response into one string
	static String readResponse(Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity,
			InputStream stream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			// Decodes with the platform default charset, as none is named.
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			// Lines are appended without their terminators, so "a\nb" becomes "ab"; after an
			// IOException the partial text is still returned and the reader is closed in finally.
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
		String response = buffer.toString();
		Log.d("Response", response);
		return response;
	}

	// Tells the user that no provisional diagnosis has been entered yet
	static void showNotEnteredDialog(Doctors_Uhid_OP_ProvisionalDiagnosisActivity activity) {

		// Reuses the exit-app layout as a one-button alert: no title, a transparent window
		// background, the message placed in its text view and Cancel hidden, leaving Ok wired to
		// CaseSheetClickListener8.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.exitapp_fragment);
		// Not cancelable, so only Ok can act on it; back presses and outside taps do nothing.
		dialog.setCancelable(false);

		Cancel = (Button) dialog.findViewById(R.id.cancel);

		activity.txtcontentdialod = (TextView) dialog.findViewById(R.id.txtcontentd);
		activity.txtcontentdialod
				.setText("Provisional diagnosis is not yet entered");

		Cancel.setVisibility(View.GONE);

		Ok = (Button) dialog.findViewById(R.id.ok);
		Ok.setText("OK");

		Ok.setOnClickListener(new CaseSheetClickListener8(activity));

		dialog.show();
	}

}
