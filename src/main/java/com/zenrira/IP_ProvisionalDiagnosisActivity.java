/*
 * Shows one inpatient's provisional diagnosis screen. onCreate reads the patient, encounter and
 * user values passed in the launching intent, fills the patient header, and loads stored API
 * settings to get the base URL and location id. It then picks a header image for that location and
 * starts ProvisionalDiagnosisLoadTask2 on the "ProvDiagnosis" URL for the encounter. readStream
 * and showNotEnteredDialog are static helpers that take the activity as a parameter. footerClick
 * and onBackPressed move to other screens, passing the same extras on.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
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

public class IP_ProvisionalDiagnosisActivity extends Activity {

	public ImageButton infoButton;
	public ImageButton notificationButton;
	public ImageButton searchButton;
	public ImageButton homeButton;

	/**
	 * messageView is only assigned by showNotEnteredDialog, when the dialog is built.
	 */
	TextView bedNoView, doctorNameView, ageSexView, patientNameView, uhidView, messageView;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List items = new ArrayList();
	ImageView headerImage;
	/**
	 * These are filled from intent extras in onCreate and passed on unchanged by footerClick and
	 * onBackPressed; pendingRequest starts as an empty string.
	 */
	String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid,
			bedNo, encounterNo, encounterId, pendingRequest = "", sex,
			regId, appUserId, mobile, specialistDoctor;
	/**
	 * Both come from the last ApiConfig record in RecordStore; they stay null if the store is
	 * empty.
	 */
	public String baseUrl, locationId;
	/**
	 * These are static, so they are shared by every instance of this activity, and each call to
	 * showNotEnteredDialog replaces them.
	 */
	public static Dialog messageDialog;
	static Button okButton, cancelButton;

	ActivityHelper helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provisional_diagnosis);

		// The caller must supply extras; with none, extras is null and the first getString throws.
		Bundle extras = getIntent().getExtras();
		helper = new ActivityHelper(IP_ProvisionalDiagnosisActivity.this);
		
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		patientName = extras.getString("Patient_Name");
		regId = extras.getString("RegId");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		encounterNo = extras.getString("EncNo");
		encounterId = extras.getString("EncId");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");
		specialistDoctor = extras.getString("SpecDr");


		patientNameView = findViewById(R.id.patientname);
		uhidView = findViewById(R.id.uhid);
		bedNoView = findViewById(R.id.bednoormobileno);
		doctorNameView = findViewById(R.id.DrName);

		// Html.fromHtml renders "Dr." in bold before the name; a null specialistDoctor is
		// concatenated as the text "null".
		String text = "<b> Dr.  </b>" + specialistDoctor;
		doctorNameView.setText(Html.fromHtml(text));

		// Only the exact value "M" gives "Male"; every other value, including "m" or an empty
		// string, shows "Female", and a null gender throws.
		if (gender.equals("M")) {
			sex = "Male";
		} else {
			sex = "Female";
		}

		patientNameView.setText(patientName);
		ageSexView = findViewById(R.id.ageorsex);
		// The builder holds the age plus a slash, for example "45/", and is passed to ViewUtils
		// together with the sex text for the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageSexView);
		bedNoView.setText(bedNo);
		uhidView.setText(uhid);

		// The loop overwrites baseUrl and locationId on each pass, so the last record wins. With
		// an empty list both stay null, and the locationId.equals check below then throws.
		ArrayList locationDetailsValues = RecordStore.loadAll(IP_ProvisionalDiagnosisActivity.this);

		if (locationDetailsValues.size() != 0) {
			for (int i = 0; i < locationDetailsValues.size(); i++) {

				((ApiConfig) locationDetailsValues.get(i)).getHospitalName();
				baseUrl = ((ApiConfig) locationDetailsValues.get(i)).getBaseUrl();
				locationId = ((ApiConfig) locationDetailsValues.get(i)).getHospitalId();
			}
		}
