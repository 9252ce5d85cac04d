/*
 * Shows the progress notes screen for one ward patient. onCreate reads patient and session values
 * from the launching intent's extras into fields and fills the banner. It takes the base URL and
 * hospital id from stored configuration, picks a header image, and starts a ProgressNotesLoadTask
 * for the encounter. The static readStream and showNotYetEnteredDialog take the activity as an
 * argument and are not called in this class, so they serve callers elsewhere in the package.
 * footerClick and onBackPressed pass appUserId and mobile forward unchanged, along with the other
 * session values.
 */
package com.zenrira.WardManagement;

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

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import common.util.text.builder.ViewUtils;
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

public class Ward_ProgressNotesActivity extends Activity {
	public ImageButton homeButton, searchButton, notificationButton;
	public ImageButton infoButton;
	/**
	 * Filled from the intent extras in onCreate and read back for the banner, the footer intents
	 * and the back intent.
	 */
	String patientName, age, gender, uhid,bedNo, appUserId ,mobile;
	String encId;
	String doctorId, userId, employeeId, firstName, encNo;
	public String baseUrl;
	public String wardId;
	TextView patientNameView, uhidView, bedNoView, dialogMessage ,doctorNameView;
	TextView  ageSexView;
	ImageView headerImage;
	String specDr;
	/**
	 * Static, so one dialog and its buttons are shared by every instance and replaced on each
	 * showNotYetEnteredDialog call.
	 */
	public static Dialog dialog;
	static Button okButton, cancelButton;
	String sexText;
	ActivityHelper sessionHelper;
	String regId;
	List itemList = new ArrayList();
	JSONObject jsonObject = null;
	JSONArray jsonArray = null;
	String pendingRequest = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_notes);
		Intent intent = getIntent();
		// A launch intent without extras makes getExtras return null, so extras are required;
		// absent keys leave their fields null.
		Bundle extras = intent.getExtras();
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");

		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		regId = extras.getString("RegId");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		encNo = extras.getString("EncNo");
		encId = extras.getString("EncId");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");
		specDr = extras.getString("SpecDr");
		sessionHelper = new ActivityHelper(this);

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bednoormobileno);
		doctorNameView = (TextView) findViewById(R.id.DrName);

		// The bold HTML prefix is rendered by Html.fromHtml, so the specialist name follows a bold
		// "Dr.".
		String drname="<b> Dr.  </b>";
		String DrNameFinal=ViewUtils.newBuilder(drname).append(this.specDr).toString();
		doctorNameView.setText(Html.fromHtml(DrNameFinal));
		// Calls equals on gender, so it must be non-null; every value except exactly "M" becomes
		// "Female".
		if (gender.equals("M")) {
			sexText = "Male";
		} else {
			sexText = "Female";

		}
		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		// For example, age "30" and gender "F" give "30/" passed to ViewUtils with "Female" for
		// the age/sex field.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexText, ageSexView);
		bedNoView.setText(bedNo);
		uhidView.setText(uhid);

		// loading the api url and wardid
		ArrayList<ApiConfig> configurations =ConfigLoader.loadAll(this);
		// Each pass overwrites both fields, so the last stored configuration decides them; an
		// empty list leaves them null, and the header match below then throws.
		if (configurations.size() != 0) {

			for (int i = 0; i < configurations.size(); i++) {
				configurations.get(i).getHospitalId();
				baseUrl = configurations.get(i).getBaseUrl();
				wardId = configurations.get(i).getHospitalId();
			}
		}

		View header = findViewById(R.id.hp2);
		View footer = findViewById(R.id.fp2);
		homeButton = (ImageButton) footer.findViewById(R.id.home);
		searchButton = (ImageButton) footer.findViewById(R.id.search);
		notificationButton = (ImageButton) footer.findViewById(R.id.notification);
		infoButton = (ImageButton) footer.findViewById(R.id.info);
		// ViewUtils receives black, the wrapped home background and the header; the returned htext
		// view is cast to TextView for the breadcrumb text.
		TextView headerTextView = (TextView) ViewUtils.tintAndFindView("#000000",
				DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext);
		headerTextView.setText("Home >> Ward Mgmt. >> Case Sheet >> Progress Notes");
		headerImage = (ImageView) header.findViewById(R.id.header);

		// Exact string comparison on the hospital id; the first matching branch wins, and an
		// unmatched id keeps the layout's default image.
		if (wardId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (wardId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (wardId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);

		} else if (wardId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (wardId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if (wardId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);

		}
		else if (wardId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);

		}
		else if (wardId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);

		}
		else if (wardId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);

		}
		else if (wardId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);

		}
		else if (wardId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);

		}
		// URLEncoder.encode throws on a null encId; spaces in the id are sent as "+" in the query.
		try {
			Log.d("DoctorID",doctorId);
			// "ProgressNotes" is appended straight onto baseUrl, so baseUrl must end with any
			// separator it needs. The task gets this activity and a one-element URL array.
			ProgressNotesLoadTask loadTask = new ProgressNotesLoadTask(this);
			loadTask.execute(new String[] {baseUrl+"ProgressNotes?EncId="+ URLEncoder.encode(encId,"UTF-8")});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			e.printStackTrace();
		}


	}

	/**
	 * Joins lines with no separator, so line breaks in the response are lost. An IOException is
	 * printed, and the partial text still goes on. The finally block closes the reader and the
	 * wrapped stream. ViewUtils then turns the buffer into the returned string, tagged "Response".
	 */
	static String readStream(Ward_ProgressNotesActivity activity, InputStream stream) {
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(
					stream));
			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}
		}
		return ViewUtils.bufferToString(buffer, "Response");
	}



	/**
	 * Shows a dialog with no title and no cancel, built from the exit layout, with the cancel
	 * button hidden; only the relabelled OK button is left to act on. The message view is also
	 * stored in the activity's dialogMessage field.
	 */
	static void showNotYetEnteredDialog(Ward_ProgressNotesActivity activity) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		activity.dialogMessage = ((TextView) dialog.findViewById(R.id.txtcontentd));
		activity.dialogMessage.setText("Progress notes are not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new ProgressNotesClickListener(activity));
		dialog.show();
	}

	/**
	 * Home and info start their screens and finish; search and notification recolor the footer and
	 * fall through to reset info; imageview returns untouched. Any other id throws a
	 * RuntimeException.
	 */
	public void footerClick(View view) {

		Intent intent;
		switch (view.getId()) {
			case R.id.home:
				intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				// Unlike a null placeholder, this forwards the AppUserID and Mobile values read in
				// onCreate.
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				finish();
				return;

			case R.id.search:
				Drawable wrappedDrawable1 = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable1, Color.parseColor("#000000"));
				Drawable wrappedDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));

				Drawable wrappedDrawable2 = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#000000"));
				break;

			case R.id.notification:
				Drawable wrappedDrawable3 = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable3, Color.parseColor("#000000"));
				Drawable wrappedDrawable4 = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable4, Color.parseColor("#000000"));

				Drawable wrappedDrawable5 = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable5, Color.parseColor("#134D92"));
				break;


			case R.id.info:
				intent = new Intent(getApplicationContext(), InfoActivity.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				finish();
				return;
			case R.id.imageview:
				return;

			default:
				throw new RuntimeException("Unknow button ID");


		}

		// Runs only after search or notification, leaving info black while one of them is blue.
		Drawable wrappedDrawable2 = DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#000000"));
	}

	/**
	 * Rebuilds the case sheet's extras from this screen's fields, including appUserId and mobile,
	 * then starts it and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);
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
		// Called after startActivity and before finish, so the slide animation applies to this
		// switch back to the case sheet.
		overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		finish();

	}
}
