/*
 * Outpatient service-orders screen. It reads patient and encounter extras from the launching
 * intent, fills the patient header, and takes the service base URL and location code from the
 * records saved in RecordStore. It then starts ServiceOrdersTask3 for the encounter. readStream
 * and showNoOrderDialog are static helpers that receive this activity as a parameter. Back
 * navigation rebuilds the case sheet with the same extras.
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

public class Doctors_Uhid_OP_ServiceOrdersActivity extends Activity {
	TextView patientNameView, uhidView, ageSexView, messageView, bedLabelView,
			bedValueView;
	ActivityHelper helper;
	String patientName, age, gender, uhid, bedNo, employeeId, firstName,
			doctorId, userId, encNo, encId, appUserId, mobile, genderLabel;
	public String serviceUrl, hospitalCode;
	/**
	 * Static, so each call to showNoOrderDialog replaces the dialog and buttons shared by every
	 * instance.
	 */
	public static Dialog dialog;
	static Button cancelButton, okButton;
	JSONObject json = null;
	ImageView headerImage;
	JSONArray jsonArray = null;
	List list = new ArrayList();

	String pendingRequest = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_orders);

		// Every extra read below is expected. Bed_No and Gender are dereferenced directly, so a
		// missing value throws NullPointerException.
		Bundle b = getIntent().getExtras();
		helper = new ActivityHelper(Doctors_Uhid_OP_ServiceOrdersActivity.this);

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
		appUserId = b.getString("AppUserID");
		mobile = b.getString("Mobile");
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedLabelView = (TextView) findViewById(R.id.textviewbedormob);
		bedValueView = (TextView) findViewById(R.id.bednoormobileno);
		ageSexView = (TextView) findViewById(R.id.ageorsex);

		// A bed number starting with "M", such as "M1", relabels the field as a mobile number and
		// shows the value. It must be non-empty, or substring throws. Otherwise the layout's own
		// label and value stay.
		if (bedNo.substring(0, 1).equals("M")) {
			bedLabelView.setText("Mobile No.");
			bedValueView.setText(bedNo);
		}
		// Any value other than "M", including lowercase "m", is shown as "Female".
		if (gender.equals("M")) {
			genderLabel = "Male";
		} else {
			genderLabel = "Female";
		}

		ArrayList<ApiConfig> getApiDetails = RecordStore
				.loadAll(Doctors_Uhid_OP_ServiceOrdersActivity.this);
		// When there are several records, the last one's base URL and location code win. If none
		// are stored, hospitalCode stays null and the equals chain below throws.
		if (getApiDetails.size() != 0) {
			for (int i = 0; i < getApiDetails.size(); i++) {
				getApiDetails.get(i).getBaseUrl();
				serviceUrl = getApiDetails.get(i).getBaseUrl();
				hospitalCode = getApiDetails.get(i).getHospitalId();
			}

		}
		View headerView = findViewById(R.id.hp2);
		TextView headerText = (TextView) headerView.findViewById(R.id.htext);
		headerText.setText("Home >> Search Patient >> Case Sheet >> Service Orders");
		headerImage = (ImageView) headerView.findViewById(R.id.header);

		// Header image depends on the configured location code
		if (hospitalCode.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (hospitalCode.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (hospitalCode.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (hospitalCode.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (hospitalCode.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if (hospitalCode.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if (hospitalCode.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if (hospitalCode.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if (hospitalCode.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		} else if (hospitalCode.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if (hospitalCode.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		StringBuilder sb = new StringBuilder();
		// For age "45" and gender "F", the text becomes "45/Female".
		sb.append(age + "/");
		ViewUtils.appendAndSetText(sb, genderLabel, ageSexView);
		uhidView.setText(uhid);

		try {
			Log.d("DoctorID", doctorId);
			// serviceUrl is joined without a separator, so it must end with one. The encounter id
			// is form-encoded, so "A B" is sent as "A+B".
			String urls[] = { serviceUrl + "ServiceOrders?EncId="
					+ URLEncoder.encode(encId, "UTF-8") };
			new ServiceOrdersTask3(Doctors_Uhid_OP_ServiceOrdersActivity.this)
					.execute(urls);
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		// Relaunches the case sheet with the same thirteen extras this screen read, so the case
		// sheet receives the keys it needs. The finish call then removes this screen from the back
		// stack.
		Intent j = new Intent(getApplicationContext(),
				Doctors_Uhid_OP_CaseSheetActivity.class);

		j.putExtra("Patient_Name", patientName);
		j.putExtra("Age", age);
		j.putExtra("Gender", gender);
		j.putExtra("Uhid", uhid);
		j.putExtra("Bed_No", bedNo);
		j.putExtra("Employee_ID", employeeId);
		j.putExtra("FirstName", firstName);
		j.putExtra("DoctorID", doctorId);
		j.putExtra("UserID", userId);
		j.putExtra("EncNo", encNo);
		j.putExtra("EncId", encId);
		j.putExtra("AppUserID", appUserId);
		j.putExtra("Mobile", mobile);
		startActivity(j);
		this.finish();
	}

	/**
	 * Joins the lines with their line breaks removed, so "a\nb" becomes "ab". An IOException
	 * partway through keeps what was read so far. Decoding uses the platform default charset.
	 */
	static String readStream(
			Doctors_Uhid_OP_ServiceOrdersActivity serviceOrdersActivity,
			InputStream in) {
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
			// Closing the reader also closes the given stream, on success and on failure alike.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ViewUtils.bufferToString(response, "Response");
	}

	static void showNoOrderDialog(
			Doctors_Uhid_OP_ServiceOrdersActivity serviceOrdersActivity) {
		// Non-cancelable and with Cancel hidden, so the OK button, wired to
		// OpCaseSheetClickListener with this activity, is the only way out.
		dialog = new Dialog(serviceOrdersActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		// The message view is stored on the activity, so it points at this dialog's text until the
		// next call.
		serviceOrdersActivity.messageView = (TextView) dialog
				.findViewById(R.id.txtcontentd);
		serviceOrdersActivity.messageView
				.setText("Service order is not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new OpCaseSheetClickListener(
				serviceOrdersActivity));

		dialog.show();
	}
}
