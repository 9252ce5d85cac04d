/*
 * Shows ward-wise bed statistics for the logged-in doctor. onCreate reads the user identity from
 * the intent extras, takes the service base URL and hospital id from the stored configuration and
 * sets up the header and footer. It then starts WardBedStatusTask, which receives this activity,
 * with a WardWiseBedStatus query for the doctor id. readResponse is a static helper that turns a
 * response stream into one string. footerClick and onBackPressed move to other screens, passing
 * the same identity extras along.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.model.ApiConfig;
import com.zenrira.FirstActivity_Doctors;
import com.zenrira.FirstActivity_Nurses;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WardPatientListingActivity extends Activity implements View.OnClickListener {

	String employeeId;
	String firstName;
	String doctorId;
	String userId;
	String appUserId;
	String mobile;
	String pendingRequest = "";

	ArrayList<String> listItems = new ArrayList<String>();
	RecyclerView recyclerView;
	WardFloorAdapter floorAdapter;
	ActivityHelper contextHelper;
	LinearLayout listLayout;
	TextView questionTextView;
	public ImageButton homeButton, searchButton, infoButton, notificationButton;
	public String serviceUrl;
	public String hospitalId;
	View footerView;

	LinearLayout numberLayout;
	ImageView headerImage;
	TextView occupiedBedsView, previousOccupancyView, admissionView, dischargeView, totalBedsView;
	int wardCount;
	JSONObject responseJson = null;
	JSONArray wardArray = null;

	// Reads the whole stream line by line into one string, without line breaks.
	static String readResponse(WardPatientListingActivity activity, InputStream stream) {
		// Lines are appended without separators, so "a\nb" becomes "ab"; nothing downstream can
		// rely on line breaks in the body.
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			// InputStreamReader without a charset uses the platform default, which is UTF-8 on
			// Android.
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the underlying stream; a failure to close is only
			// logged.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The string returned to the caller comes from ViewUtils.bufferToString, given the buffer
		// and the label "Response".
		return ViewUtils.bufferToString(buffer, "Response");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView or Android throws; together with
		// the fullscreen flag it hides the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.wardlist_layout);
		contextHelper = new ActivityHelper(WardPatientListingActivity.this);

		// Precondition: the intent must carry extras; missing keys leave the matching fields null.
		Bundle extras = getIntent().getExtras();
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");

		occupiedBedsView = (TextView) findViewById(R.id.occbed);
		previousOccupancyView = (TextView) findViewById(R.id.prevocc);
		totalBedsView = (TextView) findViewById(R.id.totbed);
		admissionView = (TextView) findViewById(R.id.adm);
		dischargeView = (TextView) findViewById(R.id.dis);

		// Each config entry overwrites serviceUrl and hospitalId, so the last entry wins; at least
		// one entry is needed because both are used below.
		ArrayList<ApiConfig> list1= ConfigLoader.loadAll(WardPatientListingActivity.this);
		if(list1.size()!=0)
		{
			for(int j=0;j<list1.size();j++)
			{
				list1.get(j).getHospitalName();
				serviceUrl = list1.get(j).getBaseUrl();
				hospitalId = list1.get(j).getHospitalId();
			}
		}



		listLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		TextView t1 = (TextView) findViewById(R.id.textViewtotalnumber);

		footerView = findViewById(R.id.fp2);
		homeButton = (ImageButton) footerView.findViewById(R.id.home);
		searchButton = (ImageButton) footerView.findViewById(R.id.search);
		notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
		infoButton = (ImageButton) footerView.findViewById(R.id.info);

		numberLayout = (LinearLayout) findViewById(R.id.lytnumber);


		View headerView = findViewById(R.id.hp2);
		questionTextView = (TextView) headerView.findViewById(R.id.questiontext);
		questionTextView.setVisibility(View.VISIBLE);
		headerImage = (ImageView) headerView.findViewById(R.id.header);
		TextView htext = (TextView) headerView.findViewById(R.id.htext);
		htext.setText("Home >> Ward Mgmt.");
		// Each hospital id picks its header artwork; unmatched ids keep the layout's image.
		if(hospitalId.equals("3"))
		{

			headerImage.setImageResource(R.mipmap.header_kochi);

		}
		else if(hospitalId.equals("4"))
		{
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(hospitalId.equals("8"))
		{
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if(hospitalId.equals("5"))
		{
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if(hospitalId.equals("24"))
		{
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if(hospitalId.equals("11"))
		{
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if(hospitalId.equals("12"))
		{
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if(hospitalId.equals("2"))
		{
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if(hospitalId.equals("9"))
		{
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if(hospitalId.equals("3"))
		{
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if(hospitalId.equals("7"))
		{
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		try {
			Log.d("Doctorid", doctorId);
			WardBedStatusTask task = new WardBedStatusTask(WardPatientListingActivity.this);
			// The doctor id is URL-encoded, so "12 A" is sent as "12+A" and "&" as "%26";
			// serviceUrl must already end with a path separator because the endpoint name is
			// appended directly.
			task.execute(new String[]{serviceUrl + "WardWiseBedStatus?Doctorid=" +  URLEncoder.encode(doctorId, "UTF-8") });
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}


	public void footerClick(View v) {

		// Same routing as the patient menu screen: info and home leave, search and notification
		// highlight their own icon, the image view is ignored and any unknown id throws.
		switch(v.getId()){
			case R.id.search: {
				Drawable homeBtnDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(homeBtnDrawable, Color.parseColor("#000000"));
				Drawable searchBtnDrawable = DrawableCompat.wrap(searchButton.getBackground());
				// The selected button gets the blue tint and the other two get black.
				DrawableCompat.setTint(searchBtnDrawable, Color.parseColor("#134D92"));
				Drawable notificationBtnDrawable= DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(notificationBtnDrawable, Color.parseColor("#000000"));
				break;
			}
			case R.id.notification: {
				Drawable homeBtnDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(homeBtnDrawable, Color.parseColor("#000000"));
				Drawable searchBtnDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(searchBtnDrawable, Color.parseColor("#000000"));

				Drawable notificationBtnDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(notificationBtnDrawable, Color.parseColor("#134D92"));
				break;
			}
			case R.id.imageview: return;
			case R.id.info: {
				Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				finish();
				return;
			}
			case R.id.home: {
				Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				// Home plays the slide-from-left animation before finishing, unlike the info
				// branch.
				overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
				finish();
				return;
			}
			default: throw new RuntimeException("Unknow button ID");
		}

		// Runs only after search or notification, and then always resets the info icon to black.
		Drawable drawable = DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(drawable, Color.parseColor("#000000"));
	}

	@Override
	public void onBackPressed() {

		// Back goes to FirstActivity_Nurses rather than the previous screen, carrying the identity
		// extras, and finish removes this screen from the back stack.
		Intent intent = new Intent(getApplicationContext(), FirstActivity_Nurses.class);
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
	 * Required by View.OnClickListener; any click delivered here does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

}
