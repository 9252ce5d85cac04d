/*
 * Shows one patient's header (name, age/sex, bed, UHID, doctor) and asks the server for that
 * encounter's operation notes. onCreate reads the patient and user extras, takes the base URL and
 * hospital code from the loaded ApiConfig list, picks the header image for that code, and finally
 * starts OperationNotesTask3 with a URL built from the base URL and the encoded encounter id. The
 * static showNoteDialog and readStream helpers take the activity as a parameter and work through
 * the static dialog and button fields. footerClick and onBackPressed leave this screen by starting
 * another activity with the stored extras and then calling finish().
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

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

import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

public class OperationNotesActivity extends Activity {

	/**
	 * Identity extras read in onCreate and passed on unchanged by footerClick and onBackPressed;
	 * regId is only read and handed back on back press.
	 */
	String firstName, doctorId, employeeId, userId, regId;
	/**
	 * Static, so it holds the TextView made by the most recently created instance; onCreate
	 * replaces it with a new TextView built in code, not one looked up from the layout.
	 */
	public static TextView createdByView;

	/**
	 * Footer buttons looked up in onCreate; footerClick tints them to show which one was pressed.
	 */
	public ImageButton homeButton;
	public ImageButton searchButton;
	public ImageButton notificationButton;
	public ImageButton infoButton;
	ActivityHelper noteHelper;
	/**
	 * Patient extras shown in the header and sent back to the case sheet screen on back press.
	 */
	String patientName, age, gender, uhid, bedNo, encNo, encId;
	String appUserId;
	String sexLabel;
	JSONObject responseJson = null;
	JSONArray notesJsonArray = null;
	List notesList = new ArrayList();
	/**
	 * Set from the last ApiConfig entry in onCreate's loop; both stay null if the config list is
	 * empty.
	 */
	public String apiBaseUrl;
	public String hospitalCode;
	String specDr;
	/**
	 * Static dialog built by showNoteDialog; a new call replaces the previous reference.
	 */
	public static Dialog noteDialog;
	TextView patientNameView;
	TextView uhidView;
	TextView bedNoView;
	TextView ageSexView;
	TextView doctorNameView;
	TextView contentTextView;
	static Button cancelButton, okButton;
	ImageView headerImage;
	String lastCreatedBy, lastCreatedDate, mobile;
	String pendingRequest = "";

	/**
	 * For each known id the pressed button is tinted #134D92 and the other three black. Home and
	 * info then open another screen with the six identity extras and finish this one, so it is not
	 * left on the back stack. Search and notification only change the tints, and imageview does
	 * nothing.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
			Intent homeIntent = new Intent(getApplicationContext(),FirstActivity_Doctors.class);
			homeIntent.putExtra("FirstName", firstName);
			homeIntent.putExtra("Employee_ID", employeeId);
			homeIntent.putExtra("DoctorID", doctorId);
			homeIntent.putExtra("UserID", userId);
			homeIntent.putExtra("AppUserID", appUserId);
			homeIntent.putExtra("Mobile", mobile);
			startActivity(homeIntent);
			finish();
			break;

		case R.id.search:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
			break;

		case R.id.notification:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
			break;
		case R.id.info:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#134D92"));
			Intent infoIntent = new Intent(getApplicationContext(),InfoActivity.class);
			infoIntent.putExtra("FirstName", firstName);
			infoIntent.putExtra("Employee_ID", employeeId);
			infoIntent.putExtra("DoctorID", doctorId);
			infoIntent.putExtra("UserID", userId);
			infoIntent.putExtra("AppUserID", appUserId);
			infoIntent.putExtra("Mobile", mobile);
			startActivity(infoIntent);
			finish();
			break;
		case R.id.imageview:
			break;

		default:
			// Any other view wired to this handler crashes the activity.
			throw new RuntimeException("Unknow button ID");
		}
	}

	/**
	 * Static and given the activity explicitly, so it writes contentTextView on that instance and
	 * shares the static dialog and button fields. Because setCancelable(false) stops back or an
	 * outside tap from closing it, with cancel hidden the OK button and its
	 * OperationNotesToCaseSheetListener are the only way out.
	 */
	static void showNoteDialog(OperationNotesActivity instance) {
		noteDialog = new Dialog(instance);
		noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, noteDialog.getWindow());

		noteDialog.setContentView(R.layout.exitapp_fragment);
		noteDialog.setCancelable(false);

		cancelButton = (Button) noteDialog.findViewById(R.id.cancel);
		instance.contentTextView = (TextView) noteDialog
				.findViewById(R.id.txtcontentd);
		instance.contentTextView.setText("Operation note is not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) noteDialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new OperationNotesToCaseSheetListener(
				instance));
		noteDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_notes);
		// getExtras() returns null when the launching intent has no extras, and the next line
		// would then throw; the caller must supply every key read below.
		Bundle b = getIntent().getExtras();
		noteHelper = new ActivityHelper(this);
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
		specDr = b.getString("SpecDr");
		regId = b.getString("RegId");
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bednoormobileno);
		doctorNameView = (TextView) findViewById(R.id.DrName);
		// Bold "Dr." followed by the specialist name; a null specDr is appended as the text
		// "null".
		Spanned dNamePlainText = Html.fromHtml("<b> Dr.  </b>" + specDr);
		doctorNameView.setText(dNamePlainText);

		// Only an exact "M" gives Male; "m", "F" or any other value gives Female, and a null
		// gender throws here.
		if (gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}

		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		StringBuilder sb1 = new StringBuilder();
		// With age "34" the builder holds "34/" when it reaches ViewUtils.appendAndSetText.
		StringBuilder sb2 = sb1.append(age).append("/");
		ViewUtils.appendAndSetText(sb2,sexLabel, ageSexView);

		bedNoView.setText(bedNo);
		uhidView.setText(uhid);

		ArrayList al;
		// Each pass overwrites apiBaseUrl and hospitalCode, so the last entry wins. With an empty
		// list both stay null, and hospitalCode.equals below throws.
		al = ConfigLoader.loadAll(this);
		if (al.size() != 0) {
			for (int i = 0; i < al.size(); i++) {
				((ApiConfig) al.get(i)).getHospitalId();
				apiBaseUrl = ((ApiConfig) al.get(i)).getBaseUrl();
				hospitalCode = ((ApiConfig) al.get(i)).getHospitalId();
			}
		}
		/* Header and footer */
		View v2 = findViewById(R.id.hp2);
		View v3 = findViewById(R.id.fp2);
		homeButton = (ImageButton) v3.findViewById(R.id.home);
		searchButton = (ImageButton) v3.findViewById(R.id.search);
		notificationButton = (ImageButton) v3.findViewById(R.id.notification);
		infoButton = (ImageButton) v3.findViewById(R.id.info);
		// Breadcrumb text written into the header's htext view.
		final String header = "Home >> IP Mgmt. >> Case Sheet >> Operation Notes";
		TextView Text = (TextView)ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), v2,
				R.id.htext);
		Text.setText(header);
		headerImage = (ImageView) v2.findViewById(R.id.header);

		// Chooses the header image by hospital code; a code not matched here keeps whatever image
		// the layout sets.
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

		createdByView = new TextView(this);
		try {
			Log.d("DoctorID", doctorId);
			// The encounter id is URL-encoded as UTF-8, e.g. "A 1/2" becomes "A+1%2F2", giving
			// apiBaseUrl + "OperationNotes?EncId=A+1%2F2".
			String urle = apiBaseUrl + "OperationNotes?EncId="
					+ URLEncoder.encode(encId, "UTF-8");
			new OperationNotesTask3(this).execute(urle);
		} catch (UnsupportedEncodingException e1) {
			Log.d("Test", "2");
			e1.printStackTrace();
		}

	}

	/**
	 * Lines are joined with no separator, so line breaks are dropped: "{\"a\":" and "1}" become
	 * "{\"a\":1}". On an IOException the trace is printed and whatever was read so far is kept.
	 * The reader is closed in finally on both paths, and the buffer goes through
	 * ViewUtils.bufferToString with the label "Response".
	 */
	static String readStream(OperationNotesActivity instance,InputStream is) {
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
		return ViewUtils.bufferToString(response,"Response");
	}

	/**
	 * Returns to IP_CaseSheetActivity with all fifteen extras onCreate read, under the same keys,
	 * and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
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
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);
		intent.putExtra("SpecDr", specDr);
		intent.putExtra("RegId", regId);
		startActivity(intent);
		finish();
	}

}
