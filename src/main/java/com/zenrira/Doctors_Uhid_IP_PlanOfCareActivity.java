/*
 * Shows the prescription notes for one in-patient encounter. onCreate reads the patient and
 * encounter details from the launching intent's extras and fills the patient banner. It then picks
 * a header image from the hospital id in the loaded API config and starts a
 * PrescriptionNotesLoadTask2 request built from the config's base URL and the encounter id. The
 * static readStream turns a response stream into a string through ViewUtils, and showEmptyDialog
 * shows a one-button notice when no notes have been entered. onBackPressed sends the same extras
 * back to the case sheet screen.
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
 * Activity to display the plan of care of an in-patient encounter
 */
public class Doctors_Uhid_IP_PlanOfCareActivity extends Activity {
	/**
	 * These hold the patient context copied from the intent extras in onCreate, which
	 * onBackPressed hands back under the same keys.
	 */
	String patientName,gender,uhid,encNo,age,bedNo,lastCreatedBy,lastCreatedDate,
			employeeId,firstName,doctorId,userId,encId,appUserId,mobile,genderValue;
	public String regId;
	TextView patientNameView, contentView,uhidView,ageSexView,
			textviewbedormob,bednoormobileno;
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	List items = new ArrayList();
	ActivityHelper helper;
	/**
	 * These fields are static, so every instance shares them, and each holds whatever
	 * showEmptyDialog or onCreate assigned last.
	 */
	static Button okButton,cancelButton;
	
	public static Dialog dialog;
	public static TextView createdByView;
	public String baseUrl;
	public String headerCode;
	ImageView headerImage;

	@Override
	public void onBackPressed() {

		// Every extra read in onCreate is forwarded under its original key, so the case sheet
		// screen gets its patient context back. finish() then removes this screen instead of
		// leaving it under the case sheet.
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
		setContentView(R.layout.activity_plan_of_care);

		//Hooking intent and receiving all the values from previous activity
		Intent intent = getIntent();
		// getExtras() is used without a null check, so this screen must be started with an intent
		// that carries extras. Each field below is null when its key is absent.
		Bundle bundle = intent.getExtras();
		helper = new ActivityHelper(Doctors_Uhid_IP_PlanOfCareActivity.this);
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		regId = bundle.getString("RegId");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");

		//Type casting the view with the corresponding layout defined
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		textviewbedormob = (TextView) findViewById(R.id.textviewbedormob);
		bednoormobileno = (TextView) findViewById(R.id.bednoormobileno);

		// bedNo must be non-null and at least one character long here. A value starting with "M",
		// such as "M9876", relabels the field as a mobile number. Any other value keeps the
		// layout's label, and both branches show bedNo unchanged.
		if(bedNo.substring(0, 1).equals("M")) {
			textviewbedormob.setText("Mobile No.");
			bednoormobileno.setText(bedNo);
		} else {
			bednoormobileno.setText(bedNo);
		}
		genderValue = gender;
		// Each entry in turn overwrites baseUrl and headerCode, so with two entries the second
		// one's values win. With an empty list both stay null, yet the headerCode.equals check
		// below needs it set.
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
		textViewHeader.setText("Home >> Search Patient >> Case Sheet >> Plan of Care");
		headerImage = (ImageView) viewheader.findViewById(R.id.header);
		// The hospital id chooses the header image. An id that matches no branch leaves the
		// layout's default image in place.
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

		//Setting the view values with corresponding received values
		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		// The builder holds the age and a slash, for example "45/", and is passed together with
		// genderValue to ViewUtils to fill the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderValue, ageSexView);
		uhidView.setText(uhid);
		// This view is created against this activity but never added to the layout; it is kept
		// only in the static field.
		createdByView = new TextView(Doctors_Uhid_IP_PlanOfCareActivity.this);

        try {
            Log.d("DoctorID", doctorId);
            // encId is form-encoded before it goes into the query string, so "A 1" becomes "A+1".
            // baseUrl is joined directly to the path, so it must already end with the separator
            // the endpoint needs.
            String encodedUrl = URLEncoder.encode(encId, "UTF-8");
            PlanOfCareTask2 pocTask = new PlanOfCareTask2(this);
            pocTask.execute(baseUrl + "PlanofCare?EncId=" + encodedUrl);
        }
        catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

	/**
	 * Reads the whole stream and extracts its "Response" value
	 */
	static String readStream(Doctors_Uhid_IP_PlanOfCareActivity activity, InputStream is) {
		// Lines are appended without their line breaks, so a multi-line body reaches ViewUtils as
		// one string to be searched for "Response". If an IOException occurs, the text read so far
		// is still passed on.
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
			// br is null only if building the reader failed. Closing it also closes the wrapped
			// stream.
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
	static void showEmptyDialog(Doctors_Uhid_IP_PlanOfCareActivity activity) {
		// Each call replaces the static dialog, so the field always refers to the most recent one.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent background, so only the layout's own drawing is visible.
		ViewUtils.setWindowBackground(0x00000000, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		// Back presses and touches outside do not dismiss the dialog. With the cancel button
		// hidden, the OK button and its PlanOfCareClickListener are the only control left.
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		activity.contentView = (TextView) dialog.findViewById(R.id.txtcontentd);
		activity.contentView.setText("Plan of care is not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new PlanOfCareClickListener(
                activity));
		dialog.show();
	}
}