//End of location Details 


		View header = findViewById(R.id.hp2);
		View footer = findViewById(R.id.fp2);

		homeButton = (ImageButton) footer.findViewById(R.id.home);
		searchButton = (ImageButton) footer.findViewById(R.id.search);
		notificationButton = (ImageButton) footer.findViewById(R.id.notification);
		infoButton = (ImageButton) footer.findViewById(R.id.info);

		// The home button starts tinted black; footerClick re-tints the footer buttons when search
		// or notification is pressed.
		Drawable homeDrawable =
				androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground());
		androidx.core.graphics.drawable.DrawableCompat.setTint(homeDrawable, Color.parseColor("#000000"));

		TextView headerText = (TextView) header.findViewById(R.id.htext);
		headerText.setText("Home >> IP Mgmt. >> Case Sheet >> Provisional Diagnosis");


		headerImage = (ImageView) header.findViewById(R.id.header);
		// Each listed location id chooses its own header drawable, and an id not listed keeps the
		// image set in the layout.
		if (locationId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if (locationId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(locationId.equals("8")){
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if(locationId.equals("5")){
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if(locationId.equals("24")){
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if(locationId.equals("11")){
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if(locationId.equals("12")){
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if (locationId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if (locationId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if (locationId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if(locationId.equals("7")){
			headerImage.setImageResource(R.mipmap.header_cmi);
		}


		// The URL is baseUrl + "ProvDiagnosis?EncId=" + the form-encoded encounter id; for
		// example, "12 3" is sent as "12+3". UTF-8 is a charset every Java platform must support,
		// so the catch branch is not expected to run.
		try {
			Log.d("DoctorID", doctorId);

			// execute only starts the task, and onCreate returns before any response arrives.
			new ProvisionalDiagnosisLoadTask2(IP_ProvisionalDiagnosisActivity.this).
			execute(baseUrl + "ProvDiagnosis?EncId="
					+ URLEncoder.encode(encounterId,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");

			e.printStackTrace();
		}
	}

	/**
	 * this method will convert inputStream to a String
	 *
	 * @param inputStream the response stream
	 * @return the response in String format
	 */
	static String readStream(IP_ProvisionalDiagnosisActivity activity, InputStream inputStream) {
		// readLine strips line terminators, so the lines are joined with no separators; for
		// example, "{\n}" becomes "{}". On an IOException the trace is printed and whatever was
		// read so far is still returned. The reader is closed in finally whether or not reading
		// failed.
		StringBuffer buffer = new StringBuffer();
		BufferedReader bufferReader = null;
		try {
			bufferReader = new BufferedReader(new InputStreamReader(inputStream));
			String str = "";
			while ((str = bufferReader.readLine()) != null) {
				buffer = buffer.append(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return ViewUtils.bufferToString(buffer, "Response");
	}


	/**
	 * Builds and shows a dialog with no title, saying the provisional diagnosis has not been
	 * entered yet. The dialog is stored in the static fields, and its message view is stored on
	 * the given activity.
	 */
	static void showNotEnteredDialog(IP_ProvisionalDiagnosisActivity activity) {
		IP_ProvisionalDiagnosisActivity.messageDialog = new Dialog(activity);
		IP_ProvisionalDiagnosisActivity.messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(
		0, IP_ProvisionalDiagnosisActivity.messageDialog.getWindow());
		IP_ProvisionalDiagnosisActivity.messageDialog.setContentView(R.layout.exitapp_fragment);
		// The dialog cannot be cancelled, so back or an outside touch will not dismiss it; only
		// the OK button can close it.
		IP_ProvisionalDiagnosisActivity.messageDialog.setCancelable(false);
		IP_ProvisionalDiagnosisActivity.cancelButton = (Button) IP_ProvisionalDiagnosisActivity.messageDialog
			        .findViewById(R.id.cancel);
		activity.messageView = (TextView) IP_ProvisionalDiagnosisActivity.messageDialog
			        .findViewById(R.id.txtcontentd);
		activity.messageView.setText("Provisional diagnosis is not yet entered");
		// Cancel is hidden, and OK's listener is given the activity. That leaves OK as the only
		// action.
		IP_ProvisionalDiagnosisActivity.cancelButton.setVisibility(View.GONE);
		IP_ProvisionalDiagnosisActivity.okButton = (Button) IP_ProvisionalDiagnosisActivity.messageDialog.findViewById(R.id.ok);
		IP_ProvisionalDiagnosisActivity.okButton.setText("OK");
		IP_ProvisionalDiagnosisActivity.okButton.
	       setOnClickListener(new IpProvisionalToCaseSheetClickListener(activity));
			IP_ProvisionalDiagnosisActivity.messageDialog.show();
		}


	/**
	 * home and info each start a new activity with the user extras only, finish this one, and
	 * return early. search and notification tint their own button with the second colour and the
	 * others black, then break to the tail. The imageview id does nothing.
	 */
	public void footerClick(View v) {

		switch(v.getId()){
			case R.id.home:
			{
				Intent I = new Intent(getApplicationContext(),FirstActivity_Doctors.class);
				I.putExtra("FirstName",firstName);
				I.putExtra("Employee_ID",employeeId);
				I.putExtra("DoctorID",doctorId);
				I.putExtra("UserID",userId);
				I.putExtra("AppUserID",appUserId);
				I.putExtra("Mobile",mobile);
				startActivity(I);
				finish();

			}
			// Returning here skips the info-button tint at the end, because the activity is
			// already finishing.
			return;
			case R.id.search:
			{
				Drawable d1 = androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d1, Color.parseColor("#000000"));

				Drawable d2 = androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d2, Color.parseColor("#134D92"));

				Drawable d3 = androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton
						.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d3, Color.parseColor("#000000"));
				break;
			}
			case R.id.notification:
			{
				Drawable d1 = androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d1, Color.parseColor("#000000"));

				Drawable d2 = androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d2, Color.parseColor("#000000"));

				Drawable d3 = androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton
						.getBackground());
				androidx.core.graphics.drawable.DrawableCompat.setTint(d3, Color.parseColor("#134D92"));
				break;
			}
			case R.id.info:
			{
				Intent I = new Intent(getApplicationContext(), InfoActivity.class);
				I.putExtra("FirstName", firstName);
				I.putExtra("Employee_ID", employeeId);
				I.putExtra("DoctorID", doctorId);
				I.putExtra("UserID", userId);
				I.putExtra("AppUserID",appUserId);
				I.putExtra("Mobile",mobile);
				startActivity(I);
				finish();

			}
			return;
			case R.id.imageview:return;
			default:
				// Any view id not listed here makes the click throw a RuntimeException.
				throw new RuntimeException("Unknow button ID");
		}
		// This is reached only after the search or notification branch, so the info button is
		// reset to black in both cases.
		Drawable d4 = androidx.core.graphics.drawable.DrawableCompat.wrap(infoButton.getBackground());
		androidx.core.graphics.drawable.DrawableCompat.setTint(d4, Color.parseColor("#000000"));

	}

	@Override
	public void onBackPressed(){
		// super.onBackPressed is not called; back instead opens the case sheet with every patient
		// and user extra received, then finishes this screen so it does not stay on the back
		// stack.
		Intent myIntent = new Intent(getApplicationContext(),IP_CaseSheetActivity.class);
		myIntent.putExtra("Patient_Name",patientName);
		myIntent.putExtra("Age",age);
		myIntent.putExtra("Gender",gender);
		myIntent.putExtra("Uhid",uhid);
		myIntent.putExtra("Bed_No",bedNo);
		myIntent.putExtra("Employee_ID",employeeId);
		myIntent.putExtra("FirstName",firstName);
		myIntent.putExtra("DoctorID",doctorId);
		myIntent.putExtra("UserID",userId);
		myIntent.putExtra("EncNo",encounterNo);
		myIntent.putExtra("EncId",encounterId);
		myIntent.putExtra("AppUserID",appUserId);
		myIntent.putExtra("Mobile",mobile);
		myIntent.putExtra("SpecDr",specialistDoctor);
		myIntent.putExtra("RegId",regId);
		startActivity(myIntent);
		finish();
	}
}
