/*
 * Presents the prescription notes for one in-patient encounter. onCreate copies the patient and
 * encounter extras into fields, fills the banner and the header image chosen by the hospital id in
 * the API config. It then starts a PrescriptionNotesLoadTask2 against the config's base URL with
 * the URL-encoded encounter id. The static helpers take the activity as an argument: readStream
 * collapses a response stream into one string and extracts its "Response" value through ViewUtils,
 * and showEmptyDialog tells the user no notes exist yet. onBackPressed returns the same extras to
 * the case sheet screen.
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
import data.config.ConfigLoader;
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

/**
 * Activity to display the prescription notes of an in-patient encounter
 */
public class Doctors_Uhid_IP_PrescriptionNotesActivity extends Activity {
	/**
	 * This is the patient and encounter context read from the extras in onCreate and sent back
	 * unchanged by onBackPressed.
	 */
	String patientName, gender, uhid, age, bedNo, lastCreatedBy, lastCreatedDate,
			employeeId, firstName, doctorId, userId, appUserId, encNo, encId, mobile,genderValue;
	public String regId,baseUrl,headerCode;
	TextView patientNameView, contentView, uhidView, ageSexView,
			textviewbedormob,bednoormobileno;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List items = new ArrayList();
	ActivityHelper helper;
	/**
	 * These are static, so they are shared across instances and keep the last dialog, buttons and
	 * view assigned.
	 */
	static Button okButton, cancelButton;

	public static Dialog dialog;
	public static TextView createdByView;
	ImageView headerImage;

	@Override
	public void onBackPressed() {

		// Each extra is passed back under the key onCreate read it from, so the case sheet screen
		// can rebuild its view. finish() keeps this screen off the back stack.
		Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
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
		intent.putExtra("RegId", regId);

		startActivity(intent);
		this.finish();
	}

	/**
	 * Function is called on creating activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescription_notes);
		helper = new ActivityHelper(Doctors_Uhid_IP_PrescriptionNotesActivity.this);
		Intent intent = getIntent();
		// The extras bundle is dereferenced without a check, so the launching intent must carry
		// extras. A missing key leaves its field null.
		Bundle bundle = intent.getExtras();
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		regId = bundle.getString("RegId");
		userId = bundle.getString("UserID");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		textviewbedormob = (TextView) findViewById(R.id.textviewbedormob);
		bednoormobileno = (TextView) findViewById(R.id.bednoormobileno);


		// bedNo must be non-empty here. A leading "M", as in "M9876", switches the label to
		// "Mobile No."; otherwise the layout's label stays. Both branches display bedNo as given.
		if(bedNo.substring(0, 1).equals("M")) {
			textviewbedormob.setText("Mobile No.");
			bednoormobileno.setText(bedNo);
		} else {
			bednoormobileno.setText(bedNo);
		}
		genderValue = gender;
		// The loop keeps the values of the last entry: with entries for two hospitals, baseUrl and
		// headerCode come from the second. An empty list leaves headerCode null for the comparison
		// chain below.
		ArrayList<ApiConfig> api = ConfigLoader.loadAll(this);
		if(api.size()!=0)
		{
			for(int i=0;i<api.size();i++)
			{
				api.get(i).getHospitalId();
				baseUrl = api.get(i).getBaseUrl();
				headerCode = api.get(i).getHospitalId();
			}
		}
		View viewheader = findViewById(R.id.hp2);
		TextView textViewHeader = (TextView)viewheader.findViewById(R.id.htext);
		textViewHeader.setText("Home >> Search Patient >> Case Sheet >> Prescription Notes");
		headerImage = (ImageView) viewheader.findViewById(R.id.header);
		// The hospital id selects the header image, and unmatched ids keep the layout's default.
		if(headerCode.equals("3"))
		{
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if(headerCode.equals("4"))
		{
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(headerCode.equals("8"))
		{
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if(headerCode.equals("5"))
		{
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if(headerCode.equals("24"))
		{
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if(headerCode.equals("11"))
		{
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if(headerCode.equals("12"))
		{
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if(headerCode.equals("2"))
		{
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if(headerCode.equals("9"))
		{
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if(headerCode.equals("3"))
		{
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if(headerCode.equals("7"))
		{
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		// The age plus "/" goes in the builder, for example "62/", and ViewUtils combines it with
		// genderValue into the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderValue, ageSexView);
		uhidView.setText(uhid);
		// This view is never attached to any layout; it exists only in the static field.
		createdByView = new TextView(Doctors_Uhid_IP_PrescriptionNotesActivity.this);

		try {
			Log.d("DoctorID", doctorId);
			// Form-encoding turns characters such as a space into "+" before encId is placed in
			// the query. baseUrl is concatenated as is, so it must supply any trailing separator.
			String encodedUrl = URLEncoder.encode(encId, "UTF-8");
			PrescriptionNotesLoadTask2 pnlTask = new PrescriptionNotesLoadTask2(this);
			pnlTask.execute(baseUrl + "Prescription?EncId=" + encodedUrl);
		}
		catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
	}

			/**
			 * Reads the whole stream and extracts its "Response" value
			 */
			static String readStream(Doctors_Uhid_IP_PrescriptionNotesActivity activity, InputStream is) {
				// Lines are read until end of stream and joined without line breaks before
				// ViewUtils extracts "Response". An IOException stops the reading, but the partial
				// text is still passed on.
				StringBuffer sb = new StringBuffer();
				BufferedReader br = null;
				  try {
				    String line;
				      br = new BufferedReader(new InputStreamReader(is));
				    while ((line = br.readLine()) != null) {
				      sb.append(line);
				    }

				  } catch (IOException e) {
				    e.printStackTrace();
				  } finally {
				    // A null reader means construction failed. Closing the reader also closes the
				    // underlying stream.
				    if(br != null)
				    {
				      try {
				        br.close();
				      }
				      catch (IOException e) {
				        e.printStackTrace();
				      }
				    }
				  }
				  return ViewUtils.bufferToString(sb,"Response");
				}
	/**
	 * Static function to display empty dialog
	 */
	static void showEmptyDialog(Doctors_Uhid_IP_PrescriptionNotesActivity activity) {
		// A new dialog replaces the static one on every call.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent window background lets only the dialog layout show.
		ViewUtils.setWindowBackground(0x00000000, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		// The dialog ignores back presses and outside touches. Because the cancel button is
		// hidden, the OK button with its OpenCaseSheetClickListener is the only remaining control.
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		activity.contentView = (TextView) dialog.findViewById(R.id.txtcontentd);
		activity.contentView.setText("Prescription notes are not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new OpenCaseSheetClickListener(
                activity));
		dialog.show();
	}
}
