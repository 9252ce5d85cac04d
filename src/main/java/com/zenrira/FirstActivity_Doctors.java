/*
 * Shows a doctor's home screen. onCreate reads the user's identifiers from the launching intent
 * and takes the device id, base URL and hospital id from the loaded configuration. It then picks a
 * header image by hospital id, starts a DoctorListTask on the credential-verification URL and
 * gives each of the six menu layouts its own click listener. The identifiers stored in onCreate
 * are what footerClick and onBackPressed pass on as extras to the next screen. readStream is a
 * static helper that turns an input stream into one string.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import data.config.ConfigLoader;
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

public class FirstActivity_Doctors extends Activity {
	public String baseUrl;
	public String deviceId;
	public String hospitalId;
	/**
	 * Copied from the launching intent's extras in onCreate, then forwarded unchanged by
	 * onBackPressed and footerClick.
	 */
	String doctorId, userId, appUserId, mobile;
	public String employeeId = "";
	View footerView;
	ImageView headerImage;
	public ImageButton homeButton;
	/**
	 * This class never fills it from the intent, so onBackPressed passes on the empty list created
	 * here under the "typelist" key.
	 */
	ArrayList<String> typeList=new ArrayList<String>();
	/**
	 * Static, so it holds the dialog most recently built by any instance of this class; each run
	 * of the exit branch in onBackPressed replaces it.
	 */
	public static Dialog exitDialog;
	static Button cancelButton, okButton;
	ActivityHelper session;

	LinearLayout searchPatientLayout, ipMgmtLayout, referralLayout,
			appointmentsLayout, opMgmtLayout, wardMgmtLayout;

	String firstName = " ";
	String logInOutTime, departmentName = "", pendingRequest = "";
	List<DoctorEntry> itemList = new ArrayList<DoctorEntry>();
	DoctorEntry task = null;
	

	@Override
	public void onBackPressed() {
		// getMultiUserFlag must return non-null, since equals is called on it. With "1" the user
		// goes to the chooser carrying the same identifiers; any other value shows the exit
		// dialog.
		if (session.getMultiUserFlag().equals("1")) {
			Intent retrieveDoctors = new Intent(getApplicationContext(),
					ChooseUserActivity.class);
			retrieveDoctors.putExtra("FirstName", firstName);
			retrieveDoctors.putExtra("Employee_ID", employeeId);
			retrieveDoctors.putExtra("DoctorID", doctorId);
			retrieveDoctors.putExtra("UserID", userId);
			retrieveDoctors.putExtra("AppUserID", appUserId);
			retrieveDoctors.putExtra("Mobile", mobile);
			retrieveDoctors.putStringArrayListExtra("typelist", typeList);
			startActivity(retrieveDoctors);
			overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
			// Finishing keeps this screen off the back stack beneath the chooser.
			finish();
		} else {
			exitDialog = new Dialog(FirstActivity_Doctors.this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			exitDialog.setContentView(R.layout.exitapp_fragment);
			// Not cancelable, so back or a touch outside cannot close it; only its two buttons act
			// on it.
			exitDialog.setCancelable(false);

			cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
			okButton = (Button) exitDialog.findViewById(R.id.ok);

			cancelButton.setOnClickListener(new DismissDialogListener5(this));
			okButton.setOnClickListener(new LogoutClickListener(this));
			exitDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.doctors_first_activity);
		session=new ActivityHelper(FirstActivity_Doctors.this);
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with them; a missing key just leaves null in that field.
		Bundle firstbundle = getIntent().getExtras();
		employeeId = firstbundle.getString("Employee_ID");
		firstName = firstbundle.getString("FirstName");
		doctorId = firstbundle.getString("DoctorID");
		userId = firstbundle.getString("UserID");
		appUserId = firstbundle.getString("AppUserID");
		mobile = firstbundle.getString("Mobile");
		ArrayList<ApiConfig> list = ConfigLoader.loadAll(FirstActivity_Doctors.this);
		// Each entry overwrites all three fields, so the last entry wins: with two entries, the
		// second one's values are used. With no entries they stay null, and the hospitalId.equals
		// checks below need at least one entry.
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				deviceId = list.get(i).getDeviceId();
				baseUrl = list.get(i).getBaseUrl();
				hospitalId = list.get(i).getHospitalId();
			}
		}
		// footer
		footerView = findViewById(R.id.fp2);
		homeButton = (ImageButton) footerView.findViewById(R.id.home);
		ImageButton searchButton = (ImageButton) footerView
				.findViewById(R.id.search);
		ImageButton notificationButton = (ImageButton) footerView
				.findViewById(R.id.notification);
		ImageButton infoButton = (ImageButton) footerView
				.findViewById(R.id.info);

		// Wrapping through DrawableCompat lets the tint apply on API levels that lack native
		// drawable tinting.
		Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#0EB48D"));

		// header
		View headerView = findViewById(R.id.hp2);
		headerImage = (ImageView) headerView.findViewById(R.id.header);
		TextView headerText = (TextView) headerView.findViewById(R.id.htext);
		headerText.setText("You are here >> Home");
		// Only the first branch whose string matches the hospital id exactly runs. An id that
		// matches no branch leaves the layout's own header image in place.
		if (hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (hospitalId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (hospitalId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (hospitalId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (hospitalId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if (hospitalId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if (hospitalId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if (hospitalId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if (hospitalId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		} else if (hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if (hospitalId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}
		try {
			// The URL is base URL + "UserCredentialVerification" with appID=1, the URL-encoded
			// device id and PinNo=0. For example, a space in the device id is sent as '+'.
			new DoctorListTask(FirstActivity_Doctors.this)
					.execute(baseUrl
							+ "UserCredentialVerification?appID=1&DeviceID="
							+ URLEncoder.encode(deviceId, "UTF-8")
							+ "&PinNo=0");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only logs and prints the
			// trace.
			Log.d("Test", "2");
			e.printStackTrace();
		}
		TextView tvDoc = (TextView) findViewById(R.id.tvDoctor);
		// Adds one leading space, so firstName "X" shows as " X". A null name shows as " null",
		// because StringBuilder.append writes null that way.
		tvDoc.setText(new StringBuilder(" ").append(
				firstName).toString());

		searchPatientLayout = (LinearLayout) findViewById(R.id.lytsearchpaient);
		ipMgmtLayout = (LinearLayout) findViewById(R.id.lytipmgmt);
		referralLayout = (LinearLayout) findViewById(R.id.lytreferal);
		appointmentsLayout = (LinearLayout) findViewById(R.id.lytapintments);
		opMgmtLayout = (LinearLayout) findViewById(R.id.lytopmgmt);
		wardMgmtLayout = (LinearLayout) findViewById(R.id.lytwardmgmt);

		// Each listener is built with this activity as its argument.
		searchPatientLayout
				.setOnClickListener(new DoctorsSearchPatientsClickListener(this));
		wardMgmtLayout
				.setOnClickListener(new WardListingClickListener(this));
		appointmentsLayout
				.setOnClickListener(new AppointmentsClickListener(this));
		ipMgmtLayout
				.setOnClickListener(new OpenPatientListingClickListener(this));
		referralLayout.setOnClickListener(new ReferralClickListener(this));
		opMgmtLayout
				.setOnClickListener(new FirstActivityOpMgmtClickListener(this));

	}

	/**
	 * Dispatches on the clicked view's id. Home, search, notification and imageview do nothing;
	 * info opens InfoActivity with the identifiers and closes this screen; any other id throws
	 * RuntimeException.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {

			case R.id.home:
				

				break;

			case R.id.info:
				Intent info = new Intent(getApplicationContext(),
						InfoActivity.class);
				info.putExtra("FirstName", firstName);
				info.putExtra("Employee_ID", employeeId);
				info.putExtra("DoctorID", doctorId);
				info.putExtra("UserID", userId);
				info.putExtra("AppUserID", appUserId);
				info.putExtra("Mobile", mobile);
				startActivity(info);
				overridePendingTransition(R.anim.slid_from_right,
						R.anim.slid_to_left);
				finish();
				break;
			case R.id.search:

				break;

			case R.id.notification:

				break;
			case R.id.imageview:

				break;

			default:
				throw new RuntimeException("Unknow button ID");
		}
	}
	/**
	 * Reads line by line and joins the lines with no separator, so "a\nb" becomes "ab"; decoding
	 * uses the platform default charset. On IOException the trace is printed and the text read so
	 * far is returned. Closing the reader in finally also closes the stream.
	 */
	static String readStream(FirstActivity_Doctors firstActivity_Doctors,
			InputStream is) {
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
		return response.toString();
	}
}
