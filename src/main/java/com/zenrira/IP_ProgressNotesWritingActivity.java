/*
 * Shows a progress-notes entry screen for one inpatient, filled from the patient and session
 * extras passed in by the previous screen. A hospital id read from the loaded API config picks the
 * header image. The note text can be typed or dictated: `startSpeechRecognition` launches the
 * platform recognizer, and `onActivityResult` appends the top match to the edit field. Footer taps
 * either move to another screen or retint the footer icons. Back returns to the patient menu with
 * the same extras, so the chain of screens keeps its session.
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

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class IP_ProgressNotesWritingActivity extends Activity {

	String gender;
	String age;
	String patientName;
	String bedNo;
	public ImageButton homeButton;
	public ImageButton searchButton;
	public ImageButton notificationButton;
	public ImageButton infoButton;
	
	ImageView headerImage;
	static Button cancelButton;
	static Button okButton;
	
	String  firstName, employeeId,currentDateTime,appUserId,  doctorId,  userId, mobile;
	
	String specDr;
	String uhid;
	String encNo,encId,regId;
	SimpleDateFormat dateFormat;
	Calendar calendar ;
	String speechResult;
	String genderLabel;
	String notesText;
	public String baseUrl,hospitalId;
	public static Dialog confirmDialog;
	
	public TextView patientNameView,ageSexView,doctorNameView,bedNoView,uhidView,labelView;
	public Button saveButton;
	public Button micButton,clearButton;
	public EditText progressNotesEdit;
	
	String pendingRequest="";
	ActivityHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip_progress_notes_writing);
		helper=new ActivityHelper(this);
		
		//Get session record from previous activity..
		
				Bundle intent = getIntent().getExtras();
				employeeId = intent.getString("Employee_ID");
				firstName = intent.getString("FirstName");
				doctorId = intent.getString("DoctorID");
				userId = intent.getString("UserID");
				encNo = intent.getString("EncNo");
				encId = intent.getString("EncId");
			    regId = intent.getString("RegId");
				appUserId = intent.getString("AppUserID");
				
				mobile=intent.getString("Mobile");
				specDr=intent.getString("SpecDr");
				
				patientName = intent.getString("Patient_Name");
				age = intent.getString("Age");
				gender = intent.getString("Gender");
				uhid= intent.getString("Uhid");
				bedNo = intent.getString("Bed_No");
				
				
				patientNameView = (TextView) findViewById(R.id.patientname);
				uhidView = (TextView) findViewById(R.id.uhid);
				
				bedNoView = (TextView) findViewById(R.id.bedno);
				doctorNameView = (TextView) findViewById(R.id.DrName);
				progressNotesEdit = (EditText) findViewById(R.id.etProgressNotes);
				saveButton = (Button) findViewById(R.id.ButtonSave);
				clearButton = (Button) findViewById(R.id.Clear_Button);
				 
				// The bold "Dr." prefix is HTML, so the specialist name is appended and rendered
				// through `Html.fromHtml` rather than set as plain text.
				String drName = "<b> Dr.  </b>";
				doctorNameView.setText(Html.fromHtml(drName+specDr));
				// Any value other than exactly "M", including lowercase "m", is shown as "Female".
				genderLabel = gender.equals("M") ? "Male" :"Female";
				
				
				  //-------------Get config ---------------------------------//
	             
				ArrayList<ApiConfig> apiConfigs=ConfigLoader.loadAll(IP_ProgressNotesWritingActivity.this);
		    	if(apiConfigs.size()!=0) 
		    	{
		    		// When several configs are loaded, each pass overwrites `baseUrl` and
		    		// `hospitalId`, so the last entry's values are the ones used.
		    		for(int i=0;i<apiConfigs.size();i++){
		    			apiConfigs.get(i).getHospitalId();
		    			baseUrl=apiConfigs.get(i).getBaseUrl();
		    			hospitalId=apiConfigs.get(i).getHospitalId();
		    		}		    														
				}
				
				View headerTab = findViewById(R.id.hp2);
			
				View footerTab = findViewById(R.id.fp2);
				homeButton = (ImageButton) footerTab.findViewById(R.id.home);
				searchButton = (ImageButton) footerTab.findViewById(R.id.search);
				notificationButton = (ImageButton) footerTab.findViewById(R.id.notification);
				infoButton = (ImageButton) footerTab.findViewById(R.id.info);
				
				final String inActiveTabColor = "#000000";
				int inActiveTextColor = Color.parseColor(inActiveTabColor);
				
				// Only the home icon is tinted black here; the other footer icons keep their
				// layout tint until `footerClick` retints them.
				DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), inActiveTextColor);
				final TextView labelView = (TextView) headerTab.findViewById(R.id.htext);
				labelView.setText("Home >> IP Mgmt. >> Progress Notes");
				
				
				headerImage = (ImageView) headerTab.findViewById(R.id.header);
				
				// `hospitalId` must have been set by the config loop above before this chain runs.
				// The first matching id wins, and an id matching no branch leaves the layout's
				// default header image.
				if(hospitalId.equals("3")){
					headerImage.setImageResource(R.mipmap.header_kochi);}
				else if(hospitalId.equals("4")){
					headerImage.setImageResource(R.mipmap.header_kottakkal);}
				else if(hospitalId.equals("8")){
					headerImage.setImageResource(R.mipmap.header_kannur);}
				else if(hospitalId.equals("5")){
					headerImage.setImageResource(R.mipmap.header_calicut);}
				else if(hospitalId.equals("24")){
					headerImage.setImageResource(R.mipmap.header_rv);}
				else if(hospitalId.equals("11")){
					headerImage.setImageResource(R.mipmap.header_prime);}
				else if(hospitalId.equals("12")){
					headerImage.setImageResource(R.mipmap.header_mother);}
				else if(hospitalId.equals("2")){
					headerImage.setImageResource(R.mipmap.header_adar);}
				else if(hospitalId.equals("9")){
					headerImage.setImageResource(R.mipmap.header_white);}
				else if(hospitalId.equals("3")){
					headerImage.setImageResource(R.mipmap.header_uat);}
			
				else if(hospitalId.equals("7")){
					headerImage.setImageResource(R.mipmap.header_cmi);}
				
				micButton = (Button) findViewById(R.id.img_mike);
				patientNameView.setText(patientName);
				ageSexView = ((TextView)findViewById(R.id.ageorsex));
				ageSexView.setText(age + "/" + genderLabel);
				
			
				bedNoView.setText(bedNo);
				uhidView.setText(uhid);
				calendar = Calendar.getInstance();
				dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// The timestamp is taken once at creation in the "yyyy/MM/dd HH:mm:ss" pattern, so
				// it records when the screen opened, not when the note is saved.
				currentDateTime = dateFormat.format(calendar.getTime());
		      
				
				// Each listener is given this activity, so it can reach the public views and
				// fields set above.
				clearButton.setOnClickListener(new ClearNotesClickListener(this));
		        micButton.setOnClickListener(new SaveNotesClickListener(this));
		        saveButton.setOnClickListener(new NotesSubmitClickListener(this));
				
		        
	}

	
	/**
	 * The recognizer uses the free-form model and the device's default locale, and shows the
	 * `speech_prompt` string. Results come back to `onActivityResult` under `SPEECH_REQUEST_CODE`.
	 * If no activity handles the intent, a short toast is shown instead of crashing.
	 */
	static void startSpeechRecognition(IP_ProgressNotesWritingActivity act) {
		final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, act.getString(R.string.speech_prompt));
		try {
			act.startActivityForResult(intent, SPEECH_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(act, act.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();

		}
		
	}
	
	// Reads the whole stream into one string, dropping line breaks.
	static String readStream(IP_ProgressNotesWritingActivity act, InputStream stream) {
		// On an `IOException`, the lines read before the error are still returned.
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
			if (reader != null) {
				try {
					// Closing the reader also closes the wrapped stream, so callers should not
					// reuse it.
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}
	
	public void footerClick(View view) {
		int color;
		int inActiveColor;
		// Home and info leave the screen and return early. Search and notification fall through to
		// the shared tint of the info icon after the switch. For example, tapping search tints it
		// `#134D92` and tints home, notification and info black.
		switch (view.getId()) {
		case R.id.home:
			// Only the session identity extras are forwarded; the patient fields stay behind,
			// because the home screen is not patient-specific.
			Intent home = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
			  home.putExtra("FirstName", firstName);
				home.putExtra("Employee_ID", employeeId);
				home.putExtra("DoctorID", doctorId);
				home.putExtra("UserID", userId);
				home.putExtra("AppUserID",appUserId);
				home.putExtra("Mobile",mobile);
				startActivity(home);
				// Calling `finish` removes this screen from the back stack, so back from home does
				// not return to an unsaved note.
				finish();
				
			return;
		case R.id.search:
			color = Color.parseColor("#134D92");
			inActiveColor = Color.parseColor("#000000");
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), inActiveColor);
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), color);
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), inActiveColor);
			break;
		case R.id.notification:
			color = Color.parseColor("#134D92");
			 inActiveColor = Color.parseColor("#000000");
			DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), inActiveColor);
			DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), inActiveColor);
			DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), color);
			break;
		case R.id.info:
			Intent infoPage = new Intent(getApplicationContext(),InfoActivity.class);
				infoPage.putExtra("FirstName", firstName);
				infoPage.putExtra("Employee_ID", employeeId);
				infoPage.putExtra("DoctorID", doctorId);
				infoPage.putExtra("UserID", userId);
				infoPage.putExtra("AppUserID",appUserId);
				infoPage.putExtra("Mobile",mobile);
			startActivity(infoPage);
			finish();
			return;
		case R.id.imageview:
			return;
		default:
			// Any view wired to this handler must have one of the IDs listed above, or the tap
			// crashes the activity.
			throw new RuntimeException("Unknow button ID");
		}
		// `inActiveColor` is always assigned here, since only the search and notification cases
		// reach this line.
		DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), inActiveColor);
	}
	/**
	 * This code ties the recognizer launch to its result in `onActivityResult`.
	 */
	private final static int SPEECH_REQUEST_CODE = 100;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==SPEECH_REQUEST_CODE) {
			if(resultCode == RESULT_OK && data != null) {
				ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				 // Only the first, highest-ranked match is used, and the other alternatives are
				 // ignored.
				 speechResult = result.get(0).toString();
				
				 String mi_text = progressNotesEdit.getText().toString();
					// Dictation appends to the existing text with a separating space. For example,
					// "BP stable" plus "afebrile" becomes "BP stable afebrile". An empty field
					// gets a leading space.
					progressNotesEdit.setText(mi_text + " " + speechResult);
					
			}
		}
	}
	
	

	@Override
	public void onBackPressed() {
		// This forwards both the patient fields and the session fields, including `SpecDr` and
		// `RegId`, so the patient menu can rebuild its own header and pass them on again.
		Intent back = new Intent(getApplicationContext(), IP_PatientMenuActivity.class);
			back.putExtra("Patient_Name", patientName);
			back.putExtra("Age", age);
			back.putExtra("Gender", gender);
			back.putExtra("Uhid", uhid);
			back.putExtra("Bed_No", bedNo);
			back.putExtra("Employee_ID", employeeId);
			back.putExtra("FirstName", firstName);
			back.putExtra("DoctorID", doctorId);
			back.putExtra("UserID", userId);
			back.putExtra("EncNo", encNo);
			back.putExtra("EncId", encId);
			back.putExtra("AppUserID",appUserId);
			back.putExtra("Mobile",mobile);
			back.putExtra("SpecDr",specDr);
			back.putExtra("RegId",regId);
		startActivity(back);
		// The slide-from-left animation makes back look like a return, even though it starts a new
		// activity.
		overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		finish();
	}
		
	}
