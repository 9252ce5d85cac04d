/*
 * Shows the prescription notes screen for one ward patient. onCreate copies patient and session
 * values from the launching intent's extras into fields and fills the patient banner. It then
 * takes the server base URL and hospital id from stored configuration, picks a header image by
 * that id, and starts a PrescriptionFetchTask for the encounter. readStream and
 * showNotYetEnteredDialog are static, take the activity as an argument and are not called inside
 * this class, so they serve callers elsewhere in the package. onBackPressed and footerClick pass
 * identity values forward in new intents and finish this screen.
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

public class Ward_PrescriptionNotesActivity extends Activity {
	public ImageButton homeButton, searchButton, notificationButton;
	public ImageButton infoButton;
	/**
	 * Patient and session values copied from the intent extras in onCreate; they are read back to
	 * fill the banner and to rebuild extras when leaving.
	 */
	String patientName, age, gender, uhid,bedNo, appUserId ,mobile,DoctorName,lastCreatedBy,lastCreatedDate;
	String regId;
	String encId;
	String doctorId, userId, employeeId, firstName, encNo;
	public String baseUrl;
	TextView patientNameView, uhidView, bedNoView, dialogMessage ,doctorNameView;
	TextView  ageSexView;
	ImageView headerImage;
	String specDr;
	/**
	 * Static, so every instance of this activity shares one dialog reference, and each
	 * showNotYetEnteredDialog call replaces it; the two buttons below follow the same rule.
	 */
	public static Dialog dialog;
	static Button okButton, cancelButton;
	String sexText;
	ActivityHelper sessionHelper;

	/**
	 * Also static, and reset in onCreate to a new TextView bound to the latest instance; it is
	 * never attached to the layout here.
	 */
	public static TextView createdByView;
		List itemList = new ArrayList();
		public  String wardId;
		String title;
		String pendingRequest = "";
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescription_notes);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getExtras returns null when the intent carries none, so this screen must be started with
		// extras; a missing key just leaves its field null.
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		sessionHelper = new ActivityHelper(this);

		regId = extras.getString("RegId");
		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		encNo = extras.getString("EncNo");
		encId = extras.getString("EncId");
		specDr = extras.getString("SpecDr");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bednoormobileno);
		doctorNameView = (TextView) findViewById(R.id.DrName);

		// The prefix is HTML bold markup, which Html.fromHtml below renders so that only "Dr."
		// appears bold before the specialist name.
		String drname="<b> Dr.  </b>";
		String DrNameFinal=ViewUtils.newBuilder(drname).append(specDr).toString();
		doctorNameView.setText(Html.fromHtml(DrNameFinal));
		// gender must be non-null; any value other than exactly "M", such as "m" or an empty
		// string, is shown as "Female".
		if (gender.equals("M")) {
			sexText = "Male";
		} else {
			sexText = "Female";

		}
		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		// Builds "age/" and hands it to ViewUtils with the sex word for the age/sex field; for
		// example, age "45" and gender "M" give "45/" plus "Male".
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexText, ageSexView);
		bedNoView.setText(bedNo);
		uhidView.setText(uhid);

		createdByView = new TextView(Ward_PrescriptionNotesActivity.this);


		// loading the api url and wardid
		ArrayList<ApiConfig> configurations =ConfigLoader.loadAll(this);
		// With several stored configurations the loop keeps the last entry's base URL and hospital
		// id; with none, both stay null and wardId.equals below throws.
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
		// Passes black, the wrapped home-button background and the header to ViewUtils, then casts
		// the returned htext view to TextView for the breadcrumb.
		TextView headerTextView = (TextView) ViewUtils.tintAndFindView("#000000",
				DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext);
		headerTextView.setText("Home >> Ward Mgmt. >> Case Sheet >> Prescription Notes");
		headerImage = (ImageView) header.findViewById(R.id.header);


		// Matches the configured hospital id as an exact string; the first matching branch wins,
		// and an id with no branch keeps the layout's default header image.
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


		// encId must be non-null because URLEncoder.encode rejects null; encoding sends an id like
		// "12 34" as "12+34" in the query string.
		try {
			Log.d("DoctorID",doctorId);
			// The endpoint name is appended directly to baseUrl, so baseUrl must supply any
			// trailing separator. The task gets this activity and runs with a one-element URL
			// array.
			PrescriptionFetchTask loadTask = new PrescriptionFetchTask(this);
			loadTask.execute(new String[] {baseUrl+"Prescription?EncId="
					+ URLEncoder.encode(encId,"UTF-8")});
		} catch (UnsupportedEncodingException e) {
			Log.d("Test", "2");
			e.printStackTrace();
		}



	}

	/**
	 * Returns to the case sheet by rebuilding its extras from this screen's fields, then finishes
	 * so this screen leaves the back stack.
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

		// AppUserID and Mobile are sent as explicit nulls rather than the values read in onCreate,
		// so the case sheet receives both keys with null values.
		intent.putExtra("AppUserID", (String) null);
		intent.putExtra("Mobile", (String) null);
		intent.putExtra("SpecDr", specDr);
		intent.putExtra("RegId", regId);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads line by line and joins the lines with no separator, so a multi-line body becomes one
	 * string. An IOException mid-read is printed, and the text read so far is still used. Closing
	 * the reader in finally also closes the wrapped stream. The buffer then goes to ViewUtils with
	 * the "Response" tag to produce the result.
	 */
	static String readStream(Ward_PrescriptionNotesActivity activity, InputStream stream) {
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
	 * Builds a dialog with no title and no cancel from the exit layout, hides its cancel button
	 * and relabels OK. Back presses and outside taps do not close it, so OK is its only visible
	 * control. It also stores the message view in the activity's dialogMessage field.
	 */
	static void showNotYetEnteredDialog(Ward_PrescriptionNotesActivity activity) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, dialog.getWindow());
		dialog.setContentView(R.layout.exitapp_fragment);
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		activity.dialogMessage = ((TextView) dialog.findViewById(R.id.txtcontentd));
		activity.dialogMessage.setText("Prescription notes are not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");
		okButton.setOnClickListener(new PrescriptionNotesClickListener(activity));
		dialog.show();
	}

	/**
	 * Home and info open their screens with the session extras and finish. Search and notification
	 * turn their own button blue and the others black, then fall through to the shared step below.
	 * imageview does nothing, and any other id throws, so every view wired to this handler must
	 * carry one of these ids.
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
				intent.putExtra("AppUserID", (String) null);
				intent.putExtra("Mobile", (String) null);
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
				intent.putExtra("AppUserID", (String) null);
				intent.putExtra("Mobile", (String) null);
				startActivity(intent);
				finish();
				return;
			case R.id.imageview:
				return;

			default:
				throw new RuntimeException("Unknow button ID");


		}

		// Reached only after search or notification, so info is reset to black whenever either of
		// those is highlighted.
		Drawable wrappedDrawable2 = DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#000000"));
	}
}
