/*
 * Drives the outpatient progress-notes screen. onCreate reads patient and encounter details from
 * the launching Intent, fills the header banner and patient strip, then starts ProgressNotesTask3
 * against the configured server with the encounter id. readResponse and showNotEnteredDialog are
 * static helpers that take the activity as an explicit argument instead of using this. The Intent
 * extras are kept in fields so that onBackPressed can hand the same set back to the case sheet
 * screen.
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

public class Doctors_Uhid_OP_ProgressNotesActivity extends Activity {

	/**
	 * Raw values copied from the launching Intent extras; they live for the whole activity because
	 * onBackPressed sends them on again.
	 */
	String patientName, age, gender, uhid, bedNo, EmployeeID, FirstName,
			DoctorID, UserID;
	ImageView header;
	String encno, encid, Mobile, AppUserID, sex;
	TextView patientnameTextView, uhidTextView, bedmobilenumbertxt, bedormob,
			agesex, txtcontentdialod;

	/**
	 * Set by the config loop in onCreate: baseurl is the prefix of the request URL and
	 * Hospitalcode chooses the header image.
	 */
	public String Hospitalcode, baseurl;

	/**
	 * Static, so one dialog slot is shared by every instance of this class; each
	 * showNotEnteredDialog call replaces it along with the Cancel and Ok references.
	 */
	public static Dialog dialog;
	static Button Cancel, Ok;

	ActivityHelper helper;

	String pendingRequest = "";
	JSONObject json = null;
	JSONArray progressNotes = null;
	List list = new ArrayList();

	@Override
	public void onBackPressed() {

		// Back opens the case sheet explicitly instead of popping the stack, and resends every
		// extra that onCreate read so that screen can rebuild the same patient context; finish()
		// then removes this screen. Only the raw gender code travels, not the derived sex text.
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
		setContentView(R.layout.activity_progress_notes);

		Intent i = getIntent();
		// The Bundle holds only what the caller put in, so each getString below yields null for a
		// key the caller left out.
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

		// A bed value starting with M, such as "M12", switches the label to Mobile No. and shows
		// that value; any other value leaves the layout's own label and text in place.
		if (((bedNo.substring(0, 1)).equals("M"))) {

			bedormob.setText("Mobile No.");
			bedmobilenumbertxt.setText((bedNo));

		}

		// Only the exact code "M" maps to Male; "F", "m" or any other value shows Female.
		if ((gender.equals("M"))) {
			sex = "Male";
		} else {
			sex = "Female";
		}

		ArrayList<ApiConfig> configList = ConfigLoader.loadAll(this);

		// Each entry overwrites baseurl and Hospitalcode, so when there are several configs the
		// last one in the list wins.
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
		htext.setText("Home >> Search Patient >> Case Sheet >> Progress Notes");

		header = (ImageView) v6.findViewById(R.id.header);

		// Matches the hospital code against fixed strings to choose a banner; a code with no
		// branch keeps whatever image the layout already sets.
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
		// The strip reads age and sex joined by a slash, e.g. age "34" with gender "M" gives
		// "34/Male".
		agesex.setText((age) + "/" + (sex));

		uhidTextView.setText(uhid);

		// getting details of the same patient from server
		try {

			Log.d("DoctorID", DoctorID);

			// The URL is baseurl plus ProgressNotes?EncId= plus the form-encoded encounter id, so
			// an id such as "7 8" is sent as "7+8"; reading and showing the reply is left to the
			// task.
			new ProgressNotesTask3(Doctors_Uhid_OP_ProgressNotesActivity.this)
					.execute(baseurl
							+ "ProgressNotes?EncId="
							+ URLEncoder.encode(encid,
									"UTF-8"));

		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch only logs.
			Log.d("Test", "2");
			e.printStackTrace();
		}

	}

	// Reads the whole server response into one string
	static String readResponse(Doctors_Uhid_OP_ProgressNotesActivity activity,
			InputStream stream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			// No charset is given, so the bytes are decoded with the platform default.
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			// readLine strips line terminators and none are added back, so a body of "a\nb" comes
			// back as "ab". On an IOException the text gathered so far is returned, and the
			// finally block closes the reader either way.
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

	// Tells the user that no progress notes have been entered yet
	static void showNotEnteredDialog(Doctors_Uhid_OP_ProgressNotesActivity activity) {

		// Builds a title-less alert from the exit-app layout, reusing its text view for the
		// message and hiding its Cancel button so that Ok is the only control; what Ok does is set
		// by ProgressNotesClickListener5.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.exitapp_fragment);
		// Back presses and outside taps do not close it, so the user has to press Ok.
		dialog.setCancelable(false);

		Cancel = (Button) dialog.findViewById(R.id.cancel);

		activity.txtcontentdialod = (TextView) dialog.findViewById(R.id.txtcontentd);
		activity.txtcontentdialod
				.setText("Progress notes are not yet entered");

		Cancel.setVisibility(View.GONE);

		Ok = (Button) dialog.findViewById(R.id.ok);
		Ok.setText("OK");

		Ok.setOnClickListener(new ProgressNotesClickListener5(activity));

		dialog.show();
	}

}
