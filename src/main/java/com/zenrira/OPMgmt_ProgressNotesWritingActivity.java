/*
 * Shows a screen where a doctor writes progress notes for one patient by typing or by speech.
 * onCreate reads patient and user identifiers from the launching intent's extras, fills the
 * patient header, takes the base URL and unit id from the loaded config list, and attaches
 * listener objects to the clear, microphone and save buttons, passing each this activity.
 * startSpeechInput launches a recognizer whose answer comes back through onActivityResult and is
 * appended to the notes field. footerClick and onBackPressed build new intents from the fields
 * stored in onCreate, so onCreate must run before any navigation. readStream is a static helper
 * that collects an input stream into a string.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class OPMgmt_ProgressNotesWritingActivity extends Activity {

	/**
	 * Links the recognizer started in startSpeechInput to its result, since onActivityResult
	 * ignores every other request code.
	 */
	private static final int REQ_CODE_SPEECH_INPUT = 100;
	public static Dialog dialog;
	static Button dialogPositiveButton, dialogNegativeButton;
	public Button saveButton;
	public Button micButton;
	public Button clearButton;
	public ImageButton homeButton, searchButton, notificationButton, infoButton;
	ImageView headerImage;
	public String baseUrl, unitId;
	public TextView bedOrMobileText, statusView, titleText, patientNameText, uhidText, ageGenderText, doctorNameText;
	public EditText progressNotesEdit;
	String patientName, age, gender, uhid, bedNumber, encNo, encId,
			regId, status, appUserId, mobile, notes, notesText="";
	ActivityHelper helper;
	String employeeId, firstName, doctorId, userId, genderText;
	String spokenText;
	Calendar calendar;
	SimpleDateFormat dateFormat;
	/**
	 * Set once in onCreate with the pattern yyyy/MM/dd HH:mm:ss and not refreshed later.
	 */
	String currentDateTime;
	String specialistDoctor;

	/**
	 * Home and info each start a new screen with the same six user extras, finish this one and
	 * return before the trailing tint step. Search and notification each tint their own button
	 * #134D92 and the others black, then break to the shared info reset below. The imageview id
	 * does nothing. Any other id throws a RuntimeException, so every view wired to this handler
	 * must carry one of the listed ids.
	 */
	public void footerClick(final View v) {
		switch (v.getId()) {
		case R.id.home:
			Intent g2 = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
			g2.putExtra("FirstName", firstName);
			g2.putExtra("Employee_ID", employeeId);
			g2.putExtra("DoctorID", doctorId);
			g2.putExtra("UserID", userId);
			g2.putExtra("AppUserID", appUserId);
			g2.putExtra("Mobile", mobile);
			startActivity(g2);
			finish();
			return;

		case R.id.imageview:
			return;

		case R.id.search:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),
					Color.parseColor("#134D92"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),
					Color.parseColor("#000000"));
			break;

		case R.id.notification:
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),
					Color.parseColor("#000000"));
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),
					Color.parseColor("#134D92"));
			break;

		case R.id.info:
			Intent i1 = new Intent(getApplicationContext(), InfoActivity.class);
			i1.putExtra("FirstName", firstName);
			i1.putExtra("Employee_ID", employeeId);
			i1.putExtra("DoctorID", doctorId);
			i1.putExtra("UserID", userId);
			i1.putExtra("AppUserID", appUserId);
			i1.putExtra("Mobile", mobile);
			startActivity(i1);
			finish();
			return;

		default:
			throw new RuntimeException("Unknow button ID");
		}
		// Reached only from the search and notification cases, because every other case returns or
		// throws first.
		DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),
				Color.parseColor("#000000"));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip_progress_notes_writing);
		// The launching intent must carry extras. Each getString below returns null for a key the
		// sender left out.
		final Bundle localBundle = getIntent().getExtras();
		helper = new ActivityHelper(this);
		this.employeeId = localBundle.getString("Employee_ID");
		this.firstName = localBundle.getString("FirstName");
		this.doctorId = localBundle.getString("DoctorID");
		this.userId = localBundle.getString("UserID");
		this.encNo = localBundle.getString("EncNo");
		this.encId = localBundle.getString("EncId");
		this.regId = localBundle.getString("RegId");
		this.appUserId = localBundle.getString("AppUserID");
		this.mobile = localBundle.getString("Mobile");
		this.specialistDoctor = localBundle.getString("SpecDr");
		this.patientName = localBundle.getString("Patient_Name");
		this.age = localBundle.getString("Age");
		this.gender = localBundle.getString("Gender");
		this.uhid = localBundle.getString("Uhid");
		this.bedNumber = localBundle.getString("Bed_No");
		this.patientNameText = ((TextView) findViewById(R.id.patientname));
		this.uhidText = ((TextView) findViewById(R.id.uhid));
		TextView bedNo = (TextView) findViewById(R.id.bedno);
		this.doctorNameText = ((TextView) findViewById(R.id.DrName));
		this.progressNotesEdit = ((EditText) findViewById(R.id.etProgressNotes));
		this.saveButton = ((Button) findViewById(R.id.ButtonSave));
		this.clearButton = ((Button) findViewById(R.id.Clear_Button));	
		String strDoctorName = "<b> Dr." + " " + " " + "</b>";
		this.doctorNameText.setText(Html.fromHtml(strDoctorName + specialistDoctor));
		// gender must not be null, because equals is called on it. Any value other than exactly
		// "M", lowercase "m" included, is shown as "Female".
		if (this.gender.equals("M")) {
			this.genderText = "Male";
		} else
			this.genderText = "Female";

		// Each config entry overwrites baseUrl and unitId, so after the loop they hold the last
		// entry's values. With an empty list both stay null, and the unitId comparisons below then
		// throw a NullPointerException.
		ArrayList<ApiConfig> localArrayList = ConfigLoader.loadAll(this);
		if (localArrayList.size() != 0) {
			for (int i1 = 0;; i1++) {
				if (i1 >= localArrayList.size()) {
					break;
				}
				localArrayList.get(i1).getHospitalId();
				this.baseUrl = localArrayList.get(i1).getBaseUrl();
				this.unitId = localArrayList.get(i1).getHospitalId();
			}
		}
		
		final View localView1 = findViewById(R.id.hp2);
		View localView2 = findViewById(R.id.fp2);
		this.homeButton = ((ImageButton) localView2.findViewById(R.id.home));
		this.searchButton = ((ImageButton) localView2.findViewById(R.id.search));
		this.notificationButton = ((ImageButton) localView2.findViewById(R.id.notification));
		this.infoButton = ((ImageButton) localView2.findViewById(R.id.info));
		((TextView) ViewUtils.tintAndFindView("#000000", 
				DrawableCompat.wrap(homeButton.getBackground()), localView1,
				R.id.htext)).setText("Home >> OP Mgmt. >> Progress Notes");;
		// The branches are tested in order and the first match sets the image. An id that matches
		// none keeps the image the layout already has.
		this.headerImage = ((ImageView) localView1.findViewById(R.id.header));
		// Header image depends on the hospital unit
		if (this.unitId.equals("3")){
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if (this.unitId.equals("4")){
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if (this.unitId.equals("8")){
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if (this.unitId.equals("5")){
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if (this.unitId.equals("24")){
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if (this.unitId.equals("11")){
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if (this.unitId.equals("12")){
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if (this.unitId.equals("2")){
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if (this.unitId.equals("9")){
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if (this.unitId.equals("3")){
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if (this.unitId.equals("7")){
			headerImage.setImageResource(R.mipmap.header_cmi);
		}
		
		
		micButton = ((Button) findViewById(R.id.img_mike));
		this.patientNameText.setText(this.patientName);
		this.ageGenderText = ((TextView) findViewById(R.id.ageorsex));
		this.ageGenderText.setText(this.age + "/" + this.genderText);
		this.bedOrMobileText = ((TextView) findViewById(R.id.textviewbedormob));
		// INVISIBLE hides the bed or mobile label but keeps its space in the layout.
		this.bedOrMobileText.setVisibility(View.INVISIBLE);
		this.uhidText.setText(this.uhid);
		this.calendar = Calendar.getInstance();
		// The time is taken once, when the screen opens.
		this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// currentDateTime stays fixed at the time the screen opened, even if the note is saved
		// much later.
		this.currentDateTime = this.dateFormat.format(this.calendar.getTime());
		this.clearButton.setOnClickListener(new ClearTextClickListener(this));
		this.micButton.setOnClickListener(new ProgressNotesClickListener4(this));
		this.saveButton.setOnClickListener(new ProgressNotesSaveClickListener(this));
		return;
	}

	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent intent) {
		super.onActivityResult(requestcode, resultcode, intent);
		// Only a recognizer result with RESULT_OK and non-null data changes the text. A cancelled
		// or failed recognition leaves the notes as they were.
		if(requestcode == REQ_CODE_SPEECH_INPUT) {
			if (resultcode == RESULT_OK && intent != null) {
				ArrayList<String> result = intent
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The first entry of EXTRA_RESULTS is taken as the spoken text, so an empty result
				// list makes get(0) throw.
				spokenText = result.get(0).toString();
				String previous = progressNotesEdit.getText().toString();
				// The text is added after a single space. For example, "fever" followed by the
				// spoken "reduced" becomes "fever reduced", and an empty field ends up starting
				// with a space.
				progressNotesEdit.setText(previous +" "+spokenText);
				
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The patient menu gets back all fifteen patient, encounter and user extras this screen
		// received, so it can rebuild its own state.
		Intent localIntent = new Intent(getApplicationContext(),
				OPMgmt_PatientMenuActivity.class);
		localIntent.putExtra("Patient_Name", this.patientName);
		localIntent.putExtra("Age", this.age);
		localIntent.putExtra("Gender", this.gender);
		localIntent.putExtra("Uhid", this.uhid);
		localIntent.putExtra("Bed_No", this.bedNumber);
		localIntent.putExtra("Employee_ID", this.employeeId);
		localIntent.putExtra("FirstName", this.firstName);
		localIntent.putExtra("DoctorID", this.doctorId);
		localIntent.putExtra("UserID", this.userId);
		localIntent.putExtra("EncNo", this.encNo);
		localIntent.putExtra("EncId", this.encId);
		localIntent.putExtra("AppUserID", this.appUserId);
		localIntent.putExtra("Mobile", this.mobile);
		localIntent.putExtra("SpecDr", this.specialistDoctor);
		localIntent.putExtra("RegId", this.regId);
		startActivity(localIntent);
		// overridePendingTransition replaces the default animation with a slide and has to come
		// right after startActivity to apply to this transition.
		overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		finish();
	}

	// Launches the system speech recognizer; the result arrives in onActivityResult
	static void startSpeechInput(final OPMgmt_ProgressNotesWritingActivity ippn) {
		// The action, language-model key and free-form model are passed to ViewUtils, and the
		// device's default locale is then set as the recognition language.
		Intent localIntent = ViewUtils.createSpeechIntent("android.speech.action.RECOGNIZE_SPEECH", RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		localIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		localIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, ippn.getString(R.string.speech_prompt));
			try
			{
				// When no installed app handles the recognize action, the
				// ActivityNotFoundException below shows a short toast and the activity keeps
				// running.
				ippn.startActivityForResult(localIntent, REQ_CODE_SPEECH_INPUT);
			}
			catch (ActivityNotFoundException localActivityNotFoundException)
			{
				Toast.makeText(ippn, ippn.getString(R.string.speech_not_supported),
						Toast.LENGTH_SHORT).show();
			}
	}

	// Reads the whole stream into one string, dropping line breaks
	static String readStream(final OPMgmt_ProgressNotesWritingActivity ippn, InputStream paramInputStream) {
		// readLine strips the line terminators, so the lines "ab" and "cd" come out as "abcd".
		StringBuffer localStringBuffer = new StringBuffer();
		  BufferedReader localBufferedReader = null;
		  try
		  {
		   localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
		   String str;
		   while ((str = localBufferedReader.readLine()) != null)
		   {
		     localStringBuffer.append(str);
		   }
		  }
		  catch (IOException localIOException1)
		  {
		   // On a read failure the stack trace is printed and the text read so far is returned
		   // rather than an exception.
		   localIOException1.printStackTrace();
		  }
		  finally
		  {
		   // The reader stays null only if building it failed. Closing the reader also closes the
		   // stream passed in, so callers must not reuse that stream.
		   if (localBufferedReader != null)
		   {
		    try
		    {
		     localBufferedReader.close();
		    }
		    catch (IOException localIOException2)
		    {
		     localIOException2.printStackTrace();
		    }
		   }
		  }
		  return localStringBuffer.toString();
	}

}
