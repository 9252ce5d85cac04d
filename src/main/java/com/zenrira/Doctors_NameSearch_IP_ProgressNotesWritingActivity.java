/*
 * Lets a doctor dictate or type a progress note for one inpatient encounter. onCreate copies
 * sixteen extras into fields, stamps the moment the screen opened and reads the base URL and
 * hospital id from the last stored ApiConfig. It fills the patient strip and header, and only then
 * attaches the mic, clear and save listeners, each given this activity. The mic path runs
 * startSpeechRecognition, which launches the platform recognizer with request code 100, and
 * onActivityResult appends the top result to notesEditText. onBackPressed returns the same extras
 * to the patient menu screen and finishes this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import common.util.text.builder.ViewUtils;
import storage.local.RecordStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Doctors_NameSearch_IP_ProgressNotesWritingActivity extends Activity{
	/**
	 * Public, so any class holding this activity, such as the listeners constructed in onCreate,
	 * can reach these views and the note field.
	 */
	public Button micButton,clearButton,saveButton;
	public TextView patientNameView,uhidView,bedNoView,bedOrMobileLabel,drNameView,ageSexView,dialogMessageView;
	public EditText notesEditText;
    String patientName,age,gender,uhid,bedNo, employeeId, firstName , doctorId , userId,encNo,encId,drId,patientFullName,regId,appUserId,mobileNo,genderName;
    /**
     * Holds only the most recent recognizer result; each new result overwrites it, while the note
     * text keeps every appended result.
     */
    String speechResult;
    String blank="",pendingRequest="";
    String timestamp;
    ActivityHelper helper;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    ImageView headerImage;
    /**
     * Static, so references stored here are shared by every instance of this screen.
     */
    static Button cancelButton, okButton;
    public static Dialog dialog;
    public String baseUrl,hospitalCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip_progress_notes_writing);
        // Every key read below is expected in the launching Intent; a missing key yields null, and
        // regId, gender and bedNo are dereferenced later in this method.
        Bundle extras = getIntent().getExtras();
        helper=new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        regId = extras.getString("RegId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid =  extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        drId=extras.getString("DrID");
        patientFullName=extras.getString("PatientName");
        appUserId=extras.getString("AppUserID");
        mobileNo=extras.getString("Mobile");
        // Log.d rejects a null message, so RegId must be among the extras.
        Log.d("regid",regId);
        calendar = Calendar.getInstance();
        // The timestamp is taken once, when the screen opens, not at save time. "HH" is the
        // 24-hour clock, so 13:00 formats as 13:00:00.
        dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        timestamp=dateFormat.format(calendar.getTime());
        Log.d("datetime",timestamp);
        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        bedNoView=(TextView)findViewById(R.id.bedno);
        notesEditText=(EditText)findViewById(R.id.etProgressNotes);
        saveButton=(Button)findViewById(R.id.ButtonSave);
        micButton=(Button)findViewById(R.id.img_mike);
        clearButton=(Button)findViewById(R.id.Clear_Button);
        bedOrMobileLabel=(TextView)findViewById(R.id.textviewbedormob);
        drNameView=(TextView)findViewById(R.id.DrName);
        // The doctor-name line is hidden on this screen.
        drNameView.setVisibility(View.GONE);
        // bedNo must be non-empty. A value starting with "M" switches the label to "Mobile No."
        // and strips the "Mob:" prefix, e.g. "Mob:12345" displays "12345"; a value like "M12"
        // without that prefix shows unchanged.
        String firstChar=bedNo.substring(0,1);
        if(firstChar.equals("M")){
            bedOrMobileLabel.setText("Mobile No.");
            String mobileNumber = bedNo.replace("Mob:", "");
            bedNoView.setText(mobileNumber);
        } else {
            bedNoView.setText(bedNo);
        }
        // Any gender other than exactly "M" shows as Female; a null gender throws here.
        genderName=gender.equals("M") ? "Male" : "Female";
        // Each pass overwrites both values, so the last stored record wins; with no records
        // hospitalCode stays null and the header check below throws.
        ArrayList<ApiConfig> list = RecordStore.loadAll(this);
        if(list.size()!=0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getBaseUrl();
                baseUrl = list.get(i).getBaseUrl();
                hospitalCode = list.get(i).getHospitalId();
            }
        }
        patientNameView.setText(patientName);
        ageSexView=(TextView)findViewById(R.id.ageorsex);
        ageSexView.setText(age +"/" + genderName);
        uhidView.setText(uhid);
        View header = this.findViewById(R.id.hp2);
        TextView HeaderContent = (TextView) header.findViewById(R.id.htext);
        HeaderContent.setText("Home >> Search Patient >> Progress Notes");
        headerImage = (ImageView) header.findViewById(R.id.header);
        // Picks the header banner by exact string match on the hospital id; an id matching no
        // branch leaves the layout's own image.
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if(hospitalCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalCode.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalCode.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(hospitalCode.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(hospitalCode.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(hospitalCode.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(hospitalCode.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(hospitalCode.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(hospitalCode.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        // Listeners are attached last, after every field above is set, so no click can arrive
        // before the patient context and timestamp exist.
        micButton.setOnClickListener(new ProgressNotesClickListener2(this));
        clearButton.setOnClickListener(new ProgressNotesClearListener(this));
        saveButton.setOnClickListener(new NotesSaveClickListener(this));

	}

	@Override
	public void onActivityResult(int request_code, int result_code, Intent i) {
		super.onActivityResult(request_code, result_code, i);
		// Only request code 100, the code startSpeechRecognition uses, is handled; other codes are
		// ignored, as is a cancelled recognition whose result code is not RESULT_OK.
		switch (request_code) {

		case 100:
			if (result_code == RESULT_OK && i != null) {
				ArrayList<String> result = i
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Index 0 is the recognizer's best match. It is appended right after the existing
				// text with no space, e.g. "BP stable" plus "afebrile" gives "BP stableafebrile".
				speechResult = result.get(0).toString();
				String currentText = notesEditText.getText().toString();
				notesEditText.setText(new StringBuilder().append(currentText).append(speechResult).toString());
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Sends the sixteen extras back under the keys onCreate reads, so the patient menu keeps
		// its context, then finish() removes this screen; any unsaved note text is discarded.
		Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
		intent.putExtra("Patient_Name", patientName);
		intent.putExtra("Age", age);
		intent.putExtra("Gender", gender);
		intent.putExtra("Uhid", uhid);
		intent.putExtra("Bed_No", bedNo);
		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("EncNo",encNo);
		intent.putExtra("EncId",encId);
		intent.putExtra("RegId",regId);
        intent.putExtra("DrID",drId);
        intent.putExtra("PatientName", patientFullName);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobileNo);
		startActivity(intent);
		finish();
	}
	static void startSpeechRecognition(Doctors_NameSearch_IP_ProgressNotesWritingActivity doctors_nameSearch_ip_progressNotesWritingActivity) {
		// The three strings match the platform values of RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
		// EXTRA_LANGUAGE_MODEL and LANGUAGE_MODEL_FREE_FORM, so the request asks for free-form
		// dictation.
		Intent intent = ViewUtils.createSpeechIntent("android.speech.action.RECOGNIZE_SPEECH", "android.speech.extra.LANGUAGE_MODEL", "free_form");
		// The default Locale is put in as a Locale object, not as a language tag string.
		intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
		intent.putExtra("android.speech.extra.PROMPT", doctors_nameSearch_ip_progressNotesWritingActivity.getString(R.string.speech_prompt));
		try {
			// Request code 100 ties the result to the case in onActivityResult; changing one
			// requires changing the other.
			doctors_nameSearch_ip_progressNotesWritingActivity.startActivityForResult(intent, 100);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(doctors_nameSearch_ip_progressNotesWritingActivity, doctors_nameSearch_ip_progressNotesWritingActivity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
		}
	}
    /**
     * Lines are joined without their terminators, so "a\nb" becomes "ab"; an IOException is
     * printed and the text read up to that point is still returned.
     */
    static String readStream(Doctors_NameSearch_IP_ProgressNotesWritingActivity notesWritingActivity, InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader wraps the caller's stream, so closing it here also closes that stream.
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
