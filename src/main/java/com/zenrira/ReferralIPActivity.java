/*
 * Shows a full-screen list of referred patients for the signed-in doctor. onCreate reads the
 * doctor's identity from the launching intent's extras, takes the server base URL and region id
 * from the stored config, picks a header image by region, and starts ReferralListTask for the
 * doctor's own referrals. The two radio buttons switch between that request and a speciality-wide
 * one sent through ReferralListLoadTask, unchecking each other by hand. Home and back return to
 * FirstActivity_Doctors, and info opens InfoActivity, both passing the identity extras on and
 * finishing this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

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

public class ReferralIPActivity extends Activity implements View.OnClickListener {

	TextView totalNumberView;
	public String baseUrl;
	RadioButton myPatientsCheckBox;
	RadioButton mySpecialityCheckBox;
	LinearLayout contentLayout;
	LinearLayout numberLayout;

	ActivityHelper helper;
	ListView listView;
	PatientListAdapter listAdapter;
	public String regionId;
	public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;

	public ImageView logoView;
	ImageView headerImageView;
	View footerView;
	int rowCount;
	String firstName;
	String userId;
	String appUserId;
	String mobile;
	String doctorSpecId;

	String employeeId;
	String doctorId;
	String pendingRequest = "";
	PatientRecord profile = null;

	JSONObject responseJson = null;
	JSONArray responseArray = null;
	List referrals = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this stays ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // Removing
															// application
															// title.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);// Setting the window full screen
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_referralpatientlisting);

		helper = new ActivityHelper(this);
		// The launching intent must carry extras; without them getExtras gives null and the reads
		// below throw. DoctorID and DoctorSpecID feed the two list requests.
		Bundle bundle = this.getIntent().getExtras();
		employeeId = bundle.getString("Employee_ID");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		firstName = bundle.getString("FirstName");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");
		doctorSpecId = bundle.getString("DoctorSpecID");
		totalNumberView = (TextView) findViewById(R.id.textViewtotalnumber);
		contentLayout = (LinearLayout) findViewById(R.id.linearLayout2);

		myPatientsCheckBox = (RadioButton) findViewById(R.id.mypatientsCheckBox);
		myPatientsCheckBox.setOnClickListener(this);

		numberLayout = (LinearLayout) findViewById(R.id.lytnumber);

		mySpecialityCheckBox = (RadioButton) findViewById(R.id.myspecialityCheckBox);
		mySpecialityCheckBox.setOnClickListener(this);

		// Starts on the doctor's own list, matching the request sent at the end of onCreate.
		myPatientsCheckBox.setChecked(true);

		ArrayList data = ConfigLoader.loadAll(this);
		int i;
		// Each entry overwrites baseUrl and regionId, so the last config entry wins; at least one
		// entry is needed, since regionId is compared below without a null check.
		if (data.size() != 0) {
			for (i = 0; i < data.size(); i++) {

				((ApiConfig) data.get(i)).getHospitalId();
				baseUrl = ((ApiConfig) data.get(i)).getBaseUrl();
				regionId = ((ApiConfig) data.get(i)).getHospitalId();
			}

		}

		// The footer and header are included layouts, so their buttons and images are found inside
		// those views.
		footerView = findViewById(R.id.fp2); // footer include attached

		homeButton = (ImageButton) footerView.findViewById(R.id.home);
		searchButton = (ImageButton) footerView.findViewById(R.id.search);
		notificationButton = (ImageButton) footerView
				.findViewById(R.id.notification);
		infoButton = (ImageButton) footerView.findViewById(R.id.info);

		View headerView = findViewById(R.id.hp2);
		headerImageView = (ImageView) headerView.findViewById(R.id.header);
		TextView HeaderTextView = (TextView) headerView.findViewById(R.id.htext);

		HeaderTextView.setText("Home >> Referral IP");
		// The region id chooses the header image; an id with no branch keeps whatever image the
		// layout sets.
		if (regionId.equals("3")) {

			headerImageView.setImageResource(R.mipmap.header_kochi);

		} else if (regionId.equals("4")) {

			headerImageView.setImageResource(R.mipmap.header_kottakkal);

		}

		else if (regionId.equals("8")) {

			headerImageView.setImageResource(R.mipmap.header_kannur);

		} else if (regionId.equals("5")) {

			headerImageView.setImageResource(R.mipmap.header_calicut);

		}

		else if (regionId.equals("24")) {

			headerImageView.setImageResource(R.mipmap.header_rv);

		} else if (regionId.equals("11")) {

			headerImageView.setImageResource(R.mipmap.header_prime);

		}

		else if (regionId.equals("12")) {

			headerImageView.setImageResource(R.mipmap.header_mother);

		} else if (regionId.equals("2")) {

			headerImageView.setImageResource(R.mipmap.header_adar);

		}

		else if (regionId.equals("9")) {

			headerImageView.setImageResource(R.mipmap.header_white);

		} else if (regionId.equals("3")) {

			headerImageView.setImageResource(R.mipmap.header_uat);

		}

		else if (regionId.equals("7")) {

			headerImageView.setImageResource(R.mipmap.header_cmi);

		}

		// URL-encodes the doctor id for the query string; the UnsupportedEncodingException catch
		// only logs.
		try {
			Log.d("DoctorID", doctorId);
			ReferralListTask patientListTask = new ReferralListTask(this);
			patientListTask
					.execute(baseUrl + "ReferPatientListMethod?DoctId="
							+ URLEncoder.encode(doctorId, "UTF-8"));
		} catch (UnsupportedEncodingException e) {

			Log.d("Test", "2");
			e.printStackTrace();
		}
	}

	/**
	 * Passes the same identity extras back (DoctorSpecID is not among them), slides in from the
	 * left, and finishes so this screen is not left on the back stack.
	 */
	private void openDoctorHome() {

		Intent intent = new Intent(getApplicationContext(),
				FirstActivity_Doctors.class);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);

		startActivity(intent);
		overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		finish();
	}

	/**
	 * Reads the stream line by line and joins the lines with no separator, so line breaks in the
	 * response are lost. A read error is logged and whatever was read so far is still returned;
	 * the reader is closed in finally either way. A null activity throws NullPointerException
	 * before anything is read.
	 */
	static String readStream(ReferralIPActivity activity, InputStream is) {
		BufferedReader reader = null;
        if(activity==null)
        {
            throw null;
        }
		StringBuffer data = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				data.append(line);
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
		// The collected text goes through ViewUtils.bufferToString with the label "Response".
		return ViewUtils.bufferToString(data, "Response");
	}

	/**
	 * Home and info leave this screen; search and notification tint the pressed button and fall
	 * out of the switch to reset the info tint; the imageview id does nothing, and any other id
	 * throws.
	 */
	public void footerClick(View view) {

		switch (view.getId()) {
		case R.id.home:
			openDoctorHome();
			return;

		case R.id.search:
			// Highlight the search button
            DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
            DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			break;

		case R.id.notification:
			// Highlight the notification button
            DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
			break;

		case R.id.info:
			Intent infoIntent = new Intent(getApplicationContext(),
					InfoActivity.class);
			infoIntent.putExtra("FirstName", firstName);
			infoIntent.putExtra("Employee_ID", employeeId);
			infoIntent.putExtra("DoctorID", doctorId);
			infoIntent.putExtra("UserID", userId);
			infoIntent.putExtra("AppUserID", appUserId);
			infoIntent.putExtra("Mobile", mobile);
			startActivity(infoIntent);
			// Unlike openDoctorHome, this launch sets no transition animation.
			finish();
			return;

		case R.id.imageview:
			return;

		default:
			throw new RuntimeException("Unknow button ID");
		}
		// Reset the info button to black
        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
	}

	@Override
	public void onBackPressed() {

		openDoctorHome();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.mypatientsCheckBox:
			try {
				if (myPatientsCheckBox.isChecked()) {
					mySpecialityCheckBox.setChecked(false);
					ReferralListTask patientListTask = new ReferralListTask(
							this);
					patientListTask.execute(baseUrl
							+ "ReferPatientListMethod?DoctId="
							+ URLEncoder.encode(doctorId, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			break;

		case R.id.myspecialityCheckBox:
			try {
				if (mySpecialityCheckBox.isChecked()) {
					myPatientsCheckBox.setChecked(false);
					ReferralListLoadTask patientListTask = new ReferralListLoadTask(
							this);
					// The speciality list is fetched through a different task class, keyed by the
					// DoctorSpecID extra.
					patientListTask.execute(baseUrl
							+ "ReferPatientListSpecWise?SpecId="
							+ URLEncoder.encode(doctorSpecId, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}
}
