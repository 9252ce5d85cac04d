/*
 * Shows one patient's header details and starts loading that patient's history from the server.
 * onCreate copies the launching Intent's extras into fields and fills the header views. It takes
 * the base URL and hospital id from the loaded ApiConfig list, picks a header image, and passes a
 * PatientHistory URL built from EncId to PatientHistoryLoader. readStream and showNoHistoryDialog
 * are static helpers that take the activity as an argument, and the static dialog, button and
 * Txt_content fields are shared by every instance. Back press sends the same extras to the
 * case-sheet activity and finishes this one.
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

import static data.config.ConfigLoader.loadAll;
import static shared.ui.view.util.ViewHelpers.setWindowBackground;
import static shared.ui.view.util.ViewHelpers.bufferToString;
import static shared.ui.view.util.ViewHelpers.appendAndSetText;

public class Doctors_Uhid_IP_PatientHistoryActivity extends Activity {

    ActivityHelper dataHelper;
    String Emp_ID,First_Name,User_ID,Doctor_ID;
    public String RegId;
    String Patient_Name,Age, Gender, Uhid, Bed_No, EncNo,EncId,App_User_ID,Mobile;
    public String BaseUrl,hospcode;
    List items = new ArrayList();
    public static TextView Txt_content;
	static Button Cancel_button,Ok_button;
	public static Dialog Alert_dialogd;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    TextView Txt_contentd;
    String genderresult;
	TextView patientname,uhidnumtxt,textviewbedormbl,bednoormblno,ageorsex;
    ImageView header;

	// Reads the whole response body line by line
	static String readStream(Doctors_Uhid_IP_PatientHistoryActivity activity, InputStream stream) {
		// readLine drops line terminators, so lines are joined with no separator: a body of
		// "{"a":" then "1}" becomes "{"a":1}". On an IOException the trace is printed and whatever
		// was read so far is still returned. InputStreamReader decodes with the platform default
		// charset.
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the wrapped InputStream. The null check
			// covers a failure before the reader was created.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bufferToString(buffer, "Response");
	}

	static void showNoHistoryDialog(Doctors_Uhid_IP_PatientHistoryActivity activity) {
		// Each call replaces the static Alert_dialogd reference. setCancelable(false) stops back
		// and outside touches from dismissing it.
		Alert_dialogd = new Dialog(activity);
		Alert_dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setWindowBackground(0, Alert_dialogd.getWindow());
		Alert_dialogd.setContentView(R.layout.exitapp_fragment);
		Alert_dialogd.setCancelable(false);
		Cancel_button = (Button)Alert_dialogd.findViewById(R.id.cancel);
		activity.Txt_contentd = (TextView)Alert_dialogd.findViewById(R.id.txtcontentd);
		activity.Txt_contentd.setText("Patient history is not yet entered");
		// With Cancel hidden, OK and its PatientHistoryToCaseSheetListener are the only way out of
		// the dialog.
		Cancel_button.setVisibility(View.GONE);
		Ok_button = (Button)Alert_dialogd.findViewById(R.id.ok);
		Ok_button.setText("OK");
		Ok_button.setOnClickListener(new PatientHistoryToCaseSheetListener(activity));
		Alert_dialogd.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_history);
		Bundle extras = getIntent().getExtras();

		dataHelper = new ActivityHelper(this);
		Emp_ID = extras.getString("Employee_ID");
		First_Name = extras.getString("FirstName");
		Doctor_ID = extras.getString("DoctorID");
		User_ID = extras.getString("UserID");
		RegId = extras.getString("RegId");
		Patient_Name = extras.getString("Patient_Name");
		Age = extras.getString("Age");
		Gender = extras.getString("Gender");
		Uhid = extras.getString("Uhid");
		Bed_No = extras.getString("Bed_No");
		EncNo=extras.getString("EncNo");
		EncId = extras.getString("EncId");
		App_User_ID = extras.getString("AppUserID");
		Mobile = extras.getString("Mobile");
		patientname=(TextView)findViewById(R.id.patientname);
		uhidnumtxt=(TextView)findViewById(R.id.uhid);
		textviewbedormbl=(TextView)findViewById(R.id.textviewbedormob);
		bednoormblno=(TextView)findViewById(R.id.bednoormobileno);
		// Bed_No must be non-null and non-empty for substring(0, 1). A leading "M" only relabels
		// the field as a mobile number; both branches show the same text.
		if (Bed_No.substring(0, 1).equals("M")) {
			textviewbedormbl.setText("Mobile No.");
			bednoormblno.setText(Bed_No);
		} else {
			bednoormblno.setText(Bed_No);
		}
		genderresult=Gender;
		final ArrayList<ApiConfig> session = loadAll(Doctors_Uhid_IP_PatientHistoryActivity.this);
		// When there are several entries, the last one's BaseUrl and hospcode are kept.
		if (session.size() != 0) {
			for (int i = 0; i < session.size(); i++) {
				session.get(i).getHospitalId();
				BaseUrl = session.get(i).getBaseUrl();
				hospcode = session.get(i).getHospitalId();
			}
		}
		View v = findViewById(R.id.hp2);
		TextView titleTxtV = (TextView) v.findViewById(R.id.htext);
		titleTxtV.setText("Home >> Search Patient >> Case Sheet >> Patient History");
		header=(ImageView)v.findViewById(R.id.header);
		// The header image is picked by hospital id; an id not listed here leaves the layout's own
		// image.
		if(hospcode.equals("3"))
		{
			header.setImageResource(R.mipmap.header_kochi);
		}
		else if(hospcode.equals("4"))
		{
			header.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(hospcode.equals("8"))
		{
			header.setImageResource(R.mipmap.header_kannur);
		}
		else if(hospcode.equals("5"))
		{
			header.setImageResource(R.mipmap.header_calicut);
		}
		else if(hospcode.equals("24"))
		{
			header.setImageResource(R.mipmap.header_rv);
		}
		else if(hospcode.equals("11"))
		{
			header.setImageResource(R.mipmap.header_prime);
		}
		else if(hospcode.equals("12"))
		{
			header.setImageResource(R.mipmap.header_mother);
		}
		else if(hospcode.equals("2"))
		{
			header.setImageResource(R.mipmap.header_adar);
		}
		else if(hospcode.equals("9"))
		{
			header.setImageResource(R.mipmap.header_white);
		}
		else if(hospcode.equals("3"))
		{
			header.setImageResource(R.mipmap.header_uat);
		}
		else if(hospcode.equals("7"))
		{
			header.setImageResource(R.mipmap.header_cmi);
		}

		String demo = Patient_Name;
		patientname.setText(demo);
		ageorsex=(TextView)findViewById(R.id.ageorsex);
		// An age of "34" gives the prefix "34/", which appendAndSetText completes from genderresult.
		appendAndSetText(new StringBuilder().append(Age).append("/"),genderresult,ageorsex);
		uhidnumtxt.setText(Uhid);

		// This TextView is created in code and not added to any layout here.
		Txt_content = new TextView(this);
		try {
			Log.d("DoctorID", Doctor_ID);
			// URLEncoder encodes EncId as form data, so "A 1" becomes "A+1". BaseUrl is joined
			// directly to "PatientHistory", so it must end with its own path separator.
			String url = BaseUrl+ "PatientHistory?EncId=" + URLEncoder.encode(EncId, "UTF-8");
			// execute starts the load, and onCreate returns without waiting for the response.
			new PatientHistoryLoader(this).execute(url);

		} catch (UnsupportedEncodingException e) {
			Log.d("Test","2");
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
        // The 14 extras use the same keys that onCreate read, so the case-sheet screen gets the
        // same patient and user context. finish() removes this screen so that back from there does
        // not return here.
        Intent i = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name",Patient_Name);
		i.putExtra("Age",Age);
        i.putExtra("Gender",Gender);
        i.putExtra("Uhid",Uhid);
        i.putExtra("Bed_No",Bed_No);
        i.putExtra("Employee_ID", Emp_ID);
        i.putExtra("FirstName", First_Name);
        i.putExtra("DoctorID", Doctor_ID);
        i.putExtra("UserID", User_ID);
        i.putExtra("EncNo", EncNo);
        i.putExtra("EncId", EncId);
        i.putExtra("AppUserID", App_User_ID);
        i.putExtra("Mobile", Mobile);
        i.putExtra("RegId", RegId);
        startActivity(i);
        finish();
    }

}
