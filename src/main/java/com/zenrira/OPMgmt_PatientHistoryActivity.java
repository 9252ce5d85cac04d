/*
 * Shows a patient header for one outpatient encounter and starts a history lookup for it. onCreate
 * copies the user, patient and encounter extras from the launching intent into fields and fills
 * the header views. It then takes the server base URL and hospital id from the loaded
 * configuration and hands a PatientHistory URL, built from the encounter id, to
 * PatientHistoryTask5 together with this activity. readStream and showEmptyDialog are static
 * helpers that receive the activity as a parameter; showEmptyDialog writes the static dialog and
 * button fields and the activity's messageView. footerClick and onBackPressed leave the screen by
 * starting another activity with stored extras and then finishing this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class OPMgmt_PatientHistoryActivity extends Activity {
	  /**
	   * Filled from intent extras in onCreate; onBackPressed puts every one of the fifteen read
	   * values back, so an extra added to onCreate must also be added there to survive a return
	   * trip.
	   */
	  String employeeId, doctorId, userId, patientName,  gender, uhid,
		bedNo, encounterNo, encounterId, genderLabel, firstName, pendingRequest = "",appUserId,
		mobile,specialistDoctor,regId, age;

	    TextView patientNameView, bedOrMobileView, uhidView, doctorNameView,ageSexView,
	   messageView;

	    /**
	     * Set from the configuration list in onCreate and needed before the header banner is
	     * picked and the history URL is built.
	     */
	    public String serverUrl, hospitalId;

	    public ImageButton homeButton, searchButton, notificationButton, infoButton;

	    /**
	     * Static, so every instance of this activity shares one reference; each showEmptyDialog
	     * call replaces it with a new dialog.
	     */
	    public static Dialog dialog;

	    JSONObject jsonObject = null;
	    JSONArray jsonArray = null;
       ImageView headerImage;
	  /**
	   * Static like dialog and overwritten on each showEmptyDialog call with the buttons of the
	   * newest dialog.
	   */
	  static Button cancelButton, okButton;
	   List items = new ArrayList();
	    ActivityHelper loader;
	    /**
	     * Static and set in onCreate to a new TextView that is never added to the layout.
	     */
	    public static TextView createdByView;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_history);

		// The launching intent must carry extras; Gender in particular must be non-null because
		// equals is called on it further down.
		Bundle passedValues = getIntent().getExtras();

		loader=new ActivityHelper(this);


		employeeId = passedValues.getString("Employee_ID");
		firstName = passedValues.getString("FirstName");
		doctorId = passedValues.getString("DoctorID");
		userId = passedValues.getString("UserID");
		patientName = passedValues.getString("Patient_Name");
		age = passedValues.getString("Age");
		gender = passedValues.getString("Gender");
		uhid = passedValues.getString("Uhid");
		bedNo = passedValues.getString("Bed_No");
		encounterNo = passedValues.getString("EncNo");
		encounterId = passedValues.getString("EncId");
		appUserId = passedValues.getString("AppUserID");
		mobile = passedValues.getString("Mobile");
		specialistDoctor = passedValues.getString("SpecDr");
		regId = passedValues.getString("RegId");
		
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		TextView bednoormobile = (TextView) findViewById(R.id.bednoormobileno);
		bedOrMobileView = (TextView) findViewById(R.id.textviewbedormob);
		doctorNameView = (TextView) findViewById(R.id.DrName);
		// Only the "Dr." prefix is inside the bold tag, so Html.fromHtml shows it bold and the
		// doctor name in normal weight.
		String docname="<b> Dr.  </b>"+specialistDoctor;
		doctorNameView.setText(Html.fromHtml(docname));
		// Only the exact string "M" maps to Male; "F", "m" or an empty code all become Female. For
		// example, age "42" with "M" shows "42/Male".
		genderLabel = gender.equals("M") ? "Male" : "Female";
		patientNameView.setText(patientName);
		ageSexView = (TextView) findViewById(R.id.ageorsex);
		ageSexView.setText(age + "/" + genderLabel);
		bedOrMobileView.setVisibility(View.INVISIBLE);
		uhidView.setText(uhid);

		createdByView = new TextView(this);

		// With several configuration entries, each pass overwrites both fields, so the last entry
		// wins: for entries A then B, serverUrl and hospitalId end as B's values.
		ArrayList<ApiConfig> config = ConfigLoader.loadAll(OPMgmt_PatientHistoryActivity.this);
            if (config.size() != 0) {
                for (int i = 0; i < config.size(); i++) {
                    config.get(i).getBaseUrl();
                    serverUrl = config.get(i).getBaseUrl();
                    hospitalId = config.get(i).getHospitalId();
                }
            }

		View headerView=findViewById(R.id.hp2);
		View footerView=findViewById(R.id.fp2);
		// The four footer buttons are looked up inside the included footer view, not the whole
		// layout, so their ids must exist in that footer.
		homeButton = (ImageButton) footerView.findViewById(R.id.home);
		searchButton = (ImageButton) footerView.findViewById(R.id.search);
		notificationButton = (ImageButton) footerView
				.findViewById(R.id.notification);
		infoButton = (ImageButton) footerView.findViewById(R.id.info);
		TextView headerTextView = (TextView) headerView.findViewById(R.id.htext);
		// Only the home icon is tinted black at start; footerClick later retints all four icons on
		// each tap.
		DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
				headerTextView.setText("Home >> OP Mgmt. >> Case Sheet >> Patient History");
		headerImage = (ImageView) headerView
				.findViewById(R.id.header);
		// Header banner depends on the hospital id
		if(hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if(hospitalId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if(hospitalId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if(hospitalId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if(hospitalId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if(hospitalId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if(hospitalId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if(hospitalId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if(hospitalId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if(hospitalId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		} else if(hospitalId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		try {

			Log.d("DoctorID", doctorId);
			
			// No separator is inserted before "PatientHistory", so serverUrl must end with one.
			// The encounter id is URL-encoded as UTF-8; for example "12 A" becomes "12+A" in the
			// query.
			new PatientHistoryTask5(OPMgmt_PatientHistoryActivity.this).execute(serverUrl+ "PatientHistory?EncId="
					+ URLEncoder.encode(encounterId, "UTF-8"));

		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected; if it is
			// reached, no request is started.
			Log.d("Test", "2");
			e.printStackTrace();
		}

	}

	/**
	 * Switches on the tapped view's id. The chosen footer icon is tinted #134D92 and the other
	 * three black. Home and info then open their screens; search and notification only change the
	 * tint; imageview does nothing.
	 */
	public void footerClick(View v) {

		int viewId = v.getId();
		switch (viewId) {
		
		case R.id.home:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
			// Only the six user-identity extras go forward; patient and encounter values are not
			// passed to the home screen.
			Intent homeIntent = new Intent(getApplicationContext(),
					FirstActivity_Doctors.class);
			homeIntent.putExtra("FirstName", firstName);
			homeIntent.putExtra("Employee_ID", employeeId);
			homeIntent.putExtra("DoctorID", doctorId);
			homeIntent.putExtra("UserID", userId);
			homeIntent.putExtra("AppUserID", appUserId);
			homeIntent.putExtra("Mobile",mobile);
			startActivity(homeIntent);
			// finish removes this screen from the back stack, so pressing back on the home screen
			// does not return here.
			finish();
			break;
		  case R.id.search:
				DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
				DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
				DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
				DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
				break;

		case R.id.notification:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
			break;
		case R.id.info:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#134D92"));
			Intent info = new Intent(getApplicationContext(),
					InfoActivity.class);
			info.putExtra("FirstName", firstName);
			info.putExtra("Employee_ID", employeeId);
			info.putExtra("DoctorID", doctorId);
			info.putExtra("UserID", userId);
			info.putExtra("AppUserID", appUserId);
			info.putExtra("Mobile",mobile);
			startActivity(info);
			finish();
			break;
			case R.id.imageview:
				break;
		default:
			// Any other view whose click reaches this method crashes the activity, so a new footer
			// button needs its own case.
			throw new RuntimeException("Unknow button ID");
		}

	}
	
	

	/**
	 * Joins all lines into one string with the line breaks dropped: lines "ab" and "cd" give
	 * "abcd". On an IOException it prints the stack trace and returns whatever was read before the
	 * failure. Closing the BufferedReader in finally also closes the wrapped stream.
	 */
	static String readStream(OPMgmt_PatientHistoryActivity activity, InputStream inputStream) {
		BufferedReader reader = null;
		StringBuffer response = new StringBuffer();
		try {
			// InputStreamReader without a charset decodes with the platform default encoding.
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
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
		String result = response.toString();
		// The full response is echoed to standard output before it is returned.
		System.out.println("Response"+ result);

		return result;
	}



	/**
	 * Reuses the exit-app layout as a one-button notice: the window has no title and a transparent
	 * background, cancel is hidden, OK is relabelled, and the text says no history has been
	 * entered. setCancelable(false) stops back presses and outside touches from closing it. The
	 * message view is stored on the passed activity, and the dialog and its buttons go into the
	 * static fields.
	 */
	static void showEmptyDialog(final OPMgmt_PatientHistoryActivity CSheetActivity) {
		dialog = new Dialog(CSheetActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.exitapp_fragment);
		dialog.setCancelable(false);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		CSheetActivity.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
		CSheetActivity.messageView.setText("Patient history is not yet entered");
		cancelButton.setVisibility(View.GONE);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setText("OK");

		// The OK listener receives the activity, so it can act on that screen rather than only on
		// the dialog.
		okButton.setOnClickListener(new PatientHistoryClickListener(CSheetActivity));

		dialog.show();
	}
	
	/**
	 * Replaces the default back behaviour: it starts the case sheet activity with all fifteen
	 * extras read in onCreate, so that screen is rebuilt from them, and then finishes this one.
	 */
	@Override
	public void onBackPressed() {
		Intent BackIntent = new Intent(getApplicationContext(),
				OPMgmt_CaseSheetActivity.class);
		BackIntent.putExtra("Patient_Name", patientName);
		BackIntent.putExtra("Age", age);
		BackIntent.putExtra("Gender", gender);
		BackIntent.putExtra("Uhid", uhid);
		BackIntent.putExtra("Bed_No", bedNo);
		BackIntent.putExtra("Employee_ID", employeeId);
		BackIntent.putExtra("FirstName", firstName);
		BackIntent.putExtra("DoctorID", doctorId);
		BackIntent.putExtra("UserID", userId);
		BackIntent.putExtra("EncNo", encounterNo);
		BackIntent.putExtra("EncId", encounterId);
		BackIntent.putExtra("AppUserID", appUserId);
		BackIntent.putExtra("Mobile",mobile);
		BackIntent.putExtra("SpecDr", specialistDoctor);
		BackIntent.putExtra("RegId", regId);
		startActivity(BackIntent);
		finish();
	}

}
